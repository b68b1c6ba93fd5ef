/*
 * Creates one cart-listing row per BuyerOrderDetail from item_cart_listing. Each row holds a
 * nested RecyclerView plus a delivery logo and label, all looked up once when the holder is built.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CartListingAdapter extends RecyclerView.Adapter<CartListingAdapter.ViewHolder> {
    /**
     * Kept by reference. getItemCount reads its size, so it must not be null.
     */
    ArrayList<BuyerOrderDetail> arrayList;
    Context mContext;

    public CartListingAdapter(Context context, ArrayList<BuyerOrderDetail> orderDetails) {
        mContext = context;
        arrayList = orderDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cart_listing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ImageView ivDeliveryLogo;
        TextView tvDelivery;

        /**
         * An inner class so it can use mContext. The layout manager is attached once per holder,
         * since holders are reused across rows. LinearLayoutManager defaults to a vertical list.
         */
        public ViewHolder(@NonNull View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            ivDeliveryLogo = view.findViewById(R.id.ivDeliveryLogo);
            tvDelivery = view.findViewById(R.id.tvDelivery);
        }
    }
}
