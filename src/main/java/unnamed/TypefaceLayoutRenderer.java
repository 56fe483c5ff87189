/*
 * Draws an emoji span by swapping in the metadata repository's typeface on the paint, drawing two
 * chars from the repository's char array, and then restoring the previous typeface.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

/**
 * A specific implementation of {@link EmojiSpanBase} that draws a custom
 * Typeface.
 */
public final class TypefaceLayoutRenderer extends EmojiSpanBase {
    public TypefaceLayoutRenderer(EmojiMetadata layout) {
        super(layout);
    }

    @Override
    public void draw(
            Canvas canvas,
            @SuppressLint("UnknownNullness") CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        EmojiManager emojiManager = EmojiManager.get();
        Objects.requireNonNull(emojiManager);
        EmojiMetadata metadata = this.metadata;
        Typeface typeface = metadata.repository.typeface;
        Typeface old = paint.getTypeface();
        paint.setTypeface(typeface);
        // Each emoji takes two chars in emojiCharArray, so metadata index 5 starts at offset 10
        // and draws chars 10 and 11.
        int emojiStart = metadata.index * 2;
        canvas.drawText(metadata.repository.emojiCharArray, emojiStart, 2, x, (float) y, paint);
        // Restoring means text drawn later with this paint keeps its own typeface.
        paint.setTypeface(old);
    }
}
