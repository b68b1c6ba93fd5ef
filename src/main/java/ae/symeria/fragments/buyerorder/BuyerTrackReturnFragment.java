/*
 * Shows the return-tracking screen for one buyer order: the order date, a four-step return
 * timeline, the ordered products, the return details with photos, and a courier card with a
 * tracking number. Loading runs as a chain of three network calls started from initializeControls.
 * The app configuration is fetched and stored first, then the order details are fetched, then the
 * timeline, and each call starts only from the previous one's callback. The timeline call needs
 * the store ID taken from the details response, and the courier button reads the stored
 * configuration, so this order matters. The timeline list, product list and courier card start
 * hidden and are shown as their data arrives.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrderDetailInnerAdapter;
import ae.symeria.adapters.BuyerOrderDetailsAdapter;
import ae.symeria.adapters.ImageViewAdapter;
import ae.symeria.adapters.OrderTimeLineAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.entities.OrderTimelineItem;
import ae.symeria.fragments.orders.OrderStatus;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.ordernew.BuyerOrderDatum;
import ae.cyneNix.entities.ordernew.BuyerOrderDetail;
import ae.cyneNix.entities.ordernew.BuyerOrderDetailResponse;
import ae.cyneNix.entities.ordernew.BuyerTimelineResponse;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.sellerorder.OrderReturnDetail;
import ae.cyneNix.entities.sellerorder.OrderTimeline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Receives clicks from the product rows; only the notes, chat and product clicks do anything here,
 * and the other callbacks are empty.
 */
public class BuyerTrackReturnFragment extends ToolbarFragment implements
        BuyerOrderDetailInnerAdapter.OnInnerProductListener,
        BuyerOrderDetailsAdapter.OnOrderDetailsListener {
    private RecyclerView recyclerView;
    private TextView tvDate,tvSNStatus;
    LinearLayout llReturnDisputeDetails,llReturnImages;
    CardView llReturnDetail;
    private TextView tvReturnQty,tvReturnReason,tvReturnDisputeDetails;
    private RecyclerView rvImages;
    private ImageViewAdapter mImageAdapter;
    /**
     * Holds the fixed four-step return timeline; getTimelineArray fills this one instance, the
     * timeline adapter is given it, and updateTimeline changes it in place.
     */
    private ArrayList<OrderTimelineItem> arrayListTimeline = new ArrayList<>();
    private OrderTimeLineAdapter adapter;
    private CardView cvCourier;
    private ImageView ivCourier;
    /**
     * Holds the order date from buyerOrderDetail; it stays empty when no order was set, and then
     * the first timeline step gets an empty date.
     */
    String date = "";
    private RecyclerView recyclerViewProduct;
    private BuyerOrderDetailsAdapter mAdapter;
    private TextView tvTrackingNumber,tvLblSNStatus,btnTrackViaSkyNet,tvCopy;
    /**
     * Holds the product rows from the details call; initializeControls clears it and each
     * successful details response refills it.
     */
    private ArrayList<BuyerOrderDetail> arrayList = new ArrayList<>();
    /**
     * Set through getInstance before the view is built; when it is null, initializeControls starts
     * no network calls.
     */
    private BuyerOrderDetailItem buyerOrderDetail = null;
    /**
     * Holds the store ID from the details response; it is assigned only while still empty and is
     * then passed to the timeline call.
     */
    String storeId = "";
    /**
     * The order object is kept in a field through setBuyerOrderDetail, not in the bundle.
     */
    public static BuyerTrackReturnFragment getInstance(Bundle bundle, BuyerOrderDetailItem buyerOrderDetail) {
        BuyerTrackReturnFragment fragment = new BuyerTrackReturnFragment();
        fragment.setArguments(bundle);
        fragment.setBuyerOrderDetail(buyerOrderDetail);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_track_return;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order_14324;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);


        hideToolbarBtnEnd();
        setBackButton();
        tvDate =  view.findViewById(R.id.tvDate);
        tvSNStatus =  view.findViewById(R.id.tvSNStatus);
        llReturnDetail =  view.findViewById(R.id.llReturnDetail);
        llReturnDisputeDetails =  view.findViewById(R.id.llReturnDisputeDetails);
        llReturnImages =  view.findViewById(R.id.llReturnImages);
        tvReturnQty =  view.findViewById(R.id.tvReturnQty);
        tvReturnReason =  view.findViewById(R.id.tvReturnReason);
        tvReturnDisputeDetails =  view.findViewById(R.id.tvReturnDisputeDetails);
        rvImages =  view.findViewById(R.id.rv_images);
        recyclerViewProduct = view.findViewById(R.id.recyclerViewProduct);
        recyclerViewProduct.setLayoutManager(new LinearLayoutManager(mActivity));



        cvCourier = view.findViewById(R.id.cvCourier);
        ivCourier =  view.findViewById(R.id.ivCourier);
        tvTrackingNumber =  view.findViewById(R.id.tvTrackingNumber);
        btnTrackViaSkyNet =  view.findViewById(R.id.btnTrackViaSkyNet);
        tvCopy =  view.findViewById(R.id.tvCopy);
        tvLblSNStatus =  view.findViewById(R.id.tvLblSNStatus);
        tvLblSNStatus.setText(getString(R.string.status) + " : ");

        // Without an order nothing is loaded, so the lists and the courier card stay hidden.
        if (buyerOrderDetail != null) {

            if (arrayList != null)
            {
                arrayList.clear();
            }

            date = buyerOrderDetail.getOrderDate();
            updateToolbarTitle(String.format(getString(R.string.order_no_label), buyerOrderDetail.getOrderNumber()));

            // Starts the configuration, details and timeline chain; the chain runs asynchronously,
            // so the date text below is set before any response arrives.
            callGetAppConfiguration();

            tvDate.setText(AppUtils.convertOneDateStringFormatToAnother(date, AppConstants.DATE_SEND_FORMAT, AppConstants.DATE_DISPLAY_2, ""));

        }


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Built after date is assigned above, so the return-requested step carries the order date.
        adapter = new OrderTimeLineAdapter(mActivity,getTimelineArray());
        recyclerView.setAdapter(adapter);


        mAdapter = new BuyerOrderDetailsAdapter(mActivity,arrayList,false,false);
        mAdapter.setInnerProductListener(this);
        mAdapter.setPreviousOrder(false);
        mAdapter.setBottomButton(false);
        mAdapter.setListener(this);
        recyclerViewProduct.setAdapter(mAdapter);



        // These stay hidden until the details and timeline callbacks show them; only
        // updateTimeline shows the courier card.
        recyclerView.setVisibility(View.GONE);
        recyclerViewProduct.setVisibility(View.GONE);
        cvCourier.setVisibility(View.GONE);
    }

    /**
     * Resets the shared list to four steps in return order. Only the first step, return requested,
     * starts active with the order date; the other three start inactive with no date until
     * updateTimeline matches them.
     */
    private ArrayList<OrderTimelineItem> getTimelineArray() {
        arrayListTimeline.clear();
        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_requested), OrderStatus.RETURN_REQUESTED.getIntValue(),true,date));

        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_accepted), OrderStatus.RETURN_ACCEPTED.getIntValue(),false));

        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_return_in_process), OrderStatus.RETURN_IN_PROCESS.getIntValue(),false));

        arrayListTimeline.add(new OrderTimelineItem(getString(R.string.str_returned), OrderStatus.RETURNED.getIntValue(),false));

        return arrayListTimeline;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void attachListeners() {
        btnTrackViaSkyNet.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        // The URL and label come from LocalDataStore as saved by callGetAppConfiguration; any
        // exception from reading them or opening the link is caught and dropped, so the tap then
        // does nothing.
        if (v == btnTrackViaSkyNet)
        {
            try {
                openWebUrlSkynet(LocalDataStore.getAppConfiguration().getCourierURL(), AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, LocalDataStore.getAppConfiguration().getCourierTextEn(), LocalDataStore.getAppConfiguration().getCourierTextAr()));
            }catch (Exception e)
            {

            }
        }else if (v == tvCopy)
        {
            // Copies only when a tracking number has been shown; an empty field is ignored.
            if (!TextUtils.isEmpty(tvTrackingNumber.getText().toString()))
            {
                AppUtils.copyTextToClipboard(mActivity, tvTrackingNumber.getText().toString());
            }
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    public void setBuyerOrderDetail(BuyerOrderDetailItem buyerOrderDetail) {
        this.buyerOrderDetail = buyerOrderDetail;
    }

    @Override
    public void OnNotesClick(String note) {
        showNotes(note);
    }

    @Override
    public void OnFeedbackClick(OrderBasicDetail orderBasicDetail, String deliveryDate) {

    }

    @Override
    public void OnButtonReturnClick(OrderBasicDetail orderBasicDetail, OrderProductList orderProductList) {

    }

    @Override
    public void OnChatClickClick(BuyerOrderDetail orderDetail) {
        // Starts a chat with the order's store, passing its ID, English and Arabic names and
        // profile image; rows without basic details do nothing.
        if (orderDetail.getOrderBasicDetail() != null)
        {
            startConversation(orderDetail.getOrderBasicDetail().getOrdDetStoID(),orderDetail.getOrderBasicDetail().getStoreNameEn(),orderDetail.getOrderBasicDetail().getProfileImage(),orderDetail.getOrderBasicDetail().getStoreNameAr());
        }
    }

    @Override
    public void OnReorderClick(OrderProductList orderProductList) {

    }

    @Override
    public void onProductItemClick(String productId) {
        openProductDetailById(productId);
    }

    @Override
    public void onOrderItemClick(BuyerOrderDetail buyerOrderDetail, int pos) {

    }

    @Override
    public void onOrderReviewItemClick(BuyerOrderDetail buyerOrderDetail) {

    }

    @Override
    public void onOrderTrackItemClick(BuyerOrderDetail buyerOrderDetail) {

    }

    /**
     * Fetches the order's detail rows. On success with at least one row it refills arrayList,
     * shows the product list and chains to the timeline call. A failed or empty response shows the
     * server message as a toast and stops the chain; a null response stops it silently.
     */
    private void callGetDetails(String order_id){
        try {
            apiController.callGetOrderDetails(order_id,true, responseObject -> {
                BuyerOrderDetailResponse buyerOrderDetailResponse = (BuyerOrderDetailResponse) responseObject;

                if (buyerOrderDetailResponse != null) {
                    if (buyerOrderDetailResponse.isSuccess()) {

                        if (buyerOrderDetailResponse.getData() != null && buyerOrderDetailResponse.getData().size()>0) {
                            arrayList.clear();
                            for(BuyerOrderDatum datum : buyerOrderDetailResponse.getData()) {
                                arrayList.add(datum.getBuyerOrderDetail());

                                // The first datum whose basic detail yields a store ID sets it; an
                                // exception from a missing detail is printed and the next datum is
                                // tried.
                                if(TextUtils.isEmpty(storeId)){
                                    try {
                                        storeId = datum.getBuyerOrderDetail().getOrderBasicDetail().getOrdDetStoID();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                            }
                            mAdapter.updateAdapter(arrayList);
                            recyclerViewProduct.setVisibility(View.VISIBLE);
                            callGetOrderTimeline(storeId);
                        } else {

                            showErrorToast(getServerMessage(responseObject));
                        }
                    } else {

                        showErrorToast(getServerMessage(responseObject));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Collects each return image URL into a horizontal list; the image row is hidden when the
     * return has a null or empty image list.
     */
    private void setUpImageRecyclerView(OrderReturnDetail orderBasicDetail) {
        ArrayList<String> listImages = new ArrayList<>();
        if(orderBasicDetail.getReturnImages()!=null) {
            for(int i = 0;i<orderBasicDetail.getReturnImages().size();i++) {
                listImages.add(orderBasicDetail.getReturnImages().get(i).getImgURL());
            }
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(mLayoutManager);
        mImageAdapter = new ImageViewAdapter(mActivity, listImages);
        rvImages.setAdapter(mImageAdapter);
        llReturnImages.setVisibility(listImages.size() > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Requests the timeline for the order ID and the given store ID. On success, a non-null
     * timeline updates the steps and the return card and shows the list. The tracking number is
     * first filled from the basic detail; the courier detail, handled after it, overwrites that
     * number and sets the status when present.
     */
    private void callGetOrderTimeline(String order_det_id){
        try {
            apiController.callBuyerOrderTimeline(buyerOrderDetail.getOrdId(),order_det_id,true,responseObject -> {
                if (responseObject!=null){
                    BuyerTimelineResponse resp = (BuyerTimelineResponse) responseObject;
                    if (resp.isSuccess() && resp.getData()!=null){
                        if (resp.getData().getOrderTimeline()!=null) {
                            updateTimeline(resp.getData().getOrderTimeline());
                            // populateUI is called only alongside a non-null timeline and leaves
                            // the return card hidden when the return detail is null.
                            populateUI(resp);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                        if (resp.getData().getOrderBasicDetail()!=null) {
                            if (resp.getData().getOrderBasicDetail().getTrackingNumber()!=null) {
                                updateTrackingNumber(resp.getData().getOrderBasicDetail().getTrackingNumber());
                            }
                        }

                        if (resp.getData().getSkynetDetail()!=null) {
                            updateTrackingNumberStatus(getTextFromObject(resp.getData().getSkynetDetail().getTrackingNumber()),getTextFromObject(resp.getData().getSkynetDetail().getTrackingStatus()));
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Clears the progress dialog when starting the request throws before any callback
            // runs.
            apiController.hideProgressDialog();
        }
    }

    /**
     * Fills the return card: the quantity is set only when non-empty, the reason is picked in the
     * app's language, and the dispute row is hidden when its text is empty.
     */
    private void populateUI(BuyerTimelineResponse resp) {
        OrderReturnDetail orderReturnDetail = resp.getData().getOrderReturnDetail();
        if (orderReturnDetail == null) {
            return;
        }
        llReturnDetail.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(orderReturnDetail.getReturnQTY())){
            tvReturnQty.setText(orderReturnDetail.getReturnQTY());
        }

        String returnReason = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, orderReturnDetail.getReturnReasonEn(), orderReturnDetail.getReturnReasonAr());
        tvReturnReason.setText(returnReason);

        if(!TextUtils.isEmpty(orderReturnDetail.getReturnReasonDetail())){
            tvReturnDisputeDetails.setText(orderReturnDetail.getReturnReasonDetail());
        }else llReturnDisputeDetails.setVisibility(View.GONE);


        setUpImageRecyclerView(orderReturnDetail);

    }

    /**
     * Marks each local step whose status ID matches a server entry as active and copies that
     * entry's creation date; when IDs repeat, the later entry's date wins. Example: entries with
     * the IDs of RETURN_REQUESTED and RETURN_ACCEPTED activate the first two steps and show the
     * courier card. An empty list leaves the steps as built and hides the card.
     */
    private void updateTimeline(List<OrderTimeline> orderTimeline) {
        int acceptedCount = 0;

        if (orderTimeline.size()>0){
            Iterator<OrderTimeline> iterator = orderTimeline.iterator();
            while (iterator.hasNext()){
                OrderTimeline timeline = iterator.next();
                int ordStaId=0;
                // A null status ID becomes 0; Integer.valueOf throws NumberFormatException on a
                // non-numeric one.
                if (timeline.getOrdStaID()!=null) {
                    ordStaId = Integer.valueOf(timeline.getOrdStaID());
                }
                for (int i = 0; i < arrayListTimeline.size(); i++) {
                    if (ordStaId == arrayListTimeline.get(i).getId()) {
                        arrayListTimeline.get(i).setActive(true);
                        arrayListTimeline.get(i).setDate(timeline.getCreatedOn());
                    }
                }

                // The courier card depends only on an accepted entry existing, so acceptedCount is
                // only ever 0 or 1.
                if (ordStaId == OrderStatus.RETURN_ACCEPTED.getIntValue())
                {
                    acceptedCount = 1;
                }
            }
        }

        adapter.updateAdapter(arrayListTimeline);
        cvCourier.setVisibility(acceptedCount!=0 ? View.VISIBLE : View.GONE);
    }

    private void updateTrackingNumber(String text) {
        tvTrackingNumber.setText(text);
    }

    private void updateTrackingNumberStatus(String number, String status) {
        tvTrackingNumber.setText(number);
        tvSNStatus.setText(status);
    }

    /**
     * First link of the loading chain: saves the configuration, sets the courier logo and button
     * label from it, then requests the order details. A null response ends the chain and leaves
     * every list hidden.
     */
    private void callGetAppConfiguration(){
        try {
            apiController.callGetAppConfigration(responseObject -> {
                if (responseObject!= null){
                    AppConfigurationResponse configurationResponse = (AppConfigurationResponse)responseObject;
                    LocalDataStore.saveAppConfiguration(configurationResponse.getData());
                    AppUtils.loadImageWithPicasso(mActivity,LocalDataStore.getAppConfiguration().getCourierLogo(),AppUtils.getPlaceHolder(),ivCourier);
                    btnTrackViaSkyNet.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,LocalDataStore.getAppConfiguration().getCourierTextEn(),LocalDataStore.getAppConfiguration().getCourierTextAr()));

                    callGetDetails(buyerOrderDetail.getOrdId());
                }
            },false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
