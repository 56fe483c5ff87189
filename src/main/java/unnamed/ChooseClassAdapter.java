/*
 * Binds each ChooseClassModel in the public classes list to an inflated row and forwards row taps
 * to itemListener as adapter positions. The caller fills classes and sets itemListener after
 * construction. The row's name is colored orange when statusForcus is set and black otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.statistics.ChooseClassModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the statistics class filter: "all classes" first, then each joined class; the focused
 * one is highlighted.
 */
public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.ViewHolder> {
    public final Context context;
    public List<ChooseClassModel> classes = new ArrayList<>();
    /**
     * Optional: when it is null, taps on rows do nothing.
     */
    public ChooseClassItemListener itemListener;

    public ChooseClassAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_choose_class_statistic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChooseClassModel model = classes.get(position);
        holder.tvName.setText(model.getClassName());
        // The color is set again on every bind, so a recycled row that was focused turns black
        // when it shows an unfocused class.
        holder.tvName.setTextColor(ContextCompat.getColor(context, model.statusForcus ? R.color.app_orange : R.color.app_black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // The position is read when the tap happens, not taken from the bind argument,
                    // so it stays correct after items move. It can be RecyclerView.NO_POSITION
                    // (-1) if the row is no longer bound.
                    itemListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_class_name);
        }
    }
}
