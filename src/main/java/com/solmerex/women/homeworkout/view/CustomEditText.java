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
  public List<String> fontPaths = Arrays.asList(
      "fonts/HelveticaNeue.otf",
      "fonts/HelveticaNeue_Bold.otf",
      "fonts/BarlowCondensed-SemiBold.ttf",
      "fonts/UTM-Yen-Tu.ttf"
  );

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attribute indexes: 5 is the font index into fontPaths (default 0), 4 is the selected state,
    // and 2/3/1/0 are the start/top/end/bottom drawables. A font index outside 0..3 throws and is
    // caught below, leaving the default typeface.
    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
      int selecttedFont = a.getInt(5, 0);
      boolean selected = a.getBoolean(4, false);
      Drawable start = a.getDrawable(2);
      Drawable top = a.getDrawable(3);
      Drawable end = a.getDrawable(1);
      Drawable bot = a.getDrawable(0);
      this.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bot);
      this.setSelected(selected);
      super.setTypeface(TypefaceCache.get(context, fontPaths.get(selecttedFont)));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }
}
