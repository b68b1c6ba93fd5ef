/*
 * Shows selectable city chips in a RecyclerView and keeps the selection inside the OptionItem
 * objects themselves. Binding paints each chip from its selected flag. A tap flips that flag and
 * repaints the chip in place without notifying the adapter. The caller reads the choices back from
 * the same list it passed in, either at construction or through updateList.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AllCitiesAdapter extends RecyclerView.Adapter<AllCitiesAdapter.ViewHolder> {


    Context mContext;
    ArrayList<OptionItem> optionItems;


    public AllCitiesAdapter(Context mContext, ArrayList<OptionItem> optionItems) {
        this.mContext = mContext;
        this.optionItems = optionItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_cities, parent, false); //ViewHolder
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Selected chips use the selected color for both the text and the card stroke. Unselected
        // ones use a fixed dark gray text and the unselected stroke color.
        if (optionItems.get(position).getSelected()) {
            holder.txtName.setTextColor(mContext.getColor(R.color.colorSelected));
            holder.mcvRating.setStrokeColor(mContext.getColor(R.color.colorSelected));
        } else {
            holder.txtName.setTextColor(Color.parseColor("#3c3c3c"));
            holder.mcvRating.setStrokeColor(mContext.getColor(R.color.colorCityUnselected));
        }

        // Picks the English or Arabic name according to the app language, via AppUtils.
        holder.txtName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, optionItems.get(position).getNameEN(), optionItems.get(position).getNameAR()));

        // The click toggles the item's selected flag and recolors only this holder. Other rows and
        // the adapter are not notified, so only this row's chip is updated to match the model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionItems.get(position).getSelected()) {
                    optionItems.get(position).setSelected(false);
                    holder.txtName.setTextColor(mContext.getColor(R.color.colorDefaultTxt));
                    holder.mcvRating.setStrokeColor(mContext.getColor(R.color.colorCityUnselected));
                } else {
                    optionItems.get(position).setSelected(true);
                    holder.txtName.setTextColor(mContext.getColor(R.color.colorSelected));
                    holder.mcvRating.setStrokeColor(mContext.getColor(R.color.colorSelected));
                }

            }
        });
    }


    /**
     * Swaps in a new list reference and rebinds every row, so the chips repaint from the new
     * items' flags.
     */
    public void updateList(ArrayList<OptionItem> optionItems) {
        this.optionItems = optionItems;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return optionItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        MaterialCardView mcvRating;


        public ViewHolder(View itemView) {
            super(itemView);
            mcvRating = itemView.findViewById(R.id.mcvRating);
            txtName = itemView.findViewById(R.id.txtName);

        }
    }

    public interface OrderAccessroiClick {
        void onAccessroiyClick(View view, int pos);
    }
}
