/*
 * A Gson payload for sync uploads: a user id plus lists of classes, class days and exercise
 * history, serialized under the snake_case names in the annotations. toString prints all four
 * fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import java.util.List;

public class SyncData {

	/**
	 * Gson writes and reads this field as user_id, not under the field name.
	 */
	@SerializedName("user_id") public String UserID;

	@SerializedName("my_class_list")
	public List<MyClass> listMyClass;

	@SerializedName("workout_class_day_list")
	public List<WorkoutClassDay> listClassDay;

	@SerializedName("exercise_history_list")
	public List<ExerciseHistory> listExerciseHistory;


	@Override
	public String toString() {
		return "SyncData{" +
				"UserID='" + UserID + '\'' +
				", listMyClass=" + listMyClass +
				", listClassDay=" + listClassDay +
				", listExerciseHistory=" + listExerciseHistory +
				'}';
	}
}
