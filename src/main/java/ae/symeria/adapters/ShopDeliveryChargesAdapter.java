/*
 * Lists a store's delivery cities with their charges, one delivery detail per row, from a list
 * fixed at construction. The city name follows the app language. The charge is shown as a currency
 * amount in dark grey, or as a not-available message in red when no amount is set.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.productlist.StoreDeliveryDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ShopDeliveryChargesAdapter extends RecyclerView.Adapter<ShopDeliveryChargesAdapter.ViewHolder> {

    Context mContext;
    private ArrayList<StoreDeliveryDetail> arrayList;

    public ShopDeliveryChargesAdapter(Context mContext, ArrayList<StoreDeliveryDetail> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_delivery_charges, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final StoreDeliveryDetail model = arrayList.get(position);
        // Arabic prefers the Arabic city name, then the English one. English never falls back to
        // Arabic. With no usable name the text is cleared.
        holder.tvName.setText("");
        if (AppUtils.isArabic(mContext)) {
            if (!TextUtils.isEmpty(model.getCitNameAr())) {
                holder.tvName.setText(model.getCitNameAr());
            } else if (!TextUtils.isEmpty(model.getCitName())) {
                holder.tvName.setText(model.getCitName());
            }
        } else {
            if (!TextUtils.isEmpty(model.getCitName())) {
                holder.tvName.setText(model.getCitName());
            }
        }
        // Each branch sets both the text and the colour, so a recycled row never keeps the other
        // state's colour. A charge of zero is still non-null and shows as an amount.
        if (model.getStoDelMapAmt() != null) {
            holder.tvCharges.setText(AppUtils.getNumberTextWithAED(model.getStoDelMapAmt(), mContext));
            holder.tvCharges.setTextColor(ContextCompat.getColor(mContext, R.color.colorDarkGrey));
        } else {
            holder.tvCharges.setText(mContext.getString(R.string.delivery_not_available_));
            holder.tvCharges.setTextColor(ContextCompat.getColor(mContext, R.color.colorDefaultRed));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCharges;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tvName);
            tvCharges = itemView.findViewById(R.id.tvCharges);
        }
    }
}
