/*
 * Shows a list of options as a multi-select list. Each row shows the item's name and a checked or
 * unchecked icon taken from its selected flag. A tap flips that flag on the shared OptionItem and
 * rebinds the list. Selections live in the OptionItem objects themselves, so the caller reads them
 * back from the list it passed in.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.filter.OptionItem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ShippingOptionsAdapter extends RecyclerView.Adapter<ShippingOptionsAdapter.ViewHolder> {

    Context mContext;
    ArrayList<OptionItem> optionItems;

    public ShippingOptionsAdapter(Context context, ArrayList<OptionItem> list) {
        this.mContext = context;
        this.optionItems = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_options, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Selected rows tint the icon and name with colorDot. Unselected rows clear the filter and
        // use a fixed dark grey, so a recycled row never keeps the previous tint.
        if (optionItems.get(position).getSelected()) {
            holder.ivSelective.setBackgroundResource(R.drawable.checked);
            holder.ivSelective.setColorFilter(mContext.getColor(R.color.colorDot));
            holder.txtName.setTextColor(mContext.getColor(R.color.colorDot));
        } else {
            holder.ivSelective.setBackgroundResource(R.drawable.unchecked);
            holder.ivSelective.setColorFilter(null);
            holder.txtName.setTextColor(Color.parseColor("#3c3c3c"));
        }

        holder.txtName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, optionItems.get(position).getNameEN(), optionItems.get(position).getNameAR()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggling leaves the other items alone, so any number can be selected; rebinding
                // all rows refreshes every icon.
                optionItems.get(position).setSelected(!optionItems.get(position).getSelected());
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Swaps the list reference and rebinds, so the selection state shown comes from the new items.
     */
    public void updateList(ArrayList<OptionItem> list){

        this.optionItems=list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return optionItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtName;
        ImageView ivSelective;

        public ViewHolder(View view) {
            super(view);

            txtName = view.findViewById(R.id.txtName);
            ivSelective = view.findViewById(R.id.ivSelective);
        }
    }
}
