/*
 * Sorts weight entries by ascending date through the date field's own compareTo; the owner
 * argument is not used.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WeightTracker;

import java.util.Comparator;

/**
 * Class for sorting Weight Data List
 */
public class WeightTrackerDateComparator implements Comparator<WeightTracker>{

    public WeightTrackerDateComparator(ChartModelBuilder owner) {}

    @Override
    public int compare(WeightTracker data1, WeightTracker data2){
        return data1.date.compareTo(data2.date);
    }
}
