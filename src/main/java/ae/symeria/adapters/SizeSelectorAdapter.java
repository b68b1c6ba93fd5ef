/*
 * Shows a list of order sizes as tappable chips, each with a title and a size line, and keeps at
 * most one chip selected after any tap. The selected flag lives on each OrderType in the shared
 * list, so a click changes that flag and then asks RecyclerView to rebind every row. Binding reads
 * the flag and picks the brown or light style. Tapping the selected chip clears it, leaving none
 * selected.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.entities.OrderType;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SizeSelectorAdapter extends RecyclerView.Adapter<SizeSelectorAdapter.ViewHolder>
{
    Context mContext;
    OrderItemCallBack listener;
    ArrayList<OrderType> arrayList;

    public SizeSelectorAdapter(Context mContext, ArrayList<OrderType> arrayList, OrderItemCallBack listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_size_selection, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every item's selected flag to the given value and rebinds all rows. With false it
     * clears the whole list, which the click handler needs before it selects the tapped item.
     */
    private void clearAllButOneSelected(Boolean aBoolean) {
        for(int i=0; i < arrayList.size(); i++)
        {
            arrayList.get(i).setSelected(aBoolean);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SizeSelectorAdapter.ViewHolder viewHolder, final int i)
    {
        viewHolder.tvDay.setText(arrayList.get(i).getTitle());
        viewHolder.tvDaySub.setText(arrayList.get(i).getSize());
        // The bold label is always hidden, so every row shows only the regular title and the size
        // line.
        viewHolder.tvDayBold.setVisibility(View.GONE);
        viewHolder.tvDay.setVisibility(View.VISIBLE);
        // Each branch sets the background, both text colours and the title font, so a recycled row
        // never keeps the style of the row it showed before.
        if (arrayList.get(i).getSelected()) {
            viewHolder.rl.setBackgroundResource(R.drawable.day_brwon_bg);
            viewHolder.tvDay.setTextColor(mContext.getColor(R.color.colorDot));
            viewHolder.tvDaySub.setTextColor(mContext.getColor(R.color.colorDot));

            Utils.FontUtils.applyFonts(mContext, AppConstants.FONT_SEMI_BOLD_POP, viewHolder.tvDay);
        } else {
            viewHolder.rl.setBackgroundResource(R.drawable.day_light_bg);
            viewHolder.tvDay.setTextColor(Color.parseColor("#a6a6a6"));
            viewHolder.tvDaySub.setTextColor(Color.parseColor("#a6a6a6"));
            Utils.FontUtils.applyFonts(mContext, AppConstants.FONT_REGULAR_POP, viewHolder.tvDay);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with items A, B, C and B selected: tapping C clears all three and then
                // marks C, leaving only C selected. Tapping C again only unmarks C, so nothing is
                // selected.
                if(arrayList.get(i).getSelected())
                {
                    arrayList.get(i).setSelected(false);
                }else {
                    clearAllButOneSelected(false);
                    arrayList.get(i).setSelected(true);
                }
                // Rebinding every row redraws both the old and the new selection and gives each
                // row a listener for its current position.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        AppCompatTextView tvDay, tvDayBold, tvDaySub;
        RelativeLayout rl;

        public ViewHolder(View view)
        {
            super(view);

            tvDay = view.findViewById(R.id.tvDay);

            tvDaySub = view.findViewById(R.id.tvDaySub);
            rl = view.findViewById(R.id.rl);
            tvDayBold = view.findViewById(R.id.tvDayBold);
        }
    }
}
