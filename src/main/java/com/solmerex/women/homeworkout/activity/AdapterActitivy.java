/*
 * Renders activity feed entries as RecyclerView rows. onCreateViewHolder inflates
 * adapter_activity, and ButterKnife fills the holder. onBindViewHolder then sets colors, the
 * certificate banner, the success icon and the title text by entry type, and formats the entry's
 * date as a relative or absolute time. The public activities list starts empty, and the adapter
 * itself never changes it. getItemCount simply follows its size, so whoever fills the list must
 * also notify the adapter.
 */
package com.solmerex.women.homeworkout.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import androidx.core.content.ContextCompat;
import unnamed.StringDecoder;

public class AdapterActitivy extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ActivityModel> activities;
    public Context context;

    public AdapterActitivy(Context context, String classId) {
        this.context = context;
        activities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        ActivityModel model = activities.get(pos);
        if (model == null) return;
        // Hides the divider on the last row. For example, with 5 entries, pos 4 gives 4 <= 4, so
        // the divider is GONE.
        holder.viewDivider.setVisibility(activities.size() - 1 <= pos ? View.GONE : View.VISIBLE);
        ActivityDataModel activityDataModel = model.dataModel;
        int type = model.type;
        long dateTime = model.date;
        String userName = model.userName;
        // Certificate entries (type 3) get white text on the certificate background. Every other
        // type gets black on white.
        holder.tvTitle.setTextColor(ContextCompat.getColor(context,
                type == 3 ? R.color.app_white : R.color.app_black));
        holder.viewActivity.setBackgroundColor(
                ContextCompat.getColor(context, type == 3 ? R.color.color_bg_activity_certificate : R.color.app_white));
        // The certificate banner shows on certificate entries; other types remove it with GONE.
        holder.ivCertificateBanner.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        if (holder.viewDivider != null) {
            holder.viewDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.app_line));
        }
        String contentText = "";
        // Holders are recycled, so the icon is reset here. Only the achievement and certificate
        // branches make it visible again.
        holder.ivSuccess.setVisibility(View.GONE);
        switch (type) {
            case 0: {
                contentText = context.getString(R.string.activity_title_join);
                holder.ivSuccess.setVisibility(View.GONE);
            }
            break;
            case 1: {
                contentText = context.getString(R.string.activity_title_dailygoal);
                holder.ivSuccess.setVisibility(View.GONE);
            }
            break;
            // Maps achievementIndex to a text, some with a count argument. For example, index 2
            // gives the full-body text with 14 and index 11 the cardio text with 30. Other indexes
            // use a StringDecoder string.
            case 2: {
                if (activityDataModel != null) {
                    int achievementIndex = activityDataModel.achievementIndex;
                    String info1 = "";
                    switch (achievementIndex) {
                        case 1: {
                            info1 = context.getString(R.string.ach_day_fullbody, String.valueOf(7));
                        }
                        break;
                        case 2: {
                            info1 = context.getString(R.string.ach_day_fullbody, String.valueOf(14));
                        }
                        break;
                        case 3: {
                            info1 = context.getString(R.string.ach_finish_fullbody);
                        }
                        break;
                        case 4: {
                            info1 = context.getString(R.string.ach_day_abs, String.valueOf(7));
                        }
                        break;
                        case 5: {
                            info1 = context.getString(R.string.ach_day_abs, String.valueOf(14));
                        }
                        break;
                        case 6: {
                            info1 = context.getString(R.string.ach_finish_abs);
                        }
                        break;
                        case 7: {
                            info1 = context.getString(R.string.ach_day_butt, String.valueOf(7));
                        }
                        break;
                        case 8: {
                            info1 = context.getString(R.string.ach_day_butt, String.valueOf(14));
                        }
                        break;
                        case 9: {
                            info1 = context.getString(R.string.ach_finish_butt);
                        }
                        break;
                        case 10: {
                            info1 = context.getString(R.string.ach_min_cardio, String.valueOf(10));
                        }
                        break;
                        case 11: {
                            info1 = context.getString(R.string.ach_min_cardio, String.valueOf(30));
                        }
                        break;
                        case 12: {
                            info1 = context.getString(R.string.ach_min_hiit, String.valueOf(15));
                        }
                        break;
                        case 13: {
                            info1 = context.getString(R.string.ach_thor_arm);
                        }
                        break;
                        case 14: {
                            info1 = context.getString(R.string.ach_iron_leg);
                        }
                        break;
                        default: {
                            info1 = StringDecoder.decode(-248438384343385L);
                        }
                        break;
                    }
                    // The icon drawable comes from AppUtils for the same index, independent of the
                    // text chosen above.
                    int resId = AppUtils.getAchievementDrawableEnabled(achievementIndex);
                    contentText = context.getString(R.string.activity_title_achievement, info1);
                    // Replaces the white background set above, so achievement rows get their own
                    // color.
                    holder.viewActivity.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_review));
                    if (holder.ivSuccess != null) {
                        holder.ivSuccess.setVisibility(View.VISIBLE);
                        holder.ivSuccess.setImageResource(resId);
                    }
                }
            }
            break;
            case 3: {
                contentText = context.getString(R.string.activity_title_certificate);
                if (holder.ivSuccess != null) {
                    holder.ivSuccess.setVisibility(View.VISIBLE);
                    holder.ivSuccess.setImageResource(R.drawable.vector_class_success);
                }
                // Overrides the app_line divider color set above, for certificate rows only.
                if (holder.viewDivider != null) {
                    holder.viewDivider.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_divider_activity_certificate));
                }
            }
            break;
        }
        // Types outside 0 to 3 leave contentText empty, so the title holds only the user name. The
        // string is parsed as HTML so markup in the resource renders: legacy mode from Android N,
        // the one-argument form before that.
        String title = context.getString(R.string.activity_title, userName, contentText);
        holder.tvTitle.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(title));
        // Relative time for recent entries, full date after three days
        long elapsed = System.currentTimeMillis() - dateTime;
        Resources resources = context.getResources();
        String timeText;
        if (elapsed < 60000L) {
            timeText = context.getString(R.string.all_just_now);
        } else if (elapsed < 3600000L) {
            // Integer division rounds down. For example, 150000 ms gives 2 minutes, and the
            // quantity string picks the plural form for 2.
            int count = (int) (elapsed / 60000L);
            timeText = resources.getQuantityString(R.plurals.time_minutes, count, Integer.valueOf(count));
        } else if (elapsed < 86400000L) {
            int count = (int) (elapsed / 3600000L);
            timeText = resources.getQuantityString(R.plurals.time_hours, count, Integer.valueOf(count));
        } else if (elapsed <= 259200000L) {
            // Here elapsed is at most 259200000, which fits in an int, so casting before the
            // division keeps the value. Exactly 3 days still shows "3 days" because the bound is
            // inclusive.
            int count = (int) elapsed / 86400000;
            timeText = resources.getQuantityString(R.plurals.time_days, count, Integer.valueOf(count));
        } else {
            Date date = new Date(dateTime);
            // Past three days, the full date is formatted in the device's default locale and time
            // zone.
            timeText = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()).format(date);
        }
        holder.tvTime.setText(timeText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_activity, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewActivity)
        public RelativeLayout viewActivity;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.ivSuccess)
        public ImageView ivSuccess;
        @BindView(R.id.ivCertificateBanner)
        public ImageView ivCertificateBanner;
        @BindView(R.id.viewDivider)
        public View viewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
