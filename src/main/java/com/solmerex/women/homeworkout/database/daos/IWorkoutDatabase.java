package com.solmerex.women.homeworkout.database.daos;

import unnamed.AppDatabase;
import unnamed.WorkoutDao;

/**
 * Subclasses supply the WorkoutDao through which workout data is read and written.
 */
public abstract class IWorkoutDatabase extends AppDatabase {

    public abstract WorkoutDao getWorkoutDao();
}
