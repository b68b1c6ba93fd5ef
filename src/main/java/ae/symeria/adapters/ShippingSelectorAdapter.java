/*
 * Shows order types as a single-choice list. The selected row gets the day_brwon_bg background,
 * colorDot text and icon tint, and the semi-bold font; the others get grey and the regular font.
 * Selecting an item first clears every flag in the shared list, so at most one stays selected, and
 * tapping the selected item again leaves none selected. State lives in each OrderType's selected
 * flag and is redrawn with notifyDataSetChanged.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.entities.OrderType;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ShippingSelectorAdapter extends RecyclerView.Adapter<ShippingSelectorAdapter.ViewHolder> {

    Context mContext;
    OrderItemCallBack listener;
    ArrayList<OrderType> arrayList;

    public ShippingSelectorAdapter(Context context, ArrayList<OrderType> list, OrderItemCallBack listener) {
        this.mContext = context;
        this.listener = listener;
        this.arrayList=list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_selection, parent, false);
        return new ViewHolder(view);
    }

    // Sets the selection state of every item to the given value.
    private void clearAllButOneSelected(Boolean isSeclected) {

        for (int i=0;i<arrayList.size();i++) {
            arrayList.get(i).setSelected(isSeclected);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // tvDayBold is always hidden, and tvDay carries the title in both states.
        holder.tvDay.setText(arrayList.get(position).getTitle());
        holder.tvDayBold.setVisibility(View.GONE);
        holder.tvDay.setVisibility(View.VISIBLE);

        // The icon comes from the item's drawable id and is tinted on every bind. It is then set
        // as the start compound drawable, which follows layout direction in right-to-left locales.
        Drawable img = ContextCompat.getDrawable(mContext, arrayList.get(position).getIdDrawable());

        if (arrayList.get(position).getSelected()) {
            holder.rl.setBackgroundResource(R.drawable.day_brwon_bg);
            holder.tvDay.setTextColor(mContext.getColor(R.color.colorDot));
            holder.tvDay.setCompoundDrawableTintMode(PorterDuff.Mode.SRC_IN);
            img.setTint(mContext.getColor(R.color.colorDot));
            Utils.FontUtils.applyFonts(mContext, AppConstants.FONT_SEMI_BOLD_POP, holder.tvDay);

            holder.tvDay.setCompoundDrawablesRelativeWithIntrinsicBounds(img,
                    null, null, null);

        } else {
            holder.rl.setBackgroundResource(R.drawable.day_light_bg);
            holder.tvDay.setTextColor(Color.parseColor("#a6a6a6"));
            Utils.FontUtils.applyFonts(mContext, AppConstants.FONT_REGULAR_POP, holder.tvDay);
            img.setTint(Color.parseColor("#a6a6a6"));
            holder.tvDay.setCompoundDrawablesRelativeWithIntrinsicBounds(img,
                    null, null, null);

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With item A selected and B not, tapping B clears both and then selects B.
                // Tapping B again only clears it, leaving nothing selected.
                if (arrayList.get(position).getSelected()) {

                    arrayList.get(position).setSelected(false);
                } else {
                    clearAllButOneSelected(false);
                    arrayList.get(position).setSelected(true);
                }
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvDay, tvDayBold;
        RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);

            tvDay = view.findViewById(R.id.tvDay);
            rl = view.findViewById(R.id.rl);

            tvDayBold = view.findViewById(R.id.tvDayBold);

        }
    }
}
