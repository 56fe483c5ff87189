package unnamed;

import android.content.Intent;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * "Continue your class" from the main screen: of the downloaded class's days, the one to train today
 * (MainActivity.findTargetDayIndex, 1-based) is opened in the day's exercise list, with the same
 * extras the class detail screen sends.
 */
public final class ClassLoadConsumer implements Consumer<List<WorkoutClassDay>> {
    public final MainActivity activity;
    public final String className;
    public final String classId;

    public ClassLoadConsumer(MainActivity activity, String className, String classId) {
        this.activity = activity;
        this.className = className;
        this.classId = classId;
    }

    @Override
    public void accept(List<WorkoutClassDay> days) {
        if (days == null || days.isEmpty()) return;
        int dayIndex = MainActivity.findTargetDayIndex(activity, days);
        WorkoutClassDay day = days.get(0);
        for (WorkoutClassDay item : days) {
            if (item.dayIndex == dayIndex) day = item;
        }
        day.listWorkExerciseDayNew = null;
        Intent intent = new Intent(activity, ExerciseInDayActivity.class);
        intent.putExtra(StringDecoder.decode(-257758463375705L), day);
        intent.putExtra(StringDecoder.decode(-257659679127897L), className);
        intent.putExtra(StringDecoder.decode(-257582369716569L), true);
        activity.startActivity(intent);
    }
}
