/*
 * Shows the payment details of one seller sales order. The order summary arrives as a parcelable
 * argument, which initializationBundle reads. initializeControls then binds the views, sets up the
 * toolbar and requests the payment detail using that order's id and the user's store id. When the
 * callback delivers a response, poplateData fills the order header, status card, payment breakdown
 * and receipt list from both the order and the response. Tapping the order-detail row passes the
 * order id and number to the dashboard activity.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.DocumentAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.sellersales.SellerSalesOrderDetail;
import ae.cyneNix.entities.sellersales.paymentDetails.PaymentDetailData;
import ae.cyneNix.entities.sellersales.paymentDetails.PaymentDetailResponse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

public class SellerPaymentDetailFragment extends ToolbarFragment {
    ImageView imageView;
    LinearLayout llMain;
    TextView tvOrderNo;
    TextView tvPrice;
    TextView tvDate;
    TextView tvProductValue;
    ImageView ivArrow;
    TextView tvTransferredOn;
    TextView tvComments;
    TextView tvOrderTotalPrice;
    TextView tvPaytabsCharges;
    TextView tvSymeriaCharges;
    TextView tvDeliveryCarges;
    TextView tvCashOnDelivery;
    TextView tvYourShare;
    LinearLayout llViewOrderDetail;
    LinearLayout llOrderTotalPrice;
    LinearLayout llPaytabsCharges;
    LinearLayout llDeliveryCarges;
    LinearLayout llProductValue;
    LinearLayout llCOD;
    LinearLayout llReceipts;
    RecyclerView rvReceipts;
    TextView tvPaymentStatus;
    MaterialCardView mcvPaymentStatus;
    LinearLayout llSymeriaCharges;
    /**
     * Created only when the response carries at least one receipt file.
     */
    DocumentAdapter documentAdapter;

    /**
     * Set by the payment-detail callback just before poplateData runs, so it is null until a
     * response arrives.
     */
    PaymentDetailData paymentDetailData;
    /**
     * Read from the fragment arguments and used by the toolbar title, the request, the header
     * views and the click handler, so it must be set before initializeControls runs.
     */
    SellerSalesOrderDetail sellerSalesOrderDetail;

    /**
     * Callers must put the order under the key "SellerSalesOrderDetail" in args, because
     * initializationBundle reads it back from there.
     */
    public static SellerPaymentDetailFragment getInstance(Bundle args, String title, int containerID) {
        SellerPaymentDetailFragment fragment = new SellerPaymentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_seller_payment_detail;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        // Views are bound first because everything after this line, including the response
        // callback, writes into them.
        initViews(view);
        if (isArabic()){
            // Mirrors the arrow horizontally so it points the other way in right-to-left Arabic
            // layouts.
            ivArrow.setScaleX(-1);
        }
        setBackButton();
        hideToolbarBtnEnd();
        // If sellerSalesOrderDetail is null here, getOrdNumber throws a NullPointerException
        // before any request is sent.
        updateToolbarTitle(String.format(getString(R.string.order_no_label), sellerSalesOrderDetail.getOrdNumber()));
        callPaymentDetails(sellerSalesOrderDetail.getOrdID());

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order;
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    /**
     * Does nothing when apiController is null. The screen is filled only when a non-null response
     * arrives, and that response is cast to PaymentDetailResponse. A failure while filling it is
     * logged and reported with a message.
     */
    private void callPaymentDetails(String ordId) {
        if (apiController != null) {
            try {
                String sellerID = mUserData.getStoreID();
                // The callback fills the screen through poplateData, so any failure while filling
                // it is caught by the inner catch below. An exception thrown while starting the
                // call is only logged.
                apiController.callPaymentDetail(ordId, sellerID, responseObject -> {
                    if (responseObject != null) {
                        // The cast assumes the controller hands back a PaymentDetailResponse for
                        // this call; any other type throws a ClassCastException outside the inner
                        // try.
                        paymentDetailData = ((PaymentDetailResponse) responseObject).getData();
                        try {
                            // If getPaymentBreakDown() returns null, the first breakdown check in
                            // poplateData throws. The catch below then turns that into the error
                            // toast, after the header fields have already been filled.
                            poplateData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorToast(mActivity.getString(R.string.something_went_wrong));
                        }
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void poplateData() {
        // Reveals the main content only once a response has arrived, so an empty screen is not
        // shown while loading.
        llMain.setVisibility(View.VISIBLE);

        // TextUtils.isEmpty is true for both null and "", and either case falls through to the
        // error placeholder without a network load.
        if (!TextUtils.isEmpty(sellerSalesOrderDetail.getProfileImage())) {
            // Resizes to the maximum load width in both dimensions, but onlyScaleDown keeps
            // smaller images at their own size. The placeholder shows while the image loads, and
            // R.drawable.product is shown if the load fails.
            Picasso.get().load(sellerSalesOrderDetail.getProfileImage()).
                    resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth()).onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder()).error(R.drawable.product).into(imageView);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(mActivity, AppUtils.getErrorPlaceHolder()));
        }
        tvOrderNo.setText(sellerSalesOrderDetail.getOrdNumber());
        // The total is first parsed through getNumberValue and then formatted with the AED label.
        tvPrice.setText(AppUtils.getNumberTextWithAED(AppUtils.getNumberValue(sellerSalesOrderDetail.getTotalAmount()), mActivity));
        tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(sellerSalesOrderDetail.getOrdDatetime(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, ""));
        tvOrderNo.setText(sellerSalesOrderDetail.getOrdNumber());
        tvTransferredOn.setText(AppUtils.convertOneDateStringFormatToAnother(paymentDetailData.getTransferDate(), AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, ""));

        // Payment status 1 or 0 shows a red card, 2 shows a green card.
        try {
            // Any other id, such as 3, leaves the card's current color unchanged but still shows
            // the status text.
            if (sellerSalesOrderDetail.getPaymentStatusId() == 1 || sellerSalesOrderDetail.getPaymentStatusId() == 0) {
                mcvPaymentStatus.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.redStatus));
            } else {
                if (sellerSalesOrderDetail.getPaymentStatusId() == 2) {
                    mcvPaymentStatus.setCardBackgroundColor(ContextCompat.getColor(mActivity, R.color.greenStatus));

                }
            }
            tvPaymentStatus.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, sellerSalesOrderDetail.getPaymentStatusEn(), sellerSalesOrderDetail.getPaymentStatusAr()));
            mcvPaymentStatus.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any exception while coloring the card or choosing the localized text hides the whole
            // status card instead of showing partial data.
            mcvPaymentStatus.setVisibility(View.GONE);
        }
        tvComments.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, paymentDetailData.getComments(), paymentDetailData.getComments()));

        // A null breakdown value leaves the matching text view as the layout set it. The deduction
        // lines below are prefixed with "- " so they read as amounts subtracted from the order
        // total.
        if (paymentDetailData.getPaymentBreakDown().getOrderTotalPrice() != null) {
            tvOrderTotalPrice.setText(AppUtils.getNumberTextWithAED(paymentDetailData.getPaymentBreakDown().getOrderTotalPrice(), mActivity));
        }
        if (paymentDetailData.getPaymentBreakDown().getSymeriaDeliveryCharges() != null) {
            tvDeliveryCarges.setText(AppUtils.getNumberTextWithAED("- ", paymentDetailData.getPaymentBreakDown().getSymeriaDeliveryCharges(), mActivity));
        }
        if (paymentDetailData.getPaymentBreakDown().getCODCharges() != null) {
            tvCashOnDelivery.setText(AppUtils.getNumberTextWithAED("- ", paymentDetailData.getPaymentBreakDown().getCODCharges(), mActivity));
        }
        if (paymentDetailData.getPaymentBreakDown().getPaytabsCharges() != null) {
            tvPaytabsCharges.setText(AppUtils.getNumberTextWithAED("- ", paymentDetailData.getPaymentBreakDown().getPaytabsCharges(), mActivity));
        }
        if (paymentDetailData.getPaymentBreakDown().getSymeriaCharges() != null) {
            tvSymeriaCharges.setText(AppUtils.getNumberTextWithAED("- ", paymentDetailData.getPaymentBreakDown().getSymeriaCharges(), mActivity));
        }
        // Product value is the only breakdown field with a fallback: when it is null, the view
        // shows 0.0 in AED instead of keeping its layout text.
        if (paymentDetailData.getPaymentBreakDown().getProductValue() != null) {
            tvProductValue.setText(AppUtils.getNumberTextWithAED(paymentDetailData.getPaymentBreakDown().getProductValue(), mActivity));

        } else {
            tvProductValue.setText(AppUtils.getNumberTextWithAED(0.0, mActivity));
        }
        if (paymentDetailData.getPaymentBreakDown().getSellerShare() != null) {
            tvYourShare.setText(AppUtils.getNumberTextWithAED(paymentDetailData.getPaymentBreakDown().getSellerShare(), mActivity, 4));
        }
        // The receipts section is shown only for a non-null list with at least one entry. A null
        // or empty list hides it.
        if (paymentDetailData.getRecipientFileDetail() != null && paymentDetailData.getRecipientFileDetail().size() >= 1) {
            documentAdapter = new DocumentAdapter(mActivity, paymentDetailData.getRecipientFileDetail());
            // Receipts scroll horizontally, left to right even in Arabic, since reverseLayout is
            // false.
            rvReceipts.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            rvReceipts.setAdapter(documentAdapter);
            documentAdapter.setListener(position -> {
                // The tapped position indexes back into the same list the adapter was built from,
                // so the path and name passed to loadDocURL belong to the tapped receipt.
                loadDocURL(paymentDetailData.getRecipientFileDetail().get(position).getFilePath(),paymentDetailData.getRecipientFileDetail().get(position).getFileName(),true);
            });
            llReceipts.setVisibility(View.VISIBLE);
        } else {
            llReceipts.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        imageView = (ImageView) view.findViewById(R.id.imageView);
        tvOrderNo = (TextView) view.findViewById(R.id.tvOrderNo);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        tvProductValue = (TextView) view.findViewById(R.id.tvProductValue);
        ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
        tvTransferredOn = (TextView) view.findViewById(R.id.tvTransferredOn);
        tvComments = (TextView) view.findViewById(R.id.tvComments);
        tvOrderTotalPrice = (TextView) view.findViewById(R.id.tvOrderTotalPrice);
        tvPaytabsCharges = (TextView) view.findViewById(R.id.tvPaytabsCharges);
        tvSymeriaCharges = (TextView) view.findViewById(R.id.tvSymeriaCharges);
        tvDeliveryCarges = (TextView) view.findViewById(R.id.tvDeliveryCarges);
        tvCashOnDelivery = (TextView) view.findViewById(R.id.tvCashOnDelivery);
        tvYourShare = (TextView) view.findViewById(R.id.tvYourShare);
        llMain = (LinearLayout) view.findViewById(R.id.llMain);
        llViewOrderDetail = (LinearLayout) view.findViewById(R.id.llViewOrderDetail);
        llOrderTotalPrice = (LinearLayout) view.findViewById(R.id.llOrderTotalPrice);
        llPaytabsCharges = (LinearLayout) view.findViewById(R.id.llPaytabsCharges);
        llSymeriaCharges = (LinearLayout) view.findViewById(R.id.llPaytabsCharges);
        llDeliveryCarges = (LinearLayout) view.findViewById(R.id.llDeliveryCarges);
        llProductValue = (LinearLayout) view.findViewById(R.id.llProductValue);
        llCOD = (LinearLayout) view.findViewById(R.id.llCOD);
        llReceipts = (LinearLayout) view.findViewById(R.id.llReceipts);
        rvReceipts = (RecyclerView) view.findViewById(R.id.rvReceipts);
        tvPaymentStatus = (TextView) view.findViewById(R.id.tvPaymentStatus);
        mcvPaymentStatus = (MaterialCardView) view.findViewById(R.id.mcvPaymentStatus);
    }

    @Override
    protected void attachListeners() {
        llViewOrderDetail.setOnClickListener(this);
    }


    @Override
    protected void initializationBundle(Bundle args) {
        // A null or empty bundle leaves sellerSalesOrderDetail null, and initializeControls then
        // fails when it reads the order number.
        if (args != null && !args.isEmpty()) {
            sellerSalesOrderDetail = args.getParcelable("SellerSalesOrderDetail");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Navigation happens only when the host is SellerDashboardActivity; in any other host a
        // tap on the row does nothing beyond the base handler.
        if (v == llViewOrderDetail && mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).orderDetailFragment(sellerSalesOrderDetail.getOrdID(), sellerSalesOrderDetail.getOrdNumber());
        }
    }
}
