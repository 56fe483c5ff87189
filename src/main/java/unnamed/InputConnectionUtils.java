/*
 * Static helpers for text input. One checks whether a single character is a surrogate; the other
 * writes surrounding text and two selection positions into an EditorInfo's extras bundle under
 * fixed keys.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class InputConnectionUtils {

    /**
     * Type 0 tests for a low surrogate, type 1 for a high surrogate, and any other type returns
     * false. The index must lie inside the text, or charAt throws.
     */
    public static boolean isSurrogateAt(CharSequence text, int index, int type) {
        switch (type) {
            case 0:
                return Character.isLowSurrogate(text.charAt(index));
            case 1:
                return Character.isHighSurrogate(text.charAt(index));
            default:
                return false;
        }
    }

    static final String EXTRA_SELECTION_HEAD = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD";
    static final String EXTRA_SELECTION_END = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END";
    private static final String EXTRA_SURROUNDING_TEXT = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT";


    public static void setSurroundingText(
            final EditorInfo editorInfo,
            final CharSequence surroundingText,
            int cursorPosition,
            int anchorPosition) {
        // The bundle is created when it is missing, so the caller does not need to prepare extras
        // first.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        final CharSequence surroundingTextToStore;
        if (surroundingText == null) {
            surroundingTextToStore = null;
        } else {
            // SpannableStringBuilder copies the text and its spans, so later edits to the caller's
            // text do not change what is stored.
            surroundingTextToStore = new SpannableStringBuilder(surroundingText);
        }
        editorInfo.extras.putCharSequence(EXTRA_SURROUNDING_TEXT, surroundingTextToStore);
        // The cursor position is stored under the HEAD key and the anchor position under the END
        // key.
        editorInfo.extras.putInt(EXTRA_SELECTION_HEAD, cursorPosition);
        editorInfo.extras.putInt(EXTRA_SELECTION_END, anchorPosition);
    }

    public static final String[] EMPTY_STRINGS = {};

}
