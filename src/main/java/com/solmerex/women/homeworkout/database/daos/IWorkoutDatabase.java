/*
 * Room database base class exposing one abstract accessor for WorkoutDao.
 */
package com.solmerex.women.homeworkout.database.daos;

import androidx.room.RoomDatabase;

import unnamed.WorkoutDao;

public abstract class IWorkoutDatabase extends RoomDatabase {

    public abstract WorkoutDao getWorkoutDao();
}
