package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson shape of the translation service's answer: the text comes back in sentences.
 */
public class TranslateResponse {
    @SerializedName("sentences")
    public List<Sentence> sentences;

    public static class Sentence {
        @SerializedName("trans")
        public String trans;
    }
}
