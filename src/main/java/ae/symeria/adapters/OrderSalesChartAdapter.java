/*
 * Shows a list of seller sales orders and reports row taps and transferred orders to an
 * OnOrderClickListener. Each row has a profile image, order number, amount and payment-status
 * badge. The caller's list is stored as given and replaced through updateList, which checks for a
 * status-2 order before redrawing. The listener comes from setListener, and both updateList and
 * each new ViewHolder call it, so it should be set before rows are created.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.sellersales.SellerSalesOrderDetail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrderSalesChartAdapter extends RecyclerView.Adapter<OrderSalesChartAdapter.ViewHolder> {
    private ArrayList<SellerSalesOrderDetail> arrayList;
    private Context mContext;
    private OnOrderClickListener listener;

    public OrderSalesChartAdapter(Context context, ArrayList<SellerSalesOrderDetail> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    /**
     * Scans for the first order with status id 2; on a match ShowViewStatementButton fires once
     * and the scan stops, so a list with three such orders still calls it once. Without a listener
     * the scan is skipped.
     */
    public void updateList(ArrayList<SellerSalesOrderDetail> arrayList) {
        this.arrayList = arrayList;
        if (listener != null) {
            for (SellerSalesOrderDetail objProductList : arrayList) {
                if (objProductList.getPaymentStatusId() == 2) {
                    listener.ShowViewStatementButton();
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_sales_chart, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SellerSalesOrderDetail objProductList = arrayList.get(position);

        // A null or empty image URL shows the error placeholder without starting a load. mContext
        // is cast to Activity for the loader, so the adapter needs an Activity context.
        if (!TextUtils.isEmpty(objProductList.getProfileImage())) {
            AppUtils.loadImageWithPicasso((Activity) mContext, objProductList.getProfileImage(),
                    AppUtils.getPlaceHolder(), (holder.imageView));
        } else {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        }
        // Order number and amount are set only when present; otherwise the recycled row keeps its
        // earlier text.
        if (!TextUtils.isEmpty(objProductList.getOrdNumber())) {
            holder.tvOrderNo.setText(objProductList.getOrdNumber());
        }
        if (objProductList.getTotalAmount() != null) {
            // The total goes to double, is formatted by getNumberValue, then labelled by
            // getNumberTextWithAED.
            holder.tvAmount.setText(AppUtils.getNumberTextWithAED(AppUtils.getNumberValue(objProductList.getTotalAmount().doubleValue()), mContext));
        }
        setTvStatus(holder.tvStatus, objProductList);

        // Only the last row hides its divider: with 4 orders, position 3 hides it and positions 0
        // to 2 show it.
        if (position >= arrayList.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }

        holder.llItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnItemClick(position);
            }
        });
        // For Arabic the arrow is mirrored with scaleX -1.
        if (AppUtils.isArabic(mContext)) {
            holder.ivArrow.setScaleX(-1);
        }
    }

    /**
     * The status text is chosen in English or Arabic, then the badge is coloured by id. Ids other
     * than 0, 1 and 2 leave the background unchanged.
     */
    private void setTvStatus(TextView tvStatus, SellerSalesOrderDetail objProductList) {
        tvStatus.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext,
                objProductList.getPaymentStatusEn(), objProductList.getPaymentStatusAr()));
        // 1 and 0: pending, 2: transferred
        if (objProductList.getPaymentStatusId() == 1 || objProductList.getPaymentStatusId() == 0) {
            tvStatus.setBackground(mContext.getDrawable(R.drawable.background_pending));
        } else if (objProductList.getPaymentStatusId() == 2) {
            tvStatus.setBackground(mContext.getDrawable(R.drawable.background_transferred));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * OnItemClick gets the tapped row position; ShowViewStatementButton signals that a status-2
     * order is in the list.
     */
    public interface OnOrderClickListener {
        void OnItemClick(int pos);

        void ShowViewStatementButton();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView ivArrow;
        private TextView tvOrderNo;
        private TextView tvAmount;
        private TextView tvStatus;
        private View viewDivider;
        CardView cvProduct;

        private LinearLayout llItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            tvOrderNo = itemView.findViewById(R.id.tvOrderNo);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            cvProduct = itemView.findViewById(R.id.cvProduct);
            llItemView = itemView.findViewById(R.id.llItemView);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            // Repeats the status-2 scan from updateList, so ShowViewStatementButton is called for
            // each new holder while the list holds such an order.
            for (SellerSalesOrderDetail objProductList : arrayList) {
                if (objProductList.getPaymentStatusId() == 2) {
                    listener.ShowViewStatementButton();
                    break;
                }
            }

        }
    }
}
