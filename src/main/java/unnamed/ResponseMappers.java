package unnamed;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.functions.Function;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Mappers of raw server replies.
 */
public final class ResponseMappers {

    /** The class config body ({class_overall, class_details}); any other reply is an error. */
    public static final Function<Response<String>, String> TO_CLASS_DATA = new Function<Response<String>, String>() {
        @Override
        public String apply(Response<String> response) {
            if (response.code() != 200 || response.body() == null) {
                throw new HttpException(response);
            }
            return response.body();
        }
    };

    /** The user's own review; with none (204) an empty review, whose rate is 0. */
    public static final Function<Response<String>, ReviewModel> TO_REVIEW = new Function<Response<String>, ReviewModel>() {
        @Override
        public ReviewModel apply(Response<String> response) {
            if (response.code() == 204) {
                return new ReviewModel();
            }
            if (!response.isSuccessful()) {
                throw new HttpException(response);
            }
            return new Gson().fromJson(response.body(), ReviewModel.class);
        }
    };
}
