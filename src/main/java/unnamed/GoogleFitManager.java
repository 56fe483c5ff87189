/*
 * Writes finished workouts to Google Fit as sessions and reads the last year of weight and height
 * back into the app's stored profile. The constructor builds one FitnessOptions (write access for
 * calories, activity segments and workout exercises; read access for weight and height) and caches
 * the last signed-in account. saveWorkoutSession uses those options to get its account, while
 * syncBodyMetrics uses the cached account. Each method returns at once when its own fitEnabled
 * argument is false. Results arrive asynchronously through listeners; syncBodyMetrics saves into
 * AppDataManager and then posts an EventBus message.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleFitManager {
    public boolean fitEnabled = true;
    public Context context;
    public GoogleSignInAccount account;
    /**
     * The access set is fixed at construction and handed to getAccountForExtension on every save.
     */
    public FitnessOptions fitnessOptions;

    public GoogleFitManager(Context context) {
        this.context = context;

        fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEIGHT, FitnessOptions.ACCESS_READ)
                .build();

        // Read once at construction, so a sign-in made later is not seen by syncBodyMetrics unless
        // a new manager is built; it is null when no account has signed in.
        account = GoogleSignIn.getLastSignedInAccount(context);

    }

    /**
     * Builds one session holding an activity-segment data set and a calories data set over
     * startTimeInMlis to endTimeInMlis, and inserts both in a single request. endTimeInMlis also
     * keys the identifiers, so two saves with the same end time produce the same session id and
     * stream names.
     */
    public void saveWorkoutSession(float kcal, long startTimeInMlis,
                                   long endTimeInMlis, boolean fitEnabled) {
        if (!fitEnabled) {
            return;
        }
        if (context == null) {
            return;
        }
        try {


            // Example: an end time of 1700000000000 gives "1700000000000_session"; the stream
            // names below use the same prefix with "_activity" and "_kcal".
            String sessionIdentifier = "" + endTimeInMlis + "_session";
            String sessionDescription = "Finished workout";

            String activity = "calisthenics";

            DataSource activityDataSource = new DataSource.Builder()
                    .setAppPackageName(context.getPackageName())
                    .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                    .setStreamName(endTimeInMlis + "_activity")
                    .setType(DataSource.TYPE_RAW)
                    .build();

            // The session's end is the clock read here, while both data points end at
            // endTimeInMlis.
            Session session = new Session.Builder()
                    .setName(context.getResources().getString(R.string.app_name))
                    .setDescription(sessionDescription)
                    .setIdentifier(sessionIdentifier)
                    .setActivity(activity)
                    .setStartTime(startTimeInMlis, TimeUnit.MILLISECONDS)
                    .setEndTime(System.currentTimeMillis(), TimeUnit.MILLISECONDS).build();
            // One point spans the whole workout and carries the same activity string as the
            // session.
            DataPoint activityDataPoint = DataPoint.builder(activityDataSource)
                    .setActivityField(Field.FIELD_ACTIVITY, activity)
                    .setTimestamp(endTimeInMlis, TimeUnit.MILLISECONDS)
                    .setTimeInterval(startTimeInMlis, endTimeInMlis, TimeUnit.MILLISECONDS)
                    .build();
            DataSet activityDataSet = DataSet.builder(activityDataSource).add(activityDataPoint).build();
            DataSource kcalDataSource = new DataSource.Builder()
                    .setAppPackageName(context.getPackageName())
                    .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                    .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                    .setDataType(DataType.AGGREGATE_CALORIES_EXPENDED)
                    .setStreamName(endTimeInMlis + "_kcal")
                    .setType(DataSource.TYPE_RAW)
                    .build();
            // kcal is stored as the calories field over the same interval as the activity point.
            DataPoint kcalDataPoint = DataPoint.builder(kcalDataSource)
                    .setTimestamp(endTimeInMlis, TimeUnit.MILLISECONDS)
                    .setTimeInterval(startTimeInMlis, endTimeInMlis, TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_CALORIES, kcal)
                    .build();
            DataSet kcalDataSet = DataSet.builder(kcalDataSource).add(kcalDataPoint).build();
            SessionInsertRequest request = new SessionInsertRequest.Builder()
                    .setSession(session)
                    .addDataSet(kcalDataSet)
                    .addDataSet(activityDataSet)
                    .build();
            // The insert runs asynchronously. Success goes to VoidSuccessListener.INSTANCE, and
            // failure goes to a SessionInsertFailureListener that receives this manager and the
            // original arguments.
            Fitness.getSessionsClient(context, GoogleSignIn.getAccountForExtension(context, fitnessOptions)).insertSession(request)
                    .addOnSuccessListener(VoidSuccessListener.INSTANCE)
                    .addOnFailureListener(new SessionInsertFailureListener(this, kcal, startTimeInMlis, endTimeInMlis, fitEnabled));
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or submitting the request reach
            // this point; they are printed and nothing is written.
            e.printStackTrace();
        }
    }

    /**
     * Reads daily buckets of weight and height for the past year with the cached account. On
     * success it overwrites the stored profile values that came back positive.
     */
    public void syncBodyMetrics(boolean fitEnabled) {
        if (!fitEnabled) {
            return;
        }

        // The range runs from one calendar year before now up to now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, -1);
        long startTime = cal.getTimeInMillis();
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .read(DataType.TYPE_HEIGHT)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS).build();
        // Only a success listener is attached, so on a failed read the profile stays unchanged and
        // no event is posted.
        Fitness.getHistoryClient(context, account).readData(readRequest)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse) {
                        // Zero means nothing was found. Every point overwrites these values, so
                        // each ends as the value of the last point visited, in bucket order.
                        float weight = 0;
                        float height = 0;
                        for (Bucket bucket : dataReadResponse.getBuckets()) {
                            DataSet weightDataSet = bucket.getDataSet(DataType.TYPE_WEIGHT);
                            DataSet heightDataSet = bucket.getDataSet(DataType.TYPE_HEIGHT);

                            if (weightDataSet != null) {
                                List<DataPoint> dataPoints = weightDataSet.getDataPoints();

                                for (DataPoint dp : dataPoints) {
                                    // Each field of a point overwrites the running value, so for a
                                    // type with several fields the last field wins.
                                    for (Field field : dp.getDataType().getFields()) {
                                        weight = dp.getValue(field).asFloat();
                                    }
                                }
                            }

                            if (heightDataSet != null) {
                                List<DataPoint> dataPoints = heightDataSet.getDataPoints();
                                for (DataPoint dp : dataPoints) {
                                    for (Field field : dp.getDataType().getFields()) {
                                        height = dp.getValue(field).asFloat();
                                    }
                                }

                            }
                        }

                        AppDataManager dataManager = AppDataManager.getInstance(context);
                        InfoConfigModel configModel = dataManager.getInfoConfig();
                        // Non-positive results leave the stored values as they were.
                        if (weight > 0) {
                            configModel.weight = weight;
                        }
                        // Example: a reading of 1.65 is stored as 165.
                        if (height > 0) {
                            // Height arrives in meters and is stored in centimeters
                            configModel.height = height * 100;
                        }
                        // The config is saved and the event posted even when neither value
                        // changed, and the save happens before the post, so receivers read the
                        // updated config.
                        dataManager.saveInfoConfig(configModel);
                        EventBus.getDefault().post(new EventMessage(11));
                    }
                });
    }
}
