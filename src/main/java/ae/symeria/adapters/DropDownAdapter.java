/*
 * Lists drop-down choices as text rows. Each row shows the Arabic name when the app language is
 * Arabic or custom Arabic is forced, and the English name otherwise. Tapping a row hands the item
 * and position to DropDownClickListener and then rebinds every row. updateAdapter replaces the
 * list and redraws.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.DropDownObject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.PackagesViewHolder> {

    private Context context;
    private ArrayList<DropDownObject> arrayList;
    private DropDownClickListener onViewClickListener;
    /**
     * Forces Arabic names even when the app language is not Arabic. It takes effect on the next
     * bind, so it should be set before the list is shown or followed by a redraw.
     */
    boolean isCustomArabic = false;

    public DropDownAdapter(Context mContext, ArrayList<DropDownObject> arrayList, DropDownClickListener onViewClickListener) {
        this.context = mContext;
        this.arrayList = arrayList;
        this.onViewClickListener = onViewClickListener;
    }

    public void setCustomArabic(boolean isCustomArabic) {
        this.isCustomArabic = isCustomArabic;
    }

    public void updateAdapter(ArrayList<DropDownObject> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PackagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drop_down, parent, false);
        return new PackagesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PackagesViewHolder holder, int position) {
        DropDownObject item = arrayList.get(position);

        // Uses the trimmed Arabic name when it is non-null and falls back to the English name
        // otherwise.
        if (AppUtils.isArabic(context) || isCustomArabic) {
            holder.tvTitle.setText(item.getNameAr() != null ? item.getNameAr().trim() : item.getNameEn());
        } else {
            holder.tvTitle.setText(item.getNameEn());
        }
        // Trims whatever text was set, so English names end up trimmed too.
        holder.tvTitle.setText(holder.tvTitle.getText().toString().trim());


        // The listener runs before notifyDataSetChanged, so any change it makes to the items is
        // shown when every row rebinds.
        holder.itemView.setOnClickListener(v -> {
            onViewClickListener.onViewClick(item, position);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class PackagesViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public PackagesViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Receives the tapped item and its bind-time position.
     */
    public interface DropDownClickListener {
        public void onViewClick(DropDownObject item, int position);
    }
}
