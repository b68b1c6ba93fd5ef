/*
 * Lists the buyer's previous orders: it always requests order type 2 and fills the list from the
 * response, or shows the empty view on any null, failed or empty result. A tapped order is not
 * passed on; the click always opens the dashboard activity's review screen with the value 2.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrdersAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.buyer.orders.BuyerOrdersResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PreviousOrdersChildFragment extends BaseFragment implements
        BuyerOrdersAdapter.OnItemListener{
    private LinearLayout llNoItem;
    private RecyclerView mRecyclerView;
    private BuyerOrdersAdapter mAdapter;
    private ArrayList<BuyerOrderDetailItem> arrayList = new ArrayList<>();
    private AppCompatTextView btnContinueShopping;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_active_orders;
    }

    @Override
    protected void initializationBundle(Bundle arguments) {

    }

    @Override
    protected void initializeControls(View v) {
        llNoItem = v.findViewById(R.id.llNoItem);
        btnContinueShopping =  v.findViewById(R.id.btnContinueShopping);

        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter flag is always false in this list.
        mAdapter = new BuyerOrdersAdapter(mActivity,arrayList,false);
        mAdapter.setListener(this::OnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        callGetPreviousOrders();
    }

    /**
     * Response handling matches the typed orders list with the type fixed at 2; only a failed
     * response also shows the server message as a toast.
     */
    private void callGetPreviousOrders(){

        try {
            apiController.callGetBuyerOrders(getUserID(),2,responseObject -> {
                BuyerOrdersResponse buyerOrdersResponse = (BuyerOrdersResponse) responseObject;

                if (buyerOrdersResponse !=null) {
                    if (buyerOrdersResponse.isSuccess()) {
                        if (buyerOrdersResponse.getData() !=null) {
                            // A null or empty list shows the empty view.
                            if (buyerOrdersResponse.getData().getBuyerOrderDetail() !=null
                                    && !buyerOrdersResponse.getData().getBuyerOrderDetail().isEmpty()) {
                                arrayList.clear();
                                arrayList.addAll(buyerOrdersResponse.getData().getBuyerOrderDetail());
                                mAdapter.updateAdapter(arrayList);
                            }else showEmptyView();
                        }else showEmptyView();
                    }else {
                        showEmptyView();
                        showErrorToast(getServerMessage(responseObject));
                    }
                }else showEmptyView();
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void showEmptyView(){
        llNoItem.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void attachListeners() {

    }

    /**
     * The tapped item is ignored; mActivity must be a BuyerDashBoardActivity, or the cast throws.
     */
    @Override
    public void OnItemClickListener(BuyerOrderDetailItem buyerOrderDetailItem) {
        ((BuyerDashBoardActivity)mActivity).orderReviewFragment(2);
    }
}
