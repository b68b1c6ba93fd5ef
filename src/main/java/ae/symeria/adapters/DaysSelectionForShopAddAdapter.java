/*
 * Shows a row of selectable day items backed by a shared list of OrderType entries, and each
 * entry's selected flag alone decides how its row looks. A tap on one of the first seven rows
 * flips that entry's flag and then rebinds every row through notifyDataSetChanged.
 * onBindViewHolder reads the flag to swap between a plain and a bold text view. Callers can
 * preselect entries through updateSelection with one-based ids and read the result back from the
 * same OrderType objects, which the adapter changes in place.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.OrderType;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DaysSelectionForShopAddAdapter extends RecyclerView.Adapter<DaysSelectionForShopAddAdapter.ViewHolder> {


    Context mContext;
    /**
     * Held by reference, not copied, so the selected flags set here are visible to whoever passed
     * the list in.
     */
    ArrayList<OrderType> arrayList;

    public DaysSelectionForShopAddAdapter(Context mContext, ArrayList<OrderType> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }


    /**
     * Marks entries selected from one-based ids: id 1 selects index 0 and id 7 selects index 6. It
     * only sets flags and never clears them, so earlier selections stay. An id of 0, or one larger
     * than the list size, makes get throw IndexOutOfBoundsException.
     */
    public void updateSelection(List<Long> intArray) {
        for (Long id : intArray) {
            arrayList.get(id.intValue() - 1).setSelected(true);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_days_selection, parent, false);
        return new ViewHolder(item);
    }


    /**
     * Sets every entry to the given flag, not all but one, and redraws all rows.
     */
    private void clearAllButOneSelected(Boolean isSelected) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    /**
     * The count starts at 1 and the scan starts at index 1, so index 0 counts as if selected
     * whatever its flag is. With eight entries and indices 1 to 7 all selected, the count reaches
     * exactly 8 and every entry, index 0 included, is set selected. Any other count only redraws.
     */
    private void isAllSelected() {
        int count = 1;
        for (int i = 1; i < arrayList.size(); i++) {
            if (arrayList.get(i).getSelected()) {
                count++;
            }

        }
        if (count == 8) {
            clearAllButOneSelected(true);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tvDay.setText(arrayList.get(position).getTitle());
        holder.tvDayBold.setText(arrayList.get(position).getTitle());


        // Only positions 0 through 6 receive a click listener, and each lambda captures the
        // position it was bound with and flips that entry's flag. The notifyDataSetChanged that
        // follows makes every visible row rebind, which repaints the tapped row and reattaches the
        // listeners.
        switch (position) {
            case 0:
                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                    } else {
                        arrayList.get(position).setSelected(true);
                    }

                    notifyDataSetChanged();

                });


                break;
            case 1:

                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                    } else {
                        arrayList.get(position).setSelected(true);
                    }

                    notifyDataSetChanged();

                });

                break;

            case 2:

                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                    } else {
                        arrayList.get(position).setSelected(true);

                    }

                    notifyDataSetChanged();

                });

                break;
            case 3:
                holder.itemView.setOnClickListener(v -> {


                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                    } else {
                        arrayList.get(position).setSelected(true);
                    }

                    notifyDataSetChanged();

                });

                break;
            case 4:

                holder.itemView.setOnClickListener(v -> {

                    if (arrayList.get(position).getSelected()) {

                        arrayList.get(position).setSelected(false);

                    } else {

                        arrayList.get(position).setSelected(true);

                    }

                    notifyDataSetChanged();

                });

                break;
            case 5:

                holder.itemView.setOnClickListener(v -> {
                    if (arrayList.get(position).getSelected()) {

                        arrayList.get(position).setSelected(false);

                    } else {
                        arrayList.get(position).setSelected(true);
                    }
                    notifyDataSetChanged();
                });

                break;
            case 6:
                holder.itemView.setOnClickListener(v -> {

                    if (arrayList.get(position).getSelected()) {
                        arrayList.get(position).setSelected(false);
                    } else {
                        arrayList.get(position).setSelected(true);
                    }
                    notifyDataSetChanged();
                });
                break;
        }


        // Exactly one of the two text views is visible at a time. A selected entry shows tvDayBold
        // on the brown background, and an unselected one shows tvDay on the light background with
        // a fixed grey text. The unselected branch leaves tvDayBold's styling alone because that
        // view is hidden.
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

    /**
     * Holds the two text views that carry the same title; which one is shown is decided on every
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDay;
        AppCompatTextView tvDayBold;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDayBold = itemView.findViewById(R.id.tvDayBold);

        }

    }
}
