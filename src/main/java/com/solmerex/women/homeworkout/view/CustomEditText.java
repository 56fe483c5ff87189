/*
 * An edit text that reads the CustomTextView styleable attributes from XML. They pick one of four
 * bundled fonts, set relative compound drawables and set the initial selected state. ctvTextFont
 * is an index into fontPaths: 0 is the first font, and 0 is used when the attribute is absent.
 * Typefaces are fetched through TypefaceCache.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.widget.AppCompatEditText;
import com.solmerex.women.burnfat.homeworkout.R;
import unnamed.TypefaceCache;

public class CustomEditText extends AppCompatEditText {
  /**
   * The list order is the contract for ctvTextFont, so reordering it changes the font of every XML
   * use.
   */
  public List<String> fontPaths = Arrays.asList(
      "fonts/HelveticaNeue.otf",
      "fonts/HelveticaNeue_Bold.otf",
      "fonts/BarlowCondensed-SemiBold.ttf",
      "fonts/UTM-Yen-Tu.ttf"
  );

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A font index outside 0..3 throws and is caught below, leaving the default typeface.
    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
      int selecttedFont = a.getInt(R.styleable.CustomTextView_ctvTextFont, 0);
      boolean selected = a.getBoolean(R.styleable.CustomTextView_ctvSelected, false);
      Drawable start = a.getDrawable(R.styleable.CustomTextView_ctvDrawableStart);
      Drawable top = a.getDrawable(R.styleable.CustomTextView_ctvDrawableTop);
      Drawable end = a.getDrawable(R.styleable.CustomTextView_ctvDrawableEnd);
      Drawable bot = a.getDrawable(R.styleable.CustomTextView_ctvDrawableBottom);
      // Start and end are relative, so they swap sides in right-to-left layouts. A missing
      // attribute gives null and leaves that side empty.
      this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bot);
      this.setSelected(selected);
      super.setTypeface(TypefaceCache.get(context, fontPaths.get(selecttedFont)));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Recycling in finally releases the TypedArray even when the font lookup throws.
      if (a != null) {
        a.recycle();
      }
    }
  }
}
