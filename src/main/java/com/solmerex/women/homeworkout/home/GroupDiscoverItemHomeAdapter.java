/*
 * Shows a list of ClassOverall records as RecyclerView cards, each filled in by its ViewHolder.
 * The adapter picks a full-width layout when the list holds exactly one item and the normal layout
 * otherwise, and ButterKnife binds both layouts to the same holder fields. On bind the holder sets
 * the banner, name, joined count, duration text, fire level and rating. For the user's own classes
 * it also reads the stored MyClass row and the exercise count through the adapter's shared
 * WorkoutDataManager to draw a completion percentage or a done mark. Taps on a card go to a
 * JoinClassClickListener built with the holder and its record.
 */
package com.solmerex.women.homeworkout.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.IntentUtils;
import unnamed.JoinClassClickListener;
import unnamed.WorkoutDataManager;

public class GroupDiscoverItemHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor replaces this with the caller's list reference itself, so later changes to
     * that list show up after a notify call; a null list reports zero items in getItemCount.
     */
    public List<ClassOverall> classOveralls = new ArrayList<>();
    public ItemClickListener listener;
    public String source;
    /**
     * Created once per adapter and shared by all holders for the progress reads done during bind.
     */
    public WorkoutDataManager dataManager;

    public GroupDiscoverItemHomeAdapter(Context context, List<ClassOverall> classOveralls, String source) {
        this.context = context;

        if (this.classOveralls.isEmpty()) {
            this.classOveralls = new ArrayList<>();
        }

        this.source = source;

        this.classOveralls.clear();
        this.classOveralls = classOveralls;

        dataManager = new WorkoutDataManager(context);
    }

    /**
     * Type 1 selects the full-width layout. It is returned for every row only when the list size
     * is exactly 1, so a lone class fills the row while two or more use the normal card.
     */
    @Override
    public int getItemViewType(int position) {
        if (classOveralls.size() == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_home_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_home_item_full, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        final ClassOverall classOverall = classOveralls.get(i);
        holder.onBindViewHolder(classOverall);
    }

    @Override
    public int getItemCount() {
        return classOveralls == null ? 0 : classOveralls.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        public ImageView ivBanner;
        @BindView(R.id.tv_class_name)
        public TextView tvClassName;
        @BindView(R.id.tv_joined)
        public TextView tvJoined;
        @BindView(R.id.tv_minute_per_day)
        public TextView tvMinutePerDay;
        @BindView(R.id.tv_rate)
        public TextView tvRate;
        @BindView(R.id.viewFire)
        public View viewFire;
        @BindView(R.id.iv_fire_one)
        public ImageView ivFireOne;
        @BindView(R.id.iv_fire_town)
        public ImageView ivFireTown;
        @BindView(R.id.iv_fire_three)
        public ImageView ivFireThree;
        @BindView(R.id.iv_star)
        public ImageView ivStar;
        @BindView(R.id.view_progress)
        public RelativeLayout viewProgress;
        @BindView(R.id.iv_done)
        public ImageView ivDone;
        @BindView(R.id.tv_percent)
        public CustomTextView tvPercent;
        @BindView(R.id.circle_progress)
        public CircleProgress circleProgress;
        @BindView(R.id.iv_premium)
        public AppCompatImageView ivPremium;

        public final GroupDiscoverItemHomeAdapter adapter = GroupDiscoverItemHomeAdapter.this;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class, which throws if any
            // id is missing, so after this line all fifteen fields are non-null.
            ButterKnife.bind(this, view);
        }

        /**
         * Fills every view from one record. A null record changes nothing, so a recycled card
         * keeps whatever the previous item set.
         */
        void onBindViewHolder(ClassOverall classOverall) {
            if (classOverall != null) {
                ivPremium.setVisibility(classOverall.isPremium ? View.VISIBLE : View.GONE);
                // A zero id means no banner is known for this class, and the image from the
                // previous bind stays.
                int drawableRes = IntentUtils.getBannerResId(classOverall.id);
                if (ivBanner != null && drawableRes != 0) {
                    ivBanner.setImageResource(drawableRes);
                }

                if (tvClassName != null) {
                    tvClassName.setText(classOverall.name);
                }

                // totalTime is in milliseconds: for example 1,800,000 gives 30.0, which is rounded
                // for the single-day minutes text.
                double minute = classOverall.totalTime / 60000.0;

                tvJoined.setText(context.getString(R.string.joined_total, String.valueOf(classOverall.memberJoined)));

                // Single-day classes show total minutes and hide the fire row; longer ones show a
                // week or day count with the fire level. For example, totalDay 14 gives remainder
                // 0 and the plural weeks string with 2, 7 gives the singular week string with 1,
                // and 10 gives the day string with 10.
                if (classOverall.totalDay <= 1) {
                    setFireVisible(false);
                    tvMinutePerDay.setText(context.getString(R.string.minute_total, String.valueOf(AppUtils.roundToInt(minute))));
                } else {
                    int remainder = classOverall.totalDay % 7;
                    if (remainder == 0) {
                        setFireVisible(true);
                        setFireLevel(classOverall.level);
                        int totalWeek = classOverall.totalDay / 7;
                        int resId = totalWeek > 1 ? R.string.all_total_weeks : R.string.all_total_week;
                        tvMinutePerDay.setText(context.getString(resId, totalWeek));
                    } else {
                        tvMinutePerDay.setText(context.getString(R.string.all_total_day, classOverall.totalDay));
                        setFireVisible(true);
                        setFireLevel(classOverall.level);
                    }
                }

                // The user's own classes show the progress area in place of the star, rating and
                // joined count.
                final boolean isMyClass = classOverall.isMyClass;

                ivStar.setVisibility(isMyClass ? View.GONE : View.VISIBLE);

                tvRate.setVisibility(isMyClass ? View.GONE : View.VISIBLE);

                tvJoined.setVisibility(isMyClass ? View.GONE : View.VISIBLE);

                viewProgress.setVisibility(isMyClass ? View.VISIBLE : View.GONE);

                // A member count of zero hides the joined text whatever isMyClass is.
                if (TextUtils.equals(String.valueOf(classOverall.memberJoined), "0")) {
                    tvJoined.setVisibility(View.GONE);
                }

                // Rating stays "0" when the record has none; a string that is not a number makes
                // parseDouble throw NumberFormatException, which ends the bind.
                String avgRating = classOverall.avgRating;
                String rating = "0";

                if (avgRating != null) {
                    double rate = Double.parseDouble(avgRating);
                    rating = AppUtils.formatDecimal1(rate);
                }

                if (tvRate != null) {
                    // For classes the user does not own, a rating text equal to "0" (including the
                    // no-rating default) hides the star and text with INVISIBLE, so they keep
                    // their space in the card.
                    if (!classOverall.isMyClass) {
                        tvRate.setVisibility(TextUtils.equals(rating, "0") ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                if (ivStar != null) {
                    if (!classOverall.isMyClass) {
                        ivStar.setVisibility(TextUtils.equals(rating, "0") ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                tvRate.setText(context.getString(R.string.rate_total, rating));

                // A new listener is set on every bind so that a recycled card acts on its current
                // record.
                itemView.setOnClickListener(new JoinClassClickListener(ViewHolder.this, classOverall));

                //update progress
                if (classOverall.isMyClass) {
                    // A lookup that throws is logged and treated like a missing row, which hides
                    // the progress area with INVISIBLE so it keeps its space.
                    MyClass myClass = null;
                    final String id = classOverall.id;

                    if (!TextUtils.isEmpty(id)) {
                        try {
                            myClass = dataManager.workoutDao.getClassByKey(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (myClass == null) {
                        viewProgress.setVisibility(View.INVISIBLE);
                    } else {
                        if (myClass.isJoined) {
                            viewProgress.setVisibility(View.VISIBLE);
                        }
                        ivDone.setVisibility(View.GONE);
                        int totalExercise = 0;
                        try {
                            totalExercise = dataManager.workoutDao.countExercises(classOverall.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Share of the class's exercises already counted: for example, 6 out of a
                        // totalExercice of 20 gives 30.0, shown through formatDecimal1 with a
                        // percent sign. A failed count leaves 0.
                        double percent = (double) (totalExercise * 100) / classOverall.totalExercice;

                        // A completed class swaps the percentage text and ring for the done mark.
                        if (myClass.isComplete) {
                            tvPercent.setVisibility(View.GONE);
                            circleProgress.setVisibility(View.GONE);
                            ivDone.setVisibility(View.VISIBLE);
                        } else {
                            if (tvPercent != null) {
                                tvPercent.setText(String.format("%s%%", AppUtils.formatDecimal1(percent)));
                                tvPercent.setVisibility(View.VISIBLE);
                                circleProgress.setVisibility(View.VISIBLE);
                                ivDone.setVisibility(View.GONE);
                            }
                        }

                        if (circleProgress != null) {
                            circleProgress.setMaxValue(classOverall.totalExercice);
                            // The ring's maximum is the class total, so value over max is the same
                            // fraction as the percentage text; a zero count is passed as 0.001
                            // rather than 0.
                            circleProgress.setValue(totalExercise == 0 ? 0.001f : totalExercise);
                        }
                    }
                }
            }
        }

        public void setFireVisible(boolean isVisible) {
            if (viewFire != null) {
                viewFire.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Levels 0, 1 and 2 light one, two or three flame icons through the selected state. Any
         * other level leaves the icons as the previous bind set them, which matters for recycled
         * cards.
         */
        public void setFireLevel(int level) {
            switch (level) {
                case 0:
                    ivFireOne.setSelected(true);
                    ivFireTown.setSelected(false);
                    ivFireThree.setSelected(false);
                    break;

                case 1:
                    ivFireOne.setSelected(true);
                    ivFireTown.setSelected(true);
                    ivFireThree.setSelected(false);
                    break;
                case 2:
                    ivFireOne.setSelected(true);
                    ivFireTown.setSelected(true);
                    ivFireThree.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    public interface ItemClickListener {

    }

}
