/*
 * Fills an achievement share dialog from a UserAchievement during construction: the badge image,
 * an HTML congratulation line built from the user's configured name and the achievement name, and
 * the completion date. The achievement type then picks one of two panels. A 30-day training badge
 * shows the level row with each completed level selected; any other type shows exercise, minute
 * and calorie totals. A PhotoSaver is created over the share area, and the share buttons wired by
 * the binding class call hideControls before sharing through it. Each view write is skipped when
 * its field is null.
 */
package com.solmerex.women.homeworkout.dialog;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.TypeAch;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Date;
import java.util.List;

import unnamed.IntentUtils;
import unnamed.AppUtils;
import unnamed.BaseDialog;
import unnamed.GoogleLoginManager;
import unnamed.PhotoSaver;

public class DialogShareAchievement extends BaseDialog {

  @BindView(R.id.iv_achievement)
  public AppCompatImageView ivAchievement;
  @BindView(R.id.iv_beginner)
  public AppCompatImageView ivBeginner;
  @BindView(R.id.iv_intermediate)
  public AppCompatImageView ivIntermediate;
  @BindView(R.id.iv_advance)
  public AppCompatImageView ivAdvance;
  @BindView(R.id.tv_desc_dialog_congratulations)
  public CustomTextView tvDescDialogCongratulations;
  @BindView(R.id.tv_desc_achievement)
  public CustomTextView tvDescAchievement;
  @BindView(R.id.view_level_class)
  public View viewLevelClass;
  @BindView(R.id.view_share_achievement)
  public View viewShareAchievement;
  @BindView(R.id.iv_close)
  public View ivClose;
  @BindView(R.id.animation_view)
  public View animationView;
  @BindView(R.id.view_tracking)
  public View viewTracking;
  @BindView(R.id.tv_exercise)
  public TextView tvExercise;
  @BindView(R.id.tv_calories)
  public TextView tvCalories;
  @BindView(R.id.tv_minutes)
  public TextView tvMinutes;

  /**
   * May be null; the constructor then creates only the share helper and leaves every view as laid
   * out.
   */
  public UserAchievement achievement;
  public Activity activity;
  public PhotoSaver shareHelper;

  public DialogShareAchievement(Activity activity, int theme, UserAchievement achievement) {
    super(activity, theme);
    this.activity = activity;
    this.achievement = achievement;
    shareHelper = new PhotoSaver(activity, viewShareAchievement);
    shareHelper.listener = new PhotoSaver.ShareListener() {
    };
    if (this.achievement != null) {
      if (ivAchievement != null) {
        // Complete achievements get the enabled drawable for their index and incomplete ones the
        // disabled drawable, both looked up by AppUtils.
        ivAchievement.setImageResource(achievement.isComplete() ? AppUtils.getAchievementDrawableEnabled(
            this.achievement.getAchievementIndex())
            : AppUtils.getAchievementDrawableDisabled(this.achievement.getAchievementIndex()));
      }

      // A fresh InfoConfigModel merged by GoogleLoginManager supplies the name for the first
      // placeholder; the achievement name fills the second.
      InfoConfigModel configModel = GoogleLoginManager.mergeInfoConfig(context, new InfoConfigModel());
      String cText = context.getString(R.string.dialog_congratulations_desc, configModel.name,
          this.achievement.getAchName());
      Spanned spChecked;
      // API 24 and up use the flags overload of Html.fromHtml, and older releases only have the
      // single-argument form, so the markup renders on both.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        spChecked = Html.fromHtml(cText, Html.FROM_HTML_MODE_LEGACY);
      } else {
        spChecked = Html.fromHtml(cText);
      }
      if (tvDescDialogCongratulations != null) {
        tvDescDialogCongratulations.setText(spChecked);
      }
      if (tvDescAchievement != null) {
        // The Date constructor reads getTimeComplete as epoch milliseconds, and the shared
        // IntentUtils.dateFormat turns it into the completed-at text.
        String strTimeComplete =
            IntentUtils.dateFormat.format(new Date(this.achievement.getTimeComplete()));
        tvDescAchievement.setText(this.context.getResources()
            .getString(R.string.dialog_ach_comlete_at, strTimeComplete));
      }

      // Only TRAINNING30DAY counts; the two panels below are set as opposites, and INVISIBLE keeps
      // the hidden panel's space in the layout.
      boolean has30DayBadge = this.achievement.getTypeAchievement() == TypeAch.TRAINNING30DAY;

      if (viewLevelClass != null) {
        viewLevelClass.setVisibility(has30DayBadge ? View.VISIBLE : View.INVISIBLE);
      }

      if (viewTracking != null) {
        viewTracking.setVisibility(has30DayBadge ? View.INVISIBLE : View.VISIBLE);
      }

      // 30-day achievements show the completed levels, others show the workout totals
      if (has30DayBadge) {
        if (ivBeginner != null && ivIntermediate != null && ivAdvance != null) {
          List<Integer> listLevel = this.achievement.getListLevel();
          if (listLevel != null) {
            // Level 0 maps to beginner, 1 to intermediate and 2 to advance; other values match no
            // case and are skipped, and duplicates reselect the same view.
            for (int level : listLevel) {
              switch (level) {
                case 0:
                  if (ivBeginner != null) {
                    setLevelSelected(ivBeginner, true);
                  }
                  break;

                case 1:
                  if (ivIntermediate != null) {
                    setLevelSelected(ivIntermediate, true);
                  }
                  break;

                case 2:
                  if (ivAdvance != null) {
                    setLevelSelected(ivAdvance, true);
                  }
                  break;
              }
            }
          } else {
            // A null level list explicitly deselects all three level icons.
            setLevelSelected(ivBeginner, false);
            setLevelSelected(ivIntermediate, false);
            setLevelSelected(ivAdvance, false);
          }
        }
      } else {
        // Totals are filled only when all three are nonzero; if any is zero, the three text views
        // keep their layout text.
        if (this.achievement != null
            && this.achievement.getTotalExercise() != 0
            && this.achievement.getTotalCalories() != 0
            && this.achievement.getTotalTime() != 0) {
          if (tvExercise != null) {
            tvExercise.setText(String.valueOf(this.achievement.getTotalExercise()));
          }
          if (tvMinutes != null) {
            // Dividing by 60000.0 turns a millisecond total into minutes as a double, for example
            // 90000 becomes 1.5, before formatDecimal1 formats it.
            tvMinutes.setText(
                unnamed.AppUtils.formatDecimal1(this.achievement.getTotalTime() / 60000.0));
          }
          if (tvCalories != null) {
            tvCalories.setText(unnamed.AppUtils.formatDecimal1(this.achievement.getTotalCalories()));
          }
        }
      }
    }
  }

  public final void setLevelSelected(AppCompatImageView imageView, boolean selected) {
    if (selected) {
      imageView.setSelected(true);
    } else {
      imageView.setSelected(false);
    }
  }

  /**
   * Both BaseDialog hooks are empty because all setup runs in the constructor.
   */
  @Override public void initView() {

  }

  @Override public void initDialog() {

  }

  /**
   * The binding class calls this before every share, so the close icon and animation are already
   * gone when share is called.
   */
  public final void hideControls() {
    if (ivClose != null) ivClose.setVisibility(View.GONE);
    if (animationView != null) animationView.setVisibility(View.GONE);
  }
}
