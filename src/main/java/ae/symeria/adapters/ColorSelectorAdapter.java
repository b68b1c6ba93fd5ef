/*
 * Shows color swatches built from OrderType items and lets the user select at most one.
 * onBindViewHolder tints every image of a row with the color parsed from the item's title. It
 * shows ivBigO and ivBorder for the selected item and ivSmallO for the others. The click handler
 * changes the selected flags on the shared list and redraws every row.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorSelectorAdapter extends RecyclerView.Adapter<ColorSelectorAdapter.ViewHolder> {
    Context mContext;
    OrderItemCallBack listener;
    ArrayList<OrderType> arrayList;

    public ColorSelectorAdapter(Context mContext, ArrayList<OrderType> arrayList, OrderItemCallBack listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_selection, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every item's selected flag to isSelected and redraws all rows.
     */
    private void clearAllButOneSelected(Boolean isSelected) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for anything else, so each title must be a color string.
        holder.ivBigO.setColorFilter(Color.parseColor(arrayList.get(position).getTitle()));
        holder.ivBorder.setColorFilter(Color.parseColor(arrayList.get(position).getTitle()));
        holder.ivSmallO.setColorFilter(Color.parseColor(arrayList.get(position).getTitle()));
        if (arrayList.get(position).getSelected()) {
            holder.ivBigO.setVisibility(View.VISIBLE);
            holder.ivBorder.setVisibility(View.VISIBLE);
            holder.ivSmallO.setVisibility(View.INVISIBLE);
        } else {
            holder.ivBigO.setVisibility(View.INVISIBLE);
            holder.ivBorder.setVisibility(View.INVISIBLE);
            holder.ivSmallO.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deselect if selected, otherwise select only this item
                if (arrayList.get(position).getSelected()) {
                    arrayList.get(position).setSelected(false);

                } else {
                    // Clearing every item before selecting the tapped one keeps at most one swatch
                    // selected at a time.
                    clearAllButOneSelected(false);
                    arrayList.get(position).setSelected(true);
                }

                // Redraws every swatch, since a new selection also changes how the previously
                // selected swatch looks.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBorder, ivBigO, ivSmallO;


        public ViewHolder(View itemView) {
            super(itemView);
            ivBorder = itemView.findViewById(R.id.ivBorder);
            ivBigO = itemView.findViewById(R.id.ivBigO);
            ivSmallO = itemView.findViewById(R.id.ivSmallO);
        }
    }

}
