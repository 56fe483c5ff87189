/*
 * Turns an AES-encrypted response string into a ReviewModelResponse by decrypting it with a key
 * from StringDecoder and parsing the text as JSON with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.review.ReviewModelResponse;

import io.reactivex.functions.Function;

public final class ReviewResponseParser implements Function<String, ReviewModelResponse> {
    public static final ReviewResponseParser INSTANCE = new ReviewResponseParser();


    @Override
    public ReviewModelResponse apply(String stringReviewModelResponse) {
        ReviewModelResponse reviewModelResponse;
        try {
            String key = StringDecoder.decode(-257174347823449L);
            String decode = new String(AppUtils.decryptAes(stringReviewModelResponse, key));
            Gson gson = new Gson();
            reviewModelResponse = gson.fromJson(decode, ReviewModelResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            reviewModelResponse = new ReviewModelResponse();
        }
        return reviewModelResponse;
    }
}
