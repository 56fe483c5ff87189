/*
 * Synchronises a user's workout classes, exercise histories and class days between the local
 * database and a remote sync service, showing a DialogSyncData while it works. switchUser and
 * startSync choose the path to take. downloadData fetches and decrypts the server copy, then
 * either reloads the local tables into this object's fields for DownloadObserver or clears local
 * tables through runSyncTasks. sync reads local data and uploads it. Fields such as classes,
 * histories, workoutDays, workoutExercises and the two failure flags are shared with helper
 * observers and consumers that receive this manager, so two flows running at once on one instance
 * would share them.
 */
package unnamed;

import retrofit2.Response;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.ConfigClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.idik.lib.cipher.so.CipherClient;

public class SyncManager {
    public final WorkoutDataManager localDatabase;
    public Activity activity;
    /**
     * The anonymous observers in sync, downloadData and uploadInBatches add their subscriptions to
     * this set.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public WorkoutDao repository;
    public SyncData syncData;
    public List<MyClass> classList = new ArrayList<>();
    public Map<String, MyClass> classes;
    public List<ExerciseHistory> histories;
    public List<ExerciseInDayNew> exercisesInDay = new ArrayList<>();

    public Map<String, WorkoutClassDay> workoutDays;
    public List<WorkoutClassDay> pendingWorkoutDays;
    public List<WorkoutExercise> workoutExercises = new ArrayList<>();
    public List<ExerciseHistory> pendingHistories;
    public Map<Long, ExerciseHistory> historyById;
    /**
     * Both flags are read when the batched requests in uploadInBatches complete. If either is
     * true, the sync ends through finishSync instead of saving exercises.
     */
    public boolean uploadFailed;
    public boolean downloadFailed;
    public WorkoutRemoteSource syncApi;


    /**
     * Builds the remote source and the local data manager from the activity, and takes repository
     * from that manager's DAO.
     */
    public SyncManager(Activity activity) {
        StringDecoder.decode(-258157895334233L);
        syncApi = new WorkoutRemoteSource(activity);
        localDatabase = new WorkoutDataManager(activity);
        repository = localDatabase.workoutDao;
        this.activity = activity;
    }

    /**
     * Clears local data through three DAO completables merged together. The merged stream finishes
     * only after all three complete, or fails on the first error, and SyncCompleteObserver then
     * receives the two flags. downloadData passes (true, false) when server data arrived and
     * (false, true) when it did not.
     */
    public static void runSyncTasks(SyncManager sync, DialogSyncData dialog, boolean syncSuccess, boolean isDownloadFailed) {
        Completable completable;

        completable = sync.repository.deleteAll();
        Completable completable2 = sync.repository.deleteClassOverall();
        Completable completable3 = sync.repository.clearAll();

        Observable.merge(completable.toObservable(), completable2.toObservable(), completable3.toObservable())
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SyncCompleteObserver(sync, isDownloadFailed, dialog, syncSuccess));
    }


    /**
     * Keys histories by completeTime in a TreeMap, so iteration runs from the earliest time to the
     * latest. Null entries are skipped. When two histories share a completeTime such as 1000, only
     * the later one in the list is kept.
     */
    public final Map<Long, ExerciseHistory> indexHistoriesByTime(List<ExerciseHistory> histories) {
        TreeMap<Long, ExerciseHistory> map = new TreeMap<>();
        for (ExerciseHistory item : histories) {
            if (item != null) {
                map.put(item.completeTime, item);
            }
        }
        return map;
    }

    /**
     * Returns null for a null map, otherwise the values in the map's key iteration order. The
     * onComplete handler in sync turns a null result into an empty list.
     */
    public final List<MyClass> listClasses(Map<String, MyClass> classes) {
        if (classes == null) return null;
        List<MyClass> list = new ArrayList<>();
        for (String key : classes.keySet()) {
            list.add(classes.get(key));
        }
        return list;
    }

    /**
     * Follows the same rules as listClasses, applied to class days.
     */
    public final List<WorkoutClassDay> listWorkoutDays(Map<String, WorkoutClassDay> workoutDays) {
        if (workoutDays == null) return null;
        List<WorkoutClassDay> list = new ArrayList<>();
        for (String key : workoutDays.keySet()) {
            list.add(workoutDays.get(key));
        }
        return list;
    }


    /**
     * Dismisses the dialog first, then tries to disable fitness access for the last signed-in
     * account. Any exception there is printed, and the sign-out still runs.
     */
    public void logout(DialogSyncData dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            ConfigClient configClient = Fitness.getConfigClient(activity, GoogleSignIn.getLastSignedInAccount(activity));
            configClient.disableFit();
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Signs out with a client built from default sign-in plus email. Success goes to
        // LogoutCompleteListener along with the app preferences; failure shows a toast.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);
        AppDataManager pre = AppDataManager.getInstance(activity);
        googleSignInClient.signOut().addOnCompleteListener(new LogoutCompleteListener(pre))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(activity, activity.getString(R.string.logout_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uploads local changes for userId. An empty id returns before any dialog is created. The
     * dialog state is set to 3 either way, but the dialog is shown only when logging out.
     */
    public void sync(final String userId, final boolean logout) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final DialogSyncData dialog = new DialogSyncData(activity, R.layout.dialog_sync_data);
        dialog.showState(3);
        if (logout) {
            dialog.showDialog(false, false);
        }
        // Runs the three local reads merged on the io scheduler. onNext ignores the values they
        // emit, and onComplete reads the classes, histories and workoutDays fields instead.
        Observable.merge(repository.getClassesAsync()
                        .map(ClassIdMapper.INSTANCE)
                        .doOnSuccess(new ClassSuccessConsumer(SyncManager.this))
                        .toObservable(),
                repository.getExerciseHistoryList()
                        .doOnSuccess(new HistorySuccessConsumer(SyncManager.this))
                        .toObservable(),
                repository.getAllWorkoutClassDays()
                        .map(new ClassMapper(SyncManager.this))
                        .doOnSuccess(new MapConsumer(SyncManager.this))
                        .toObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported only when logging out; otherwise the failure is
                        // silent and the dialog stays as it was.
                        if (logout) {
                            Toast.makeText(activity, activity.getString(R.string.logout_error), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // listClasses returns null when no classes map is set; both a null and an
                        // empty result become a new empty list.
                        List<MyClass> myClasses = listClasses(classes);
                        if (myClasses == null || myClasses.isEmpty()) {
                            myClasses = new ArrayList<>();
                        } else {
                            // Flags are cleared on the loaded objects themselves, so the request
                            // and the lists passed to UploadObserver all carry isStatusUpdate
                            // false.
                            for (MyClass item : myClasses) {
                                if (item.isStatusUpdate) {
                                    item.isStatusUpdate = false;
                                }
                            }
                        }
                        List<ExerciseHistory> h = histories;
                        if (h == null || h.isEmpty()) {
                            h = new ArrayList<>();
                        } else {
                            for (ExerciseHistory item : h) {
                                if (item.isStatusUpdate) {
                                    item.isStatusUpdate = false;
                                }
                            }
                        }
                        List<WorkoutClassDay> map = listWorkoutDays(workoutDays);
                        if (map == null || map.isEmpty()) {
                            map = new ArrayList<>();
                        } else {
                            for (WorkoutClassDay item : map) {
                                if (item.isStatusUpdate) {
                                    item.isStatusUpdate = false;
                                }
                            }
                        }

                        // With nothing to send, no request is made; a requested logout still
                        // happens, and otherwise the method just ends.
                        if (myClasses.isEmpty() && map.isEmpty() && h.isEmpty()) {
                            if (logout) {
                                logout(dialog);
                            }
                            return;
                        }

                        // The request carries the user id and the three lists. UploadObserver
                        // receives the same lists and the logout flag to handle the response.
                        SyncData request = new SyncData();
                        request.UserID = userId;
                        request.listMyClass = myClasses;
                        request.listExerciseHistory = h;
                        request.listClassDay = map;
                        syncApi.uploadSyncData(request)
                                .compose(SchedulerTransformers.INSTANCE)
                                .subscribe(new UploadObserver(SyncManager.this, dialog, myClasses, h, map, logout));

                    }
                });
    }

    /**
     * Fetches the user's server copy. With download true, server data causes the local classes,
     * histories and class days to be reloaded into this object's fields before DownloadObserver
     * runs. With download false, local tables are cleared through runSyncTasks, and the sync is
     * marked finished when no data came back.
     */
    public final void downloadData(String userId, DialogSyncData dialog, boolean download) {
        SyncService service = ApiClient.getInstance().getSyncService();
        // request key built from the native cipher, with a fixed fallback
        String requestKey = StringDecoder.decode(-255666814302553L);
        // If the cipher call or the encoding throws, the decoded fallback key set just above is
        // used instead.
        try {
            requestKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                    .replace(StringDecoder.decode(-255653929400665L), StringDecoder.decode(-255645339466073L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.getSyncData(requestKey, userId)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<String> vm) {
                        // Only a non-null response with HTTP 200 counts. Any other code, such as
                        // 404 or 500, skips decryption and is handled as no data.
                        boolean ok = vm != null && vm.code() == HttpURLConnection.HTTP_OK;
                        // Reset first so that a result from an earlier call cannot survive a
                        // failed request or decryption.
                        syncData = null;
                        if (ok) {
                            try {
                                // Decrypts the body with AES and parses it as JSON; an exception
                                // from either step leaves syncData null.
                                String content = new String(AppUtils.decryptAes(vm.body(), StringDecoder.decode(-258248089647449L)));
                                syncData = new Gson().fromJson(content, SyncData.class);
                            } catch (Exception e) {
                                syncData = null;
                                e.printStackTrace();
                            }
                        }
                        boolean hasSyncData = syncData != null;
                        if (download) {
                            if (!hasSyncData) {
                                finishSync(dialog);
                            } else {
                                Observable.merge(repository.getAllClasses()
                                                .map(ClassIdMapper.INSTANCE)
                                                .doOnSuccess(new ClassSuccessConsumer(SyncManager.this))
                                                .toObservable(),
                                        repository.getAllExerciseHistories()
                                                .map(new ExerciseHistoryTimeMapper(SyncManager.this))
                                                .doOnSuccess(new ListSuccessConsumer(SyncManager.this))
                                                .toObservable(),
                                        repository.getWorkoutClassDaysAsync()
                                                .map(new ClassMapper(SyncManager.this))
                                                .doOnSuccess(new MapConsumer(SyncManager.this))
                                                .toObservable())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DownloadObserver(SyncManager.this, dialog, userId));
                            }
                        } else {
                            // Without data in this mode, the local tables are still cleared.
                            // finishSync runs as soon as the clearing has started, not after it
                            // completes.
                            if (!hasSyncData) {
                                runSyncTasks(SyncManager.this, dialog, false, true);
                                finishSync(dialog);
                            } else {
                                runSyncTasks(SyncManager.this, dialog, true, false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error takes the same path as a missing body in each mode.
                        if (download) {
                            finishSync(dialog);
                        } else {
                            runSyncTasks(SyncManager.this, dialog, false, true);
                            finishSync(dialog);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Splits only when the count is above five and a multiple of five. For example, 15 class ids give
     * three batches of 5, while 12 or 5 class ids go as one request. Each batch sends one send
     * request and one download request.
     */
    public final void uploadInBatches(final List<String> classIds, final DialogSyncData dialog) {
        // Cleared so that an upload failure from an earlier run does not end this run early.
        uploadFailed = false;
        List<String> batch = new ArrayList<>();
        int size = classIds.size();
        Map<Integer, List<String>> map = new HashMap<>();
        // batches of five are only used when the count is a multiple of five above five
        if (size > 5 && size % 5 == 0) {
            int index = 0;
            for (int i = 0; i < size; i++) {
                // A full batch is stored before the next id is added. With 10 ids, batch 0 holds
                // ids 0 to 4, and the last batch is stored after the loop.
                if (batch.size() == 5) {
                    map.put(index, batch);
                    index++;
                    batch = new ArrayList<>();
                }
                batch.add(classIds.get(i));

            }
            if (!batch.isEmpty()) {
                map.put(index, batch);
            }
        } else {
            // Any other count, including 0 or 12, goes as a single entry keyed 0.
            map.put(0, classIds);
        }

        List<Observable<Response<String>>> observables = new ArrayList<>();

        for (int key : map.keySet()) {
            List<String> value = map.get(key);
            // An empty id list is skipped. With no ids, no request is made and the merged stream
            // completes at once, leading straight to the exercise insert in onComplete.
            if (value != null && !value.isEmpty()) {
                SyncService service = ApiClient.getInstance().getSyncService();
                // Each request builds its own key the same way downloadData does, falling back to
                // a decoded constant if the cipher call throws.
                String requestKey = StringDecoder.decode(-255473540774233L);
                try {
                    requestKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                            .replace(StringDecoder.decode(-255477835741529L), StringDecoder.decode(-255469245806937L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The send request and the download request both post the batch's ids as a JSON
                // array. The consumers given this manager see each response as it arrives.
                Observable<Response<String>> observable = service.sendSyncData(requestKey, new Gson().toJson(value))
                        .doOnNext(new UploadBatchConsumer(this));
                SyncService service1 = ApiClient.getInstance().getSyncService();
                String requestKey1 = StringDecoder.decode(-255456360905049L);
                try {
                    requestKey1 = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                            .replace(StringDecoder.decode(-255460655872345L), StringDecoder.decode(-255452065937753L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Observable<Response<String>> observable1 = service1.downloadSyncData(requestKey1, new Gson().toJson(value))
                        .doOnNext(new DownloadBatchConsumer(this));
                observables.add(observable);
                observables.add(observable1);
            }
        }

        // Runs all requests merged. The first error ends the whole merge and finishes the sync,
        // while success for all of them leads to onComplete.
        Observable.merge(observables)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Response<String> stringHttpResponseWrapper) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        finishSync(dialog);
                    }

                    @Override
                    public void onComplete() {
                        // The exercises gathered in workoutExercises are written only when neither
                        // flag is set; the result of the write goes to
                        // SyncDataCompletableObserver.
                        if (uploadFailed || downloadFailed) {
                            finishSync(dialog);
                        } else {
                            repository.insertWorkoutExercises(workoutExercises)
                                    .compose(SchedulerTransformers.INSTANCE)
                                    .subscribe(new SyncDataCompletableObserver(SyncManager.this, dialog));
                        }
                    }
                });

    }

    /**
     * Sets sync status 0 and sync required true, then puts the dialog, if there is one, into state
     * 2. It is called on the failure and no-data paths above.
     */
    public final void finishSync(DialogSyncData dialog) {
        AppDataManager.getInstance(activity).setSyncStatus(0);
        AppDataManager.getInstance(activity).setSyncRequired(true);
        if (dialog != null) {
            dialog.showState(2);
        }
    }

    /**
     * An empty user id resets status to 0 and sync required to false without showing anything.
     * Otherwise a dialog is shown and downloadData runs in download mode.
     */
    public final void startSync(final String userId, boolean download) {
        if (TextUtils.isEmpty(userId)) {
            AppDataManager.getInstance(activity).setSyncStatus(0);
            AppDataManager.getInstance(activity).setSyncRequired(false);
        } else {
            final DialogSyncData dialog = new DialogSyncData(activity, R.layout.dialog_sync_data);
            dialog.showDialog(false, false);
            downloadData(userId, dialog, download);
        }
    }


    /**
     * Status starts at 1 with sync required; each branch below either overwrites these values or
     * keeps them.
     */
    public void switchUser(final UserModel userModel, final boolean logout, boolean adsShowing) {
        AppDataManager.getInstance(activity).setSyncStatus(1);
        AppDataManager.getInstance(activity).setSyncRequired(true);
        // A null user resets the flags to 0 and false, then stops.
        if (userModel == null) {
            AppDataManager.getInstance(activity).setSyncStatus(0);
            AppDataManager.getInstance(activity).setSyncRequired(false);
            return;
        }

        // On logout, a showing ad skips syncing and only resets the flags; otherwise a full
        // download runs. Both paths mark the cache as synced.
        if (logout) {
            if (adsShowing) {
                AppDataManager.getInstance(activity).setSyncStatus(0);
                AppDataManager.getInstance(activity).setSyncRequired(false);
                clearSyncFlag();
            } else {
                startSync(userModel.id, true);
                clearSyncFlag();
            }
            return;
        }

        // switch same account
        if (TextUtils.equals(AppDataManager.getInstance(activity).getUserId(), userModel.id)) {
            startSync(userModel.id, true);
            clearSyncFlag();
            return;
        }
        // sync data for normal case
        AppDataManager.getInstance(activity).setSyncStatus(2);
        AppDataManager.getInstance(activity).setSyncRequired(true);

        final String userId = userModel.id;
        // isCharged is true when the user is subscribed, and it selects dialog state 1 instead of
        // 0.
        boolean isCharged = !IntentUtils.isNotSubscribed(activity);

        final DialogSyncData dialog = new DialogSyncData(activity, R.layout.dialog_sync_data);
        dialog.showState(isCharged ? 1 : 0);
        dialog.showDialog(false, false);
        // The dialog's listener receives this manager and the user id, so any action chosen in the
        // dialog is handled with them.
        dialog.listener = new DialogSyncCallback(this, dialog, userId);

        // Only users without a subscription start a download right away, in clear-local mode;
        // subscribed users get only the dialog here.
        if (!isCharged) {
            downloadData(userId, dialog, false);
        }
    }

    /**
     * Marks the application-wide activity cache as synced.
     */
    public final void clearSyncFlag() {
        ActivityCacheRepository.getInstance(activity.getApplicationContext()).setSynced(true);
    }
}
