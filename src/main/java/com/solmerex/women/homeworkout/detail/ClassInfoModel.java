/*
 * Gson fills the single WorkoutClass field from the JSON key "class_overall".
 */
package com.solmerex.women.homeworkout.detail;

import com.google.gson.annotations.SerializedName;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;

public class ClassInfoModel {
    @SerializedName("class_overall")
    public WorkoutClass workoutClass;
}
