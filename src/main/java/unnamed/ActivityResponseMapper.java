/*
 * Maps a Retrofit Response to an ActivityModelResponse for an RxJava chain. A 204 gives an empty
 * model, any other non-success status throws, and a success body is decrypted with a key from
 * StringDecoder and parsed with Gson.
 */
package unnamed;

import retrofit2.Response;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.activity.ActivityModelResponse;

import io.reactivex.functions.Function;

public class ActivityResponseMapper implements Function {

    public ActivityResponseMapper(WorkoutRemoteSource remoteSource) {
    }

    @Override
    public Object apply(Object input) {
        Response responseBody = (Response) input;

        try {
            // A 204 carries no body and counts as successful, so it must be handled before the
            // body is read.
            if (responseBody.code() == 204){
                return new ActivityModelResponse();
            }

            if (!responseBody.isSuccessful()) {
                throw new IllegalStateException("HTTP " + responseBody.code());
            }

            // The body must be a String; any other type throws ClassCastException, which the catch
            // also wraps.
            String _response = (String) responseBody.body();

            String decryptedJson = new String(AppUtils.decryptAes(_response, StringDecoder.decode(-256087721097561L)));
            return new Gson().fromJson(decryptedJson, ActivityModelResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any error status, decrypt or parse failure is passed on as an error.
            throw new RuntimeException(e);
        }
    }
}
