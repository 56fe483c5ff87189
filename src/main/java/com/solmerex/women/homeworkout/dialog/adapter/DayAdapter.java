/*
 * Fills a horizontal-style day strip: each DayModel becomes a cell whose colours depend on whether
 * its date is today, later than now, or earlier. Today is decided by comparing formatted day
 * strings, and future versus past by comparing exact instants. A past cell is drawn highlighted
 * when its position equals the static selectedPosition. Each bind gives the row a click listener
 * built from the holder, the bind-time clock and the model.
 */
package com.solmerex.women.homeworkout.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.model.DayModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.StringUtils;
import unnamed.WeightDateClickListener;

/**
 * Shows one cell per DayModel. Today is orange, future days are gray and plain, and past days are
 * black. A past day at selectedPosition also gets a gray circle.
 */
public class DayAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public List<DayModel> dayList = new ArrayList<>();
    public DayCallback callback;

    /**
     * This is static, so every DayAdapter instance shares one selection; -1 matches no adapter
     * position, which means nothing is highlighted.
     */
    public static int selectedPosition = -1;

    public DayAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder mHolder = (ItemViewHolder) holder;
        if (dayList != null) {
            DayModel dayModel = dayList.get(position);
            // The butterknife-bound views and the context must all be present; otherwise the row
            // is left unstyled, without text and without a click listener.
            if (mHolder.tvWeekNum != null && mHolder.tvDayOfMonth != null && mContext != null) {

                Date currentDate = new Date();
                // The pattern has no time fields, so equal strings mean the same calendar day in
                // the default time zone.
                SimpleDateFormat df = new SimpleDateFormat("dd/MM, yyyy", Locale.getDefault());

                // This check has to come before the before() test. For example, with now at 08:00
                // and a model date of 23:59 the same day, both format to the same string and the
                // cell counts as today, even though the date is after now.
                if (TextUtils.equals(df.format(currentDate), df.format(dayModel.getDate()))) { // highlight ngay hien tai neu co
                    StringUtils.setTextColor(mContext, R.color.app_orange, mHolder.tvWeekNum);
                    mHolder.tvDayOfMonth.setBackground(mContext.getResources().getDrawable(R.drawable.bg_oranger_oval));
                    StringUtils.setTextColor(mContext, R.color.app_white, mHolder.tvDayOfMonth);
                } else if (currentDate.before(dayModel.getDate())) { // Neu la ngay tuong lai
                    StringUtils.setTextColor(mContext, R.color.app_gray, mHolder.tvWeekNum);
                    mHolder.tvDayOfMonth.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
                    StringUtils.setTextColor(mContext, R.color.app_line, mHolder.tvDayOfMonth);

                } else {
                    // The selection highlight applies only to past days. Today and future days
                    // ignore selectedPosition.
                    if (selectedPosition == mHolder.getAdapterPosition()) {
                        StringUtils.setTextColor(mContext, R.color.app_gray, mHolder.tvWeekNum);
                        mHolder.tvDayOfMonth.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_cricle));
                        StringUtils.setTextColor(mContext, R.color.app_black, mHolder.tvDayOfMonth);
                    } else {
                        StringUtils.setTextColor(mContext, R.color.app_gray, mHolder.tvWeekNum);
                        mHolder.tvDayOfMonth.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
                        StringUtils.setTextColor(mContext, R.color.app_black, mHolder.tvDayOfMonth);
                    }
                }

                mHolder.tvWeekNum.setText(dayModel.getDayOfWeek());
                mHolder.tvDayOfMonth.setText(dayModel.getDayOfMonth());

                // currentDate is captured at bind time, so the listener sees the clock as it was
                // when the row was last bound, not when it is clicked.
                mHolder.itemView.setOnClickListener(new WeightDateClickListener(mHolder,currentDate,dayModel));
            }
        }
    }


    @Override
    public int getItemCount() {
        // The count comes straight from dayList, so the list must be set before the RecyclerView
        // asks for items.
        return this.dayList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_week_num)
        public TextView tvWeekNum;

        @BindView(R.id.tv_day_of_month)
        public TextView tvDayOfMonth;
        /**
         * This is the enclosing adapter instance, kept so code that holds only the holder can
         * reach the adapter's list and callback.
         */
        public final DayAdapter adapter = DayAdapter.this;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public interface DayCallback {
        void onDayChanged();
    }
}
