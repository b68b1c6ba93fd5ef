/*
 * Shows a list of promo codes in a RecyclerView, mixing header rows and promo rows in one list.
 * Each PromoCodeItem's getHeader flag picks the row type in getItemViewType, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it from the item at the same position.
 * Promo rows show the code, minimum order, discount and a formatted expiry date, plus a copy icon
 * that puts the code on the clipboard. setArrayList swaps the whole list and redraws every row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PromoCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value falls back to the promo layout.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    /**
     * Positions index straight into this list, so header entries count as rows in getItemCount,
     * getItemViewType and onBindViewHolder alike.
     */
    private ArrayList<PromoCodeItem> arrayList;
    private Context mContext;

    public PromoCodeAdapter(Context mContext, ArrayList<PromoCodeItem> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * Replaces the list reference rather than merging, then notifyDataSetChanged rebinds all rows
     * because no finer change is reported.
     */
    public void setArrayList(ArrayList<PromoCodeItem> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // Headers reuse the address header layout; HeaderHolder looks up a tvHeader view
                // in it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_header, parent, false);
                return new HeaderHolder(view);
            case VIEW_TYPE_ITEM:
                View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_code, parent, false);
                return new ViewHolder(item_view);
            default:
                View def_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promo_code, parent, false);
                return new ViewHolder(def_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is read before the holder type is checked, so both row kinds take their data
        // from the same list entry.
        PromoCodeItem item = arrayList.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (item != null) {
                headerHolder.tvHeader.setText(item.getHeaderTitle());
            }

        } else if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            if (item != null) {
                itemHolder.tvTitle.setText(mContext.getString(R.string.discount_available));
                itemHolder.tvPromoCode.setText(item.getPromoCode());
                // Minimum order and discount are unboxed with doubleValue and go through the same
                // AED formatter.
                itemHolder.tvMinOrder.setText(AppUtils.getNumberTextAEDL(item.getMinOrder().doubleValue(), mContext));
                itemHolder.tvDiscount.setText(AppUtils.getNumberTextAEDL(item.getPromoValue().doubleValue(), mContext));
                // Reformats the expiry from the send format to the second display format with an
                // empty default; an empty result or any exception hides the expiry view, so a
                // recycled row never keeps an older date.
                try {
                    String displayDate = AppUtils.convertOneDateStringFormatToAnother(item.getExpiryDate()
                            , AppConstants.DATE_SEND_FORMAT
                            , AppConstants.DATE_DISPLAY_2, "");
                    if (!TextUtils.isEmpty(displayDate)) {
                        itemHolder.tvExpiration.setText(displayDate);
                        itemHolder.tvExpiration.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.tvExpiration.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    itemHolder.tvExpiration.setVisibility(View.GONE);
                }
                // Only codes whose isStatus is true show the copy icon; the click listener is
                // attached either way.
                if (!item.isStatus()) {
                    itemHolder.ivCopyPromo.setVisibility(View.GONE);
                } else {
                    itemHolder.ivCopyPromo.setVisibility(View.VISIBLE);
                }
                // The lambda captures this row's item, so a recycled holder copies the code of
                // whichever item was last bound to it.
                itemHolder.ivCopyPromo.setOnClickListener(view -> AppUtils.copyTextToClipboard(mContext, item.getPromoCode(), mContext.getString(R.string.copied)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Boolean isHeader = arrayList.get(position).getHeader();
        return isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemView;
        TextView tvTitle, tvPromoCode, tvExpiration, tvMinOrder, tvDiscount;
        ImageView ivCopyPromo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llItemView = itemView.findViewById(R.id.llItemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPromoCode = itemView.findViewById(R.id.tvPromoCode);
            tvExpiration = itemView.findViewById(R.id.tvExpiration);
            tvMinOrder = itemView.findViewById(R.id.tvMinOrder);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            ivCopyPromo = itemView.findViewById(R.id.ivCopyPromo);
            // Gravity is set once when the holder is created, not on each bind.
            AppUtils.setTextViewGravity(tvTitle, tvPromoCode, tvExpiration, tvMinOrder, tvDiscount);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            // The header text colour is fixed here from the adapter's context, so it holds across
            // rebinds.
            tvHeader.setTextColor(mContext.getColor(R.color.colorDot));
            AppUtils.setTextViewGravity(tvHeader);
        }
    }
}
