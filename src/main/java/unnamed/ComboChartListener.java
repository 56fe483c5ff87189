package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;
import com.solmerex.women.homeworkout.main.fragment.ProfileFragment;

/**
 * A BMI change on the profile (values in stored units, kg and cm): the weight goes into the chart's
 * profile weight, the week is drawn again and the BMI card shows the new value.
 */
public final class ComboChartListener implements DialogChangeBMI.BmiChangeListener {
    public final ProfileFragment fragment;

    public ComboChartListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValuesChosen(double weight, int unit, double height) {
        if (fragment.weightPresenter == null) return;
        fragment.weightPresenter.setWeight(weight);
        fragment.weightPresenter.loadData(fragment.weightPresenter.dataType, new java.util.Date());
        if (fragment.viewReportBmi != null) fragment.viewReportBmi.updateBmi(weight, height);
    }
}
