/*
 * Wraps the create2 service from ApiClient. Each method builds an API key, calls one endpoint with
 * it and returns the RxJava stream without subscribing. The key starts as a decoded fallback
 * string and is then replaced by the Base64 encoding of CipherClient.swt(), with one decoded
 * substring swapped for another; if that throws, the trace is printed and the fallback is sent.
 * Read calls return Singles mapped through parsers, while write calls serialize a model with a
 * fresh Gson and return an Observable of the raw Response. buildRequest makes no call and only
 * assembles a ForwardingTarget that carries the key as a header.
 */
package unnamed;

import retrofit2.Response;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.review.ReviewModelResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Remote calls for workouts, reviews, sync data and users. Every call sends a key
 * built from the Base64 form of the CipherClient secret.
 */
public class WorkoutRemoteSource {
	public Context context;

	public WorkoutRemoteSource(Context context) {
		this.context = context;
	}

	/**
	 * compose comes before map here, so WorkoutGroupsParser runs on whatever
	 * SchedulerTransformers.INSTANCE produces; fetchClasses applies the two in the opposite order.
	 */
	public Single<List<WorkoutGroup>> fetchWorkoutGroups() {
		var api = ApiClient.getInstance().create2();
		// The fallback key, sent unchanged when building the encoded key below throws.
		var apiKey = StringDecoder.decode(-255928807307609L);
		try {
			// Base64.DEFAULT breaks lines and ends its output with a newline. The replace then
			// swaps one decoded substring for another across the whole encoded text.
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255933102274905L), StringDecoder.decode(-255924512340313L));
		} catch (Exception e) {
			// The failure is only printed; the request still goes out, carrying the fallback key.
			e.printStackTrace();
		}

		return api.getWorkoutGroups(apiKey)
				.compose(SchedulerTransformers.INSTANCE)
				.map(WorkoutGroupsParser.INSTANCE);
	}

	/** Home's sections of classes, sent with the key fetchWorkoutGroups builds. */
	public Single<List<GroupDiscoverHomeModel>> fetchClasses() {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255928807307609L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255933102274905L), StringDecoder.decode(-255924512340313L));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fromJsonArray parses the response string through the array class into a list of
		// GroupDiscoverHomeModel before the transformer is applied.
		return api.getHomeSections(apiKey)
				.map(json -> AppUtils.fromJsonArray(json, GroupDiscoverHomeModel[].class))
				.compose(SchedulerTransformers.INSTANCE);
	}

	/**
	 * Fetches a page of reviews, using the filtered endpoint only when a user id is given.
	 */
	public Single<ReviewModelResponse> fetchReviews(String classId, int page, String userId, boolean refresh) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255825728092505L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255830023059801L), StringDecoder.decode(-255821433125209L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// TextUtils.isEmpty treats null and "" alike, and both take the unfiltered endpoint. Any
		// other user id uses the filtered endpoint. Both are parsed by ReviewResponseParser, and
		// neither branch composes SchedulerTransformers.INSTANCE.
		if (TextUtils.isEmpty(userId)) {
			// Both endpoints get a fixed page size of 10, together with the caller's page and
			// refresh values unchanged.
			return api
					.getReviews(apiKey, classId, page, 10, refresh)
					.map(ReviewResponseParser.INSTANCE);
		} else {
			return api
					.getFilteredReviews(apiKey, classId, page, 10, userId, refresh)
					.map(ReviewResponseParser.INSTANCE);
		}
	}

	/**
	 * Follows the same key steps as the other calls. The class days for classId are parsed by
	 * WorkoutClassDaysParser after the transformer.
	 */
	public Single<List<WorkoutClassDay>> fetchClassDays(String classId) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255963167045977L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255967462013273L), StringDecoder.decode(-255958872078681L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Call the API and fetch the class days for the given class ID
		return api
				.getClassDays(apiKey, classId)
				.compose(SchedulerTransformers.INSTANCE)
				.map(WorkoutClassDaysParser.INSTANCE);
	}

	/**
	 * Mirrors fetchClassDays with the exercises endpoint and WorkoutExercisesParser, keeping
	 * compose before map.
	 */
	public Single<List<WorkoutExercise>> fetchExercises(String classId) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255945987176793L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255950282144089L), StringDecoder.decode(-255941692209497L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return api
				.getExercises(apiKey, classId)
				.compose(SchedulerTransformers.INSTANCE)
				.map(WorkoutExercisesParser.INSTANCE);
	}

	/**
	 * Assembles a request for path without any network call. The URL is a decoded base followed by
	 * path, the file is named path plus a decoded suffix inside AppUtils.getAppFilesDir(), and
	 * path also serves as the tag.
	 */
	public ForwardingTarget buildRequest(String path) {
		var apiKey = StringDecoder.decode(-255439181035865L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255443476003161L), StringDecoder.decode(-255434886068569L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		var url = StringDecoder.decode(-255422001166681L) + path;
		var filename = StringUtils.newStringBuilder(path).append(StringDecoder.decode(-255185777965401L)).toString();
		var builder = new ForwardingTarget.Builder(url, AppUtils.getAppFilesDir(), filename);
		builder.tag = path;
		// add the key as a header value once
		var headerName = StringDecoder.decode(-255155713194329L);
		// headers maps each name to a list of values. When the name has no entry yet, a new list
		// is put into the map so that the addition below lands in the builder.
		List<String> values = builder.headers.get(headerName);
		if (values == null) {
			values = new ArrayList<>();
			builder.headers.put(headerName, values);
		}
		if (!values.contains(apiKey)) {
			values.add(apiKey);
		}
		// Priority is set to HIGH on the builder before the ForwardingTarget is created from it.
		builder.priority = RequestPriority.HIGH;

		return new ForwardingTarget(builder);
	}

	/**
	 * Posts the Gson JSON of the model. Unlike the fetch methods there is no transformer and no
	 * parsing, so the subscriber gets the raw Response<String> and checks its status itself.
	 */
	public Observable<Response<String>> postReview(ReviewModel model) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255791368354137L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255795663321433L), StringDecoder.decode(-255787073386841L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		var json = new Gson().toJson(model);
		return api.createReview(apiKey, json);
	}

	public Observable<Response<String>> updateReview(ReviewModel model) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255774188484953L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255778483452249L), StringDecoder.decode(-255769893517657L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		var json = new Gson().toJson(model);
		// model.id is passed as its own argument, next to the JSON of the whole model.
		return api.updateReview(apiKey, model.id, json);
	}

	public Observable<Response<String>> uploadSyncData(SyncData syncData) {
		// Serialization happens before the key is built here; the two steps are independent, so
		// the order changes nothing.
		var json = new Gson().toJson(syncData);

		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255649634433369L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255636749531481L), StringDecoder.decode(-255628159596889L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return api.uploadSyncData(apiKey, json);
	}

	public Observable<Response<String>> uploadUser(UserModel userModel) {
		var api = ApiClient.getInstance().create2();
		var apiKey = StringDecoder.decode(-255683994171737L);
		try {
			apiKey = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
					.replace(StringDecoder.decode(-255671109269849L), StringDecoder.decode(-255662519335257L));
		} catch (Exception e) {
			e.printStackTrace();
		}

		var json = new Gson().toJson(userModel);
		// The user model is sent as Gson JSON, and the raw Response is returned unparsed.
		return api.uploadUser(apiKey, json);
	}

	public static final int NONE = 0;

	static {
		// decodes one string when the class loads
		StringDecoder.decode(-256268109723993L);
	}
}
