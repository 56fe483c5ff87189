/*
 * Appends each sentence's trans text in list order with no separator; null sentences and null
 * texts are skipped, and a null response or sentence list gives the same result as no sentences.
 */
package unnamed;

import io.reactivex.functions.Function;

/**
 * Joins the translated sentences into one text ("" when there are none).
 */
public final class TranslationMapper implements Function<TranslateResponse, String> {
    @Override
    public String apply(TranslateResponse response) {
        StringBuilder builder = new StringBuilder();
        if (response != null && response.sentences != null) {
            for (TranslateResponse.Sentence sentence : response.sentences) {
                if (sentence != null && sentence.trans != null) {
                    builder.append(sentence.trans);
                }
            }
        }
        return builder.toString();
    }
}
