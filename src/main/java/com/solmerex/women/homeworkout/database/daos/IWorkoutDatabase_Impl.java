/*
 * Declares the SQLite layout of twelve workout-related tables for a Room database, and creates,
 * checks, empties and exposes that database. Room calls createOpenHelper to get an open helper
 * whose delegate creates every table on a fresh file. The delegate compares the live tables with
 * the expected column layout when the file is created or migrated, and on open it records the
 * connection, starts change tracking and notifies callbacks. createInvalidationTracker, the create
 * and drop statements, the validation steps and clearAllTables each name the same twelve tables,
 * so a table added to one list must be added to all of them. getWorkoutDao builds a single DAO on
 * first use and hands that same instance back afterwards.
 */
package com.solmerex.women.homeworkout.database.daos;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.WorkoutDao;
import unnamed.WorkoutDaoImpl;

public final class IWorkoutDatabase_Impl extends IWorkoutDatabase {
    /**
     * Cached DAO instance, filled by getWorkoutDao. It is volatile so a thread that reads it as
     * non-null without taking the lock also sees a fully constructed object rather than a partly
     * initialised one.
     */
    public volatile WorkoutDao _workoutDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is a full-text-search table, so there are no shadow tables
        // to map back to a parent table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema declares no views, so no view has to be resolved to the tables
        // it reads from.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These are the tables whose writes the tracker watches. A table left out of this list
        // would still accept writes, but observers of that table would never be told that its data
        // changed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workout_class","workout_class_day","workout_exercise_day","workout_exercise","exercise_history","workout_group","weight_tracker","exercise_in_day","activity_cache","class_overall","my_class","exercise_in_day_new");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version stored with the file. When an existing file reports a lower
        // version, RoomOpenHelper runs the migrations supplied in the configuration before it
        // validates the schema with this delegate.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by a single text id. name is the only column left nullable, so inserting a
                // row with a null in any other column fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_class` (`id` TEXT NOT NULL, `workout_id` TEXT NOT NULL, `name` TEXT, `level` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `download_complete` INTEGER NOT NULL, `is_complete` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL, `complete_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // class_id and workout_id are nullable here, whereas workout_class declares its
                // workout_id NOT NULL. No foreign key links the two tables, so nothing checks that
                // a day row points at an existing class.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_class_day` (`id` TEXT NOT NULL, `class_id` TEXT, `workout_id` TEXT, `day_index` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `current_exercise` INTEGER NOT NULL, `is_relax_day` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL, `is_status_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The three-part key lets the same exercise id appear on several days and at
                // several positions within one day. Only an exact repeat of id, day_id and
                // exercise_index together conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_exercise_day` (`id` TEXT NOT NULL, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, PRIMARY KEY(`id`, `day_id`, `exercise_index`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_exercise` (`id` TEXT NOT NULL, `name` TEXT, `met` REAL NOT NULL, `time_per_rep` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT means SQLite hands out ids that keep rising and never reuses the
                // id of a deleted row. An insert that leaves id unset receives the next value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `complete_time` INTEGER NOT NULL, `short_date` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `calorises` REAL NOT NULL, `is_status_update` INTEGER NOT NULL, `is_complete` INTEGER NOT NULL)");
                // Keyed by the pair workout_id and class_id, so one workout can be listed under
                // several classes. Each pairing carries its own priority and class_priority.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `workout_group` (`workout_id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `workout_name` TEXT, `class_id` TEXT NOT NULL, `class_priority` INTEGER NOT NULL, PRIMARY KEY(`workout_id`, `class_id`))");
                // shortDay alone is the key, so the table holds at most one weight per shortDay
                // value. A second insert with the same shortDay conflicts with the first row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weight_tracker` (`shortDay` INTEGER NOT NULL, `date` INTEGER, `weight` REAL NOT NULL, PRIMARY KEY(`shortDay`))");
                // id is nullable and outside the key. Uniqueness comes from day_id plus
                // exercise_index, so each slot of a day holds exactly one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_in_day` (`id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, PRIMARY KEY(`day_id`, `exercise_index`))");
                // Every column except the auto-assigned id is NOT NULL, so each cached activity
                // must carry a class, a user, a date, a type and both index values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `class_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `achievement_index` INTEGER NOT NULL, `day_index` INTEGER NOT NULL)");
                // Keyed by text id like workout_class. avg_rating is stored as nullable TEXT
                // rather than as a number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `class_overall` (`id` TEXT NOT NULL, `workout_id` TEXT NOT NULL, `name` TEXT, `level` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `complete_type` INTEGER NOT NULL, `member_joined` INTEGER NOT NULL, `avg_rating` TEXT, `total_rating` INTEGER NOT NULL, `is_premium` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `my_class` (`id` TEXT NOT NULL, `is_complete` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `download_complete` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL, `joined_time` INTEGER NOT NULL, `last_active_time` INTEGER NOT NULL, `is_status_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Adds group_index to the exercise_in_day key. For example, day_id d with
                // exercise_index 0 may now exist once for group 0 and again for group 1 without a
                // conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_in_day_new` (`id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, `group_index` INTEGER NOT NULL, PRIMARY KEY(`day_id`, `exercise_index`, `group_index`))");
                // Bookkeeping table that RoomOpenHelper reads when it checks whether an opened
                // file was created for this exact schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single identity row. This value
                // must match the first hash passed to the RoomOpenHelper constructor below, or
                // opening the file fails its identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5fd04600fbc2efca6299733675626c6a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The drop order does not matter because the validation below expects no foreign
                // keys on any table, so no drop depends on another table having gone first.
                _db.execSQL("DROP TABLE IF EXISTS `workout_class`");
                _db.execSQL("DROP TABLE IF EXISTS `workout_class_day`");
                _db.execSQL("DROP TABLE IF EXISTS `workout_exercise_day`");
                _db.execSQL("DROP TABLE IF EXISTS `workout_exercise`");
                _db.execSQL("DROP TABLE IF EXISTS `exercise_history`");
                _db.execSQL("DROP TABLE IF EXISTS `workout_group`");
                _db.execSQL("DROP TABLE IF EXISTS `weight_tracker`");
                _db.execSQL("DROP TABLE IF EXISTS `exercise_in_day`");
                _db.execSQL("DROP TABLE IF EXISTS `activity_cache`");
                _db.execSQL("DROP TABLE IF EXISTS `class_overall`");
                _db.execSQL("DROP TABLE IF EXISTS `my_class`");
                _db.execSQL("DROP TABLE IF EXISTS `exercise_in_day_new`");
                // Registered callbacks are only checked for null here
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Registered callbacks are only checked for null here
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection in the base class before anything else runs. Tracking
                // setup and every callback can then use the database object with a live handle
                // already in place.
                mDatabase = _db;
                // Installs change tracking on this connection before callbacks run, so a write
                // made inside a callback is already observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks are invoked in the order they were registered, each with the
                        // same connection.
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers so a migration can alter tables freely.
                // This schema has no full-text-search tables, so there are none to remove here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of workout_class. In each Column the third argument is
                // the NOT NULL flag and the fourth is the column's 1-based position in the primary
                // key, with 0 meaning the column is not part of the key. The map capacity equals
                // the twelve columns listed.
                final HashMap<String, TableInfo.Column> _columnsWorkoutClass = new HashMap<String, TableInfo.Column>(12);
                // id is position 1 of a one-column primary key, matching PRIMARY KEY(`id`) in
                // createAllTables.
                _columnsWorkoutClass.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWorkoutClass.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, 1));
                _columnsWorkoutClass.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsWorkoutClass.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("total_exercise", new TableInfo.Column("total_exercise", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("total_day", new TableInfo.Column("total_day", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("download_complete", new TableInfo.Column("download_complete", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("is_joined", new TableInfo.Column("is_joined", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("short_date_complete", new TableInfo.Column("short_date_complete", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClass.put("complete_type", new TableInfo.Column("complete_type", "INTEGER", true, 0, null, 1));
                // Empty sets state that the live table must have no foreign keys and no indices.
                // Any extra index found on disk makes the comparison below fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutClass = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWorkoutClass = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWorkoutClass = new TableInfo("workout_class", _columnsWorkoutClass, _foreignKeysWorkoutClass, _indicesWorkoutClass);
                // TableInfo.read inspects the live table's columns, keys and indices in the open
                // file.
                final TableInfo _existingWorkoutClass = TableInfo.read(_db, "workout_class");
                // Equality covers column names, types, nullability, key positions, foreign keys
                // and indices. A column added on disk but missing from the map, or the reverse,
                // fails this check.
                if (! _infoWorkoutClass.equals(_existingWorkoutClass)) {
                    // Returns on the first mismatching table, so tables further down are not
                    // checked. RoomOpenHelper turns a false result into an exception whose message
                    // carries this expected and found description.
                    return new RoomOpenHelper.ValidationResult(false, "workout_class(com.solmerex.women.homeworkout.database.entity.WorkoutClass).\n"
                            + " Expected:\n" + _infoWorkoutClass + "\n"
                            + " Found:\n" + _existingWorkoutClass);
                }
                final HashMap<String, TableInfo.Column> _columnsWorkoutClassDay = new HashMap<String, TableInfo.Column>(10);
                // Only id forms the key, even though day_index also identifies a day within a
                // class. Duplicate day_index values are therefore not rejected by the schema.
                _columnsWorkoutClassDay.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWorkoutClassDay.put("class_id", new TableInfo.Column("class_id", "TEXT", false, 0, null, 1));
                _columnsWorkoutClassDay.put("workout_id", new TableInfo.Column("workout_id", "TEXT", false, 0, null, 1));
                _columnsWorkoutClassDay.put("day_index", new TableInfo.Column("day_index", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("total_exercise", new TableInfo.Column("total_exercise", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("current_exercise", new TableInfo.Column("current_exercise", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("is_relax_day", new TableInfo.Column("is_relax_day", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("short_date_complete", new TableInfo.Column("short_date_complete", "INTEGER", true, 0, null, 1));
                _columnsWorkoutClassDay.put("is_status_update", new TableInfo.Column("is_status_update", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutClassDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWorkoutClassDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWorkoutClassDay = new TableInfo("workout_class_day", _columnsWorkoutClassDay, _foreignKeysWorkoutClassDay, _indicesWorkoutClassDay);
                final TableInfo _existingWorkoutClassDay = TableInfo.read(_db, "workout_class_day");
                if (! _infoWorkoutClassDay.equals(_existingWorkoutClassDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "workout_class_day(com.solmerex.women.homeworkout.database.entity.WorkoutClassDay).\n"
                            + " Expected:\n" + _infoWorkoutClassDay + "\n"
                            + " Found:\n" + _existingWorkoutClassDay);
                }
                final HashMap<String, TableInfo.Column> _columnsWorkoutExerciseDay = new HashMap<String, TableInfo.Column>(6);
                // The key positions 1, 2 and 3 must follow the order of PRIMARY KEY(`id`,
                // `day_id`, `exercise_index`). Listing the same columns in a different order would
                // not match.
                _columnsWorkoutExerciseDay.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWorkoutExerciseDay.put("day_id", new TableInfo.Column("day_id", "TEXT", true, 2, null, 1));
                _columnsWorkoutExerciseDay.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 3, null, 1));
                _columnsWorkoutExerciseDay.put("rep_unit", new TableInfo.Column("rep_unit", "TEXT", false, 0, null, 1));
                _columnsWorkoutExerciseDay.put("rep_value", new TableInfo.Column("rep_value", "INTEGER", true, 0, null, 1));
                _columnsWorkoutExerciseDay.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutExerciseDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWorkoutExerciseDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWorkoutExerciseDay = new TableInfo("workout_exercise_day", _columnsWorkoutExerciseDay, _foreignKeysWorkoutExerciseDay, _indicesWorkoutExerciseDay);
                final TableInfo _existingWorkoutExerciseDay = TableInfo.read(_db, "workout_exercise_day");
                if (! _infoWorkoutExerciseDay.equals(_existingWorkoutExerciseDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "workout_exercise_day(com.solmerex.women.homeworkout.database.entity.WorkoutExerciseDay).\n"
                            + " Expected:\n" + _infoWorkoutExerciseDay + "\n"
                            + " Found:\n" + _existingWorkoutExerciseDay);
                }
                final HashMap<String, TableInfo.Column> _columnsWorkoutExercise = new HashMap<String, TableInfo.Column>(4);
                _columnsWorkoutExercise.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsWorkoutExercise.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                // REAL matches the Java floating-point field it stores. Declaring it INTEGER here
                // or in the CREATE statement would fail validation.
                _columnsWorkoutExercise.put("met", new TableInfo.Column("met", "REAL", true, 0, null, 1));
                _columnsWorkoutExercise.put("time_per_rep", new TableInfo.Column("time_per_rep", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutExercise = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWorkoutExercise = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWorkoutExercise = new TableInfo("workout_exercise", _columnsWorkoutExercise, _foreignKeysWorkoutExercise, _indicesWorkoutExercise);
                final TableInfo _existingWorkoutExercise = TableInfo.read(_db, "workout_exercise");
                if (! _infoWorkoutExercise.equals(_existingWorkoutExercise)) {
                    return new RoomOpenHelper.ValidationResult(false, "workout_exercise(com.solmerex.women.homeworkout.database.entity.WorkoutExercise).\n"
                            + " Expected:\n" + _infoWorkoutExercise + "\n"
                            + " Found:\n" + _existingWorkoutExercise);
                }
                final HashMap<String, TableInfo.Column> _columnsExerciseHistory = new HashMap<String, TableInfo.Column>(10);
                // The AUTOINCREMENT id still reads back as a plain INTEGER key at position 1. The
                // autoincrement flag itself is not part of what this comparison checks.
                _columnsExerciseHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsExerciseHistory.put("exercise_id", new TableInfo.Column("exercise_id", "TEXT", false, 0, null, 1));
                // day_id is NOT NULL while exercise_id is nullable, so a history row may have no
                // exercise id but must always name a day.
                _columnsExerciseHistory.put("day_id", new TableInfo.Column("day_id", "TEXT", true, 0, null, 1));
                _columnsExerciseHistory.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 0, null, 1));
                _columnsExerciseHistory.put("complete_time", new TableInfo.Column("complete_time", "INTEGER", true, 0, null, 1));
                _columnsExerciseHistory.put("short_date", new TableInfo.Column("short_date", "INTEGER", true, 0, null, 1));
                _columnsExerciseHistory.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                _columnsExerciseHistory.put("calorises", new TableInfo.Column("calorises", "REAL", true, 0, null, 1));
                _columnsExerciseHistory.put("is_status_update", new TableInfo.Column("is_status_update", "INTEGER", true, 0, null, 1));
                _columnsExerciseHistory.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExerciseHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExerciseHistory = new TableInfo("exercise_history", _columnsExerciseHistory, _foreignKeysExerciseHistory, _indicesExerciseHistory);
                final TableInfo _existingExerciseHistory = TableInfo.read(_db, "exercise_history");
                if (! _infoExerciseHistory.equals(_existingExerciseHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_history(com.solmerex.women.homeworkout.database.entity.ExerciseHistory).\n"
                            + " Expected:\n" + _infoExerciseHistory + "\n"
                            + " Found:\n" + _existingExerciseHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsWorkoutGroup = new HashMap<String, TableInfo.Column>(5);
                // workout_id is key position 1 and class_id, further down, is position 2, matching
                // PRIMARY KEY(`workout_id`, `class_id`) even though the two columns are not
                // adjacent.
                _columnsWorkoutGroup.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 1, null, 1));
                _columnsWorkoutGroup.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                _columnsWorkoutGroup.put("workout_name", new TableInfo.Column("workout_name", "TEXT", false, 0, null, 1));
                _columnsWorkoutGroup.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 2, null, 1));
                _columnsWorkoutGroup.put("class_priority", new TableInfo.Column("class_priority", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutGroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWorkoutGroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWorkoutGroup = new TableInfo("workout_group", _columnsWorkoutGroup, _foreignKeysWorkoutGroup, _indicesWorkoutGroup);
                final TableInfo _existingWorkoutGroup = TableInfo.read(_db, "workout_group");
                if (! _infoWorkoutGroup.equals(_existingWorkoutGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "workout_group(com.solmerex.women.homeworkout.database.entity.WorkoutGroup).\n"
                            + " Expected:\n" + _infoWorkoutGroup + "\n"
                            + " Found:\n" + _existingWorkoutGroup);
                }
                final HashMap<String, TableInfo.Column> _columnsWeightTracker = new HashMap<String, TableInfo.Column>(3);
                // The column name is camel case, unlike the snake-case names elsewhere. The
                // comparison is on exact names, so renaming it requires a migration.
                _columnsWeightTracker.put("shortDay", new TableInfo.Column("shortDay", "INTEGER", true, 1, null, 1));
                // date is nullable INTEGER while weight is NOT NULL, so a row needs a weight but
                // not a date.
                _columnsWeightTracker.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsWeightTracker.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeightTracker = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeightTracker = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeightTracker = new TableInfo("weight_tracker", _columnsWeightTracker, _foreignKeysWeightTracker, _indicesWeightTracker);
                final TableInfo _existingWeightTracker = TableInfo.read(_db, "weight_tracker");
                if (! _infoWeightTracker.equals(_existingWeightTracker)) {
                    return new RoomOpenHelper.ValidationResult(false, "weight_tracker(com.solmerex.women.homeworkout.database.entity.WeightTracker).\n"
                            + " Expected:\n" + _infoWeightTracker + "\n"
                            + " Found:\n" + _existingWeightTracker);
                }
                final HashMap<String, TableInfo.Column> _columnsExerciseInDay = new HashMap<String, TableInfo.Column>(6);
                // id has key position 0 and no NOT NULL flag, unlike in workout_exercise_day where
                // it leads the key. This table's key starts at day_id.
                _columnsExerciseInDay.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsExerciseInDay.put("day_id", new TableInfo.Column("day_id", "TEXT", true, 1, null, 1));
                _columnsExerciseInDay.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 2, null, 1));
                _columnsExerciseInDay.put("rep_unit", new TableInfo.Column("rep_unit", "TEXT", false, 0, null, 1));
                _columnsExerciseInDay.put("rep_value", new TableInfo.Column("rep_value", "INTEGER", true, 0, null, 1));
                _columnsExerciseInDay.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseInDay = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExerciseInDay = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExerciseInDay = new TableInfo("exercise_in_day", _columnsExerciseInDay, _foreignKeysExerciseInDay, _indicesExerciseInDay);
                final TableInfo _existingExerciseInDay = TableInfo.read(_db, "exercise_in_day");
                if (! _infoExerciseInDay.equals(_existingExerciseInDay)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_in_day(com.solmerex.women.homeworkout.database.entity.ExerciseInDay).\n"
                            + " Expected:\n" + _infoExerciseInDay + "\n"
                            + " Found:\n" + _existingExerciseInDay);
                }
                final HashMap<String, TableInfo.Column> _columnsActivityCache = new HashMap<String, TableInfo.Column>(7);
                // Validated the same way as exercise_history's id: an INTEGER at key position 1.
                _columnsActivityCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsActivityCache.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, 1));
                _columnsActivityCache.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                _columnsActivityCache.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsActivityCache.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsActivityCache.put("achievement_index", new TableInfo.Column("achievement_index", "INTEGER", true, 0, null, 1));
                _columnsActivityCache.put("day_index", new TableInfo.Column("day_index", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysActivityCache = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesActivityCache = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoActivityCache = new TableInfo("activity_cache", _columnsActivityCache, _foreignKeysActivityCache, _indicesActivityCache);
                final TableInfo _existingActivityCache = TableInfo.read(_db, "activity_cache");
                if (! _infoActivityCache.equals(_existingActivityCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "activity_cache(com.solmerex.women.homeworkout.database.entity.ActivityCache).\n"
                            + " Expected:\n" + _infoActivityCache + "\n"
                            + " Found:\n" + _existingActivityCache);
                }
                final HashMap<String, TableInfo.Column> _columnsClassOverall = new HashMap<String, TableInfo.Column>(12);
                _columnsClassOverall.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsClassOverall.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, 1));
                _columnsClassOverall.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsClassOverall.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                _columnsClassOverall.put("total_day", new TableInfo.Column("total_day", "INTEGER", true, 0, null, 1));
                _columnsClassOverall.put("total_exercise", new TableInfo.Column("total_exercise", "INTEGER", true, 0, null, 1));
                _columnsClassOverall.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, null, 1));
                _columnsClassOverall.put("complete_type", new TableInfo.Column("complete_type", "INTEGER", true, 0, null, 1));
                _columnsClassOverall.put("member_joined", new TableInfo.Column("member_joined", "INTEGER", true, 0, null, 1));
                // Expected as nullable TEXT. A migration that turned it into REAL or INTEGER would
                // fail here.
                _columnsClassOverall.put("avg_rating", new TableInfo.Column("avg_rating", "TEXT", false, 0, null, 1));
                _columnsClassOverall.put("total_rating", new TableInfo.Column("total_rating", "INTEGER", true, 0, null, 1));
                // Stored as INTEGER NOT NULL, as are the other flag-like columns of this schema.
                _columnsClassOverall.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysClassOverall = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesClassOverall = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoClassOverall = new TableInfo("class_overall", _columnsClassOverall, _foreignKeysClassOverall, _indicesClassOverall);
                final TableInfo _existingClassOverall = TableInfo.read(_db, "class_overall");
                if (! _infoClassOverall.equals(_existingClassOverall)) {
                    return new RoomOpenHelper.ValidationResult(false, "class_overall(com.solmerex.women.homeworkout.database.entity.ClassOverall).\n"
                            + " Expected:\n" + _infoClassOverall + "\n"
                            + " Found:\n" + _existingClassOverall);
                }
                final HashMap<String, TableInfo.Column> _columnsMyClass = new HashMap<String, TableInfo.Column>(8);
                // my_class shares its text id key style with workout_class and class_overall, but
                // no foreign key ties the three together.
                _columnsMyClass.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMyClass.put("is_complete", new TableInfo.Column("is_complete", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("is_joined", new TableInfo.Column("is_joined", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("download_complete", new TableInfo.Column("download_complete", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("short_date_complete", new TableInfo.Column("short_date_complete", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("joined_time", new TableInfo.Column("joined_time", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("last_active_time", new TableInfo.Column("last_active_time", "INTEGER", true, 0, null, 1));
                _columnsMyClass.put("is_status_update", new TableInfo.Column("is_status_update", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMyClass = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMyClass = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMyClass = new TableInfo("my_class", _columnsMyClass, _foreignKeysMyClass, _indicesMyClass);
                final TableInfo _existingMyClass = TableInfo.read(_db, "my_class");
                if (! _infoMyClass.equals(_existingMyClass)) {
                    return new RoomOpenHelper.ValidationResult(false, "my_class(com.solmerex.women.homeworkout.database.entity.MyClass).\n"
                            + " Expected:\n" + _infoMyClass + "\n"
                            + " Found:\n" + _existingMyClass);
                }
                final HashMap<String, TableInfo.Column> _columnsExerciseInDayNew = new HashMap<String, TableInfo.Column>(7);
                // As in exercise_in_day, id is nullable and outside the key.
                _columnsExerciseInDayNew.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsExerciseInDayNew.put("day_id", new TableInfo.Column("day_id", "TEXT", true, 1, null, 1));
                _columnsExerciseInDayNew.put("exercise_index", new TableInfo.Column("exercise_index", "INTEGER", true, 2, null, 1));
                _columnsExerciseInDayNew.put("rep_unit", new TableInfo.Column("rep_unit", "TEXT", false, 0, null, 1));
                _columnsExerciseInDayNew.put("rep_value", new TableInfo.Column("rep_value", "INTEGER", true, 0, null, 1));
                _columnsExerciseInDayNew.put("rest_time", new TableInfo.Column("rest_time", "INTEGER", true, 0, null, 1));
                // group_index is the last column declared but holds key position 3. Key position
                // is independent of column order, and what must match is the order inside the
                // PRIMARY KEY clause.
                _columnsExerciseInDayNew.put("group_index", new TableInfo.Column("group_index", "INTEGER", true, 3, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseInDayNew = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExerciseInDayNew = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExerciseInDayNew = new TableInfo("exercise_in_day_new", _columnsExerciseInDayNew, _foreignKeysExerciseInDayNew, _indicesExerciseInDayNew);
                final TableInfo _existingExerciseInDayNew = TableInfo.read(_db, "exercise_in_day_new");
                if (! _infoExerciseInDayNew.equals(_existingExerciseInDayNew)) {
                    return new RoomOpenHelper.ValidationResult(false, "exercise_in_day_new(com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew).\n"
                            + " Expected:\n" + _infoExerciseInDayNew + "\n"
                            + " Found:\n" + _existingExerciseInDayNew);
                }
                // Reached only when all twelve tables match their expected shape exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5fd04600fbc2efca6299733675626c6a", "91c4af1b04c76210ff0746dd3cfe0525");
        // Room reads the context and file name from the configuration built for this database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A context is required to open a file-backed database. A null name is not rejected here,
        // and for SupportSQLiteOpenHelper a null name means an in-memory database.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Passing _openHelper as the callback routes every create, upgrade and open event through
        // the delegate defined above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
        // The configured factory decides which SQLite implementation actually opens the file.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist, so upgrading an older file relies entirely on migrations
        // supplied in the configuration.
        return Arrays.asList();
    }

    /**
     * Deletes every row of the twelve tables in one transaction, then reclaims the space.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        // A writable handle is needed for DELETE and VACUUM.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Starting the transaction through the base class rather than the raw handle lets
            // Room's change tracking see the writes and notify observers afterwards.
            super.beginTransaction();
            for (String _table : new String[] {"workout_class", "workout_class_day", "workout_exercise_day", "workout_exercise", "exercise_history", "workout_group", "weight_tracker", "exercise_in_day", "activity_cache", "class_overall", "my_class", "exercise_in_day_new"}) {
                // DELETE leaves each table and its schema in place and removes only the rows. The
                // AUTOINCREMENT counters SQLite keeps for exercise_history and activity_cache are
                // not reset, so new ids continue from the old maximum.
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // If any DELETE throws, this line is skipped and endTransaction rolls back every
            // table, so the clear is all or nothing.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete fails, so the transaction is always closed before the
            // cleanup steps.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main file before
            // VACUUM. The returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped when the caller
            // still holds an outer transaction.
            if (!_db.inTransaction()) {
                // Rebuilds the file to give back the pages freed by the deletions.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returned empty because this database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Registers the DAO and states that it needs no type converters.
        _typeConvertersMap.put(WorkoutDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public WorkoutDao getWorkoutDao() {
        // Fast path without a lock once the DAO exists. Its correctness relies on the field being
        // volatile.
        if (_workoutDao != null) {
            return _workoutDao;
        } else {
            synchronized(this) {
                // Second check inside the lock, so two threads that both saw null on the fast path
                // still create only one DAO.
                if(_workoutDao == null) {
                    // The DAO receives this database instance and works through it, so all callers
                    // share the same connection and change tracking.
                    _workoutDao = new WorkoutDaoImpl(this);
                }
                return _workoutDao;
            }
        }
    }
}
