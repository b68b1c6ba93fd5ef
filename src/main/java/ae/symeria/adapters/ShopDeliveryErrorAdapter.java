/*
 * Lists stores, each with a round logo and a localized name, for a list of order summary details.
 * updateAdapter replaces the list reference and redraws every row. A name falls back to the other
 * language when the preferred one is empty. Logos load through Picasso with loading and error
 * placeholders, and rows without an image path get the error placeholder at once.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail;
import ae.cyneNix.utils.CircleImageView;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShopDeliveryErrorAdapter extends RecyclerView.Adapter<ShopDeliveryErrorAdapter.ViewHolder> {

    Context mContext;
    ArrayList<OrderSummaryDetail> arrayList;

    public ShopDeliveryErrorAdapter(Context mContext, ArrayList<OrderSummaryDetail> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    /**
     * Keeps the passed list reference, not a copy. Edits made to it later show only after another
     * notify call.
     */
    public void updateAdapter(ArrayList<OrderSummaryDetail> errorShopsList) {
        this.arrayList = errorShopsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_delivery_error, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final OrderSummaryDetail summaryDetail = arrayList.get(position);

        String storeName = "";
        // Each language falls back to the other when its own name is empty. When both are empty,
        // the name stays blank so a recycled row does not keep an old store's name.
        if (Utils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(summaryDetail.getStoreNameAr())) {
                storeName = summaryDetail.getStoreNameAr();
            } else if (!TextUtils.isEmpty(summaryDetail.getStoreNameEn())) {
                storeName = summaryDetail.getStoreNameEn();
            }
        } else {
            if (!TextUtils.isEmpty(summaryDetail.getStoreNameEn())) {
                storeName = summaryDetail.getStoreNameEn();
            } else if (!TextUtils.isEmpty(summaryDetail.getStoreNameAr())) {
                storeName = summaryDetail.getStoreNameAr();
            }
        }
        holder.tvShopName.setText(storeName);

        // With no image path, any pending load is cancelled and the error placeholder is set
        // directly. Otherwise Picasso caps the size and only scales down. It shows the placeholder
        // while loading and the error placeholder if loading fails.
        if (TextUtils.isEmpty(summaryDetail.getStoreProfileImage())) {
            // Cancelling first stops an earlier row's image request from finishing later and
            // overwriting the placeholder in this recycled view.
            Picasso.get().cancelRequest(holder.ivShopLogo);
            holder.ivShopLogo.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        } else {
            Picasso.get()
                    .load(summaryDetail.getStoreProfileImage())
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .error(AppUtils.getErrorPlaceHolder())
                    .into(holder.ivShopLogo);
        }
        // Gravity is applied on every bind, after the text is set, so recycled rows follow the
        // current language setting.
        AppUtils.setTextViewGravity(holder.tvShopName);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivShopLogo;
        TextView tvShopName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivShopLogo = itemView.findViewById(R.id.ivShopLogo);
            tvShopName = itemView.findViewById(R.id.tvShopName);
        }
    }
}
