/*
 * Feeds a RecyclerView navigation menu from a list of MenuObject entries. Each row shows a title
 * and an icon, tinted as selected or unselected. The highlighted row is not kept in the adapter
 * but in the static AppConstants.MENU_SELECTED_INDEX, which onBindViewHolder compares with each
 * position and setSelectedRow rewrites. Row taps go to the NavigationCallbacks given through
 * setNavigationCallbacks, and until one is given, taps do nothing.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.NavigationCallbacks;
import ae.symeria.entities.MenuObject;
import ae.symeria.enumerations.NavigationMenuType;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<MenuObject> mData;
    private NavigationCallbacks mNavigationCallbacks;
    /**
     * View type returned for every position, since only one row layout exists.
     */
    private final int MENU_ITEM = 0;

    public NavigationDrawerAdapter(List<MenuObject> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference rather than copying it, then redraws all rows because no
     * per-item difference is worked out.
     */
    public void updateList(List<MenuObject> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setNavigationCallbacks(NavigationCallbacks navigationCallbacks) {
        this.mNavigationCallbacks = navigationCallbacks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.menu_row_item, viewGroup, false);
        return new NavigationDrawerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The same colour choice tints the title text and, through SRC_IN, the icon, so the
            // icon takes the colour while keeping its own shape.
            holder.textView.setTextColor(AppConstants.MENU_SELECTED_INDEX == position ? ContextCompat.getColor(mContext, R.color.colorMenuSelected) : ContextCompat.getColor(mContext, R.color.colorMenuUnSelected));
            holder.imageView.setColorFilter(AppConstants.MENU_SELECTED_INDEX == position ? ContextCompat.getColor(mContext, R.color.colorMenuSelected) : ContextCompat.getColor(mContext, R.color.colorMenuUnSelected), PorterDuff.Mode.SRC_IN);

            holder.textView.setText(mData.get(position).getTitle());
            holder.imageView.setImageResource(mData.get(position).getIconId());

            // A fresh click listener is attached on every bind because a recycled row would
            // otherwise keep the position and menu type of the item it showed before.
            handleRowEvents(holder.llContainer, position, mData.get(position).getNavigationMenuType());
        }
    }

    private void handleRowEvents(LinearLayout linearLayout, final int position, final NavigationMenuType type) {

        linearLayout.setOnClickListener(view -> {
            // The callback is read at click time, so a callback set after rows are bound still
            // receives their taps.
            if (mNavigationCallbacks != null)
                mNavigationCallbacks.onItemSelected(position, type);
        });
    }

    public void setSelectedRow(int position) {
        // Only positions below getItemCount() - 1 change the selection; with 5 items, positions 0
        // to 3 are accepted and 4 is ignored.
        if (position < getItemCount() - 1) {
            int lastPos = AppConstants.MENU_SELECTED_INDEX;
            AppConstants.MENU_SELECTED_INDEX = position;

            // Both the old and the new row are re-bound so the old one loses the selected colour
            // and the new one gains it; redrawing only the new row would leave two rows
            // highlighted.
            notifyItemChanged(lastPos);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty menu.
        return mData != null ? mData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        LinearLayout llContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.menu_title);
            imageView = itemView.findViewById(R.id.menu_image);
            llContainer = itemView.findViewById(R.id.container);
        }
    }
}
