/*
 * Shows a row of selectable day chips. Position 0 acts as a select-all toggle and positions 1 to 7
 * each toggle one day. Selection is kept in each OrderType's selected flag, which the click
 * handlers change directly before asking for a redraw, and onBindViewHolder turns that flag into a
 * bold brown chip or a plain light one. isAllSelected keeps the all chip in step: it becomes
 * selected once positions 1 to 7 all are, and deselecting any single day clears it.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.entities.OrderType;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DaysSelectionAddAdapter extends RecyclerView.Adapter<DaysSelectionAddAdapter.ViewHolder> {

    Context mContext;
    OrderItemCallBack listener;
    ArrayList<OrderType> arrayList;

    public DaysSelectionAddAdapter(Context mContext, ArrayList<OrderType> arrayList, OrderItemCallBack listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.arrayList = arrayList;
    }

    @NotNull
    @Override
    public DaysSelectionAddAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days_selection, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the selected flag of every item, position 0 included, to the given value and redraws
     * all rows. It serves the all chip's select and clear and the automatic select-all.
     */
    private void clearAllButOneSelected(Boolean isSelected) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts selected items from position 1 on, starting at 1 to stand for position 0. With six
     * days selected and a seventh tapped, j is 1+7=8, so every item, position 0 included, is
     * selected. Any other total only triggers a redraw, and position 0 keeps its state.
     */
    private void isAllSelected() {
        int j = 1;
        for (int k = 1; k < arrayList.size(); k++) {
            if (arrayList.get(k).getSelected())
                j++;
        }
        if (j == 8) {
            clearAllButOneSelected(true);
        } else
            notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NotNull DaysSelectionAddAdapter.ViewHolder holder, int position) {

        holder.tvDay.setText(arrayList.get(position).getTitle());
        holder.tvDayBold.setText(arrayList.get(position).getTitle());
        // A fresh listener is set on every bind because holders are recycled and each lambda
        // captures the position it was bound to. Positions above 7 are not given a listener here.
        switch (position) {
            case 0:
                holder.itemView.setOnClickListener(v -> {
                    // Tapping the all chip sets every item to the opposite of the all chip's own
                    // state: if it was selected everything clears, otherwise everything is
                    // selected.
                    if (arrayList.get(position).getSelected())
                        clearAllButOneSelected(false);
                    else
                        clearAllButOneSelected(true);
                });
                break;
            case 1:
                holder.itemView.setOnClickListener(v -> {
                    // Deselecting a single day also clears the all chip, since not every day is
                    // selected any more; selecting one leaves the all chip for isAllSelected to
                    // decide.
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 2:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 3:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 4:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 5:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 6:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            case 7:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                        arrayList.get(0).setSelected(false);
                    } else
                        arrayList.get(position).setSelected(true);
                    isAllSelected();
                });
                break;
            default:
                break;
        }


        // Selected rows show the bold view and hide the plain one, with a brown background and
        // colorDot text; unselected rows do the reverse, with the light background and a fixed
        // grey. The bold view is styled only in the selected branch because it is hidden
        // otherwise.
        if (arrayList.get(position).getSelected()) {
            holder.tvDay.setBackgroundResource(R.drawable.day_brwon_bg);
            holder.tvDayBold.setBackgroundResource(R.drawable.day_brwon_bg);
            holder.tvDay.setTextColor(mContext.getColor(R.color.colorDot));
            holder.tvDayBold.setTextColor(mContext.getColor(R.color.colorDot));
            holder.tvDayBold.setVisibility(View.VISIBLE);
            holder.tvDay.setVisibility(View.GONE);
        } else {
            holder.tvDayBold.setVisibility(View.GONE);
            holder.tvDay.setVisibility(View.VISIBLE);
            holder.tvDay.setBackgroundResource(R.drawable.day_light_bg);
            holder.tvDay.setTextColor(Color.parseColor("#4a4a4a"));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDay, tvDayBold;

        public ViewHolder(View itemView) {
            super(itemView);

            tvDay = itemView.findViewById(R.id.tvDay);
            tvDayBold = itemView.findViewById(R.id.tvDayBold);
        }
    }

}
