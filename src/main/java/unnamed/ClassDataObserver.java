/*
 * Handles the JSON string returned by a single-value request for a class. It parses the
 * class_overall object into the service's classOverall, parses class_details into classDays when
 * details were asked for, then calls restoreData on the service with the class id. A failure in
 * any of these steps marks the service's config as not ready and cancels its notification. A
 * request error only cancels the notification.
 */
package unnamed;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.service.MyFirebaseMessagingService;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassDataObserver implements SingleObserver<String> {
    public final MyFirebaseMessagingService service;
    /**
     * When false, only class_overall is read, and class_details is neither required nor parsed.
     */
    public final boolean includeDetails;
    public final String classId;

    public ClassDataObserver(MyFirebaseMessagingService service, boolean includeDetails, String classId) {
        this.service = service;
        this.includeDetails = includeDetails;
        this.classId = classId;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String response) {
        try {
            // Set before parsing; reset below when parsing throws.
            service.configReady = true;

            JSONObject result = new JSONObject(response);
            JSONObject keyData = result.getJSONObject("class_overall");
            service.classOverall = new Gson().fromJson(keyData.toString(), ClassOverall.class);

            if (!includeDetails) {
                service.restoreData(classId);
            } else {
                JSONObject resultJson = new JSONObject(response);
                JSONArray classDetails = resultJson.getJSONArray("class_details");
                service.classDays = AppUtils.fromJsonArray(classDetails.toString(), WorkoutClassDay[].class);

                service.restoreData(classId);
            }

        } catch (Exception e) {
            // getJSONObject and getJSONArray throw when a key is missing, so a response without
            // class_overall, or without class_details when details are requested, ends up here, as
            // does an exception thrown by restoreData.
            e.printStackTrace();
            service.configReady = false;
            MyFirebaseMessagingService.cancelNotification(service);
        }

    }

    @Override
    public void onError(Throwable e) {
        MyFirebaseMessagingService.cancelNotification(service);
    }
}
