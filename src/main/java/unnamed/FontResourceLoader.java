package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontResourceLoader {
  @SuppressLint("BanConcurrentHashMap")
  public ConcurrentHashMap<Long, FontInfo> typefaceCache = new ConcurrentHashMap<Long, FontInfo>();
  /**
   * Interface used to extract attributes of a single font file.  Used as callback in the
   * {@link #selectBestMatch} method.
   * @param <T> The type whose attributes will be extracted.
   */
  public interface FontAttributes<T> {
    /** Returns the weight of the given font. */
    public int getWeight(T t);
    /**
     * Returns true if the font is italic, or false if it is upright.
     */
    public boolean isItalic(T t);
  }

  /**
   * Selects the font whose weight and italic flag are closest to the given style.
   *
   * @param fonts A collection of fonts.
   * @param style A target font style.
   * @param styleExtractor A {@link FontAttributes} which can extract attributes from T.
   * @param <T> A type representing a font.
   * @return The closest match, or null if {@code fonts} is empty.
   */
  public static <T> T selectBestMatch(T[] fonts, int style, FontAttributes<T> styleExtractor) {
    // Plain styles target weight 400 and bold styles 700. Weight distance counts double and an
    // italic mismatch adds one. For example, a 500 italic font against plain style scores 100*2+1
    // = 201.
    final int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
    final boolean targetItalic = (style & Typeface.ITALIC) != 0;
    T best = null;
    int bestScore = Integer.MAX_VALUE;
    for (T font : fonts) {
      final int score = Math.abs(styleExtractor.getWeight(font) - targetWeight) * 2
          + (styleExtractor.isItalic(font) == targetItalic ? 0 : 1);
      // The strict comparison keeps the first font on ties, and an empty array returns null.
      if (best == null || bestScore > score) {
        best = font;
        bestScore = score;
      }
    }
    return best;
  }
  /**
   * Copies the stream into a temporary file and loads the typeface from that file. Returns null if
   * no file is available, if copying fails, or if loading throws.
   */
  public Typeface createFromInputStream(Context context, InputStream is) {
      final File tmpFile = AppCompatDelegateImpl.e.X(context);
      if (tmpFile == null) {
          return null;
      }
      try {
          if (AppCompatDelegateImpl.e.v(tmpFile, is)) {
              return Typeface.createFromFile(tmpFile.getPath());
          }
          return null;
      } catch (RuntimeException e) {
          return null;
      } finally {
          // Runs on success too, so the temporary file never outlives the call once it was
          // created.
          tmpFile.delete();
      }
  }

  /**
   * Same steps as createFromInputStream, but the resource with this id is copied into the file
   * instead.
   */
  public Typeface createFromResources(
      Context context, Resources resources, int id, String path, int style) {
      final File tmpFile = AppCompatDelegateImpl.e.X(context);
      if (tmpFile == null) {
          return null;
      }
      try {
          if (AppCompatDelegateImpl.e.u(tmpFile, resources, id)) {
              return Typeface.createFromFile(tmpFile.getPath());
          }
          return null;
      } catch (RuntimeException e) {
          return null;
      } finally {
          tmpFile.delete();
      }
  }
  public Typeface createFromFontInfo(
      Context context,
      FontInfo fontInfo,
      Resources resources,
      int style) {
    throw null;
  }

  public Typeface createFromFontFiles(
      Context context, CancellationSignal signal, FontFile[] files, int style) {
    throw null;
  }
}
