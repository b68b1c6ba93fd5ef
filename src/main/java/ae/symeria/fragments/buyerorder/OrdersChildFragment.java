/*
 * Lists the buyer's orders of one kind, chosen by an integer type set through setType: 1 is
 * active, 2 previous, 3 pending and 4 return. initializeControls builds the list, requests orders
 * of that type and sets the empty-screen text. Any null, failed or empty response replaces the
 * list with the empty view. Tapping an order hands it to the dashboard activity with flags derived
 * from the type.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrdersAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.cyneNix.entities.buyer.orders.BuyerOrderDetailItem;
import ae.cyneNix.entities.buyer.orders.BuyerOrdersResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrdersChildFragment extends BaseFragment implements
        BuyerOrdersAdapter.OnItemListener{
    private LinearLayout llNoItem;
    private RecyclerView mRecyclerView;
    private BuyerOrdersAdapter mAdapter;
    private ArrayList<BuyerOrderDetailItem> arrayList = new ArrayList<>();
    private AppCompatTextView btnContinueShopping;
    private TextView tvError;
    /**
     * The order kind; it feeds the server request, the adapter flag, the empty text and the click
     * flags, so setType must run before the view is built.
     */
    private int type;
    private static final String KEY_TYPE = "orders_child_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // type arrives through setType rather than the arguments, so it is saved in
        // onSaveInstanceState and restored here; without a saved state the current value is kept,
        // which is 0 unless setType ran.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE, type);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
    }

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
        tvError = v.findViewById(R.id.tvError);
        btnContinueShopping = v.findViewById(R.id.btnContinueShopping);

        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pending orders (type 3) get the adapter flag set, and the continue-shopping button below
        // is hidden for them.
        mAdapter = new BuyerOrdersAdapter(mActivity, arrayList, type == 3);
        mAdapter.setListener(this::OnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        callGetActiveOrders();

        tvError.setText(getEmptyScreenText(type));
        btnContinueShopping.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Unknown types, including 0, yield an empty message.
     */
    private String getEmptyScreenText(int type) {
        String msg = "";
        switch (type) {
            case 1:
                msg = getString(R.string.you_have_no_active_orders_nright_now);
                break;
            case 2:
                msg = getString(R.string.you_have_no_previous_orders_right_now);
                break;
            case 3:
                msg = getString(R.string.you_have_no_pending_order);
                break;
            case 4:
                msg = getString(R.string.you_have_no_order_in_return);
                break;
            default:
                break;
        }

        return msg;
    }


    /**
     * Requests orders of the current type, whatever it is. Only a successful response with a
     * non-empty list replaces the rows. A null response, null data or an empty list shows the
     * empty view, and a failed response also shows the server message.
     */
    private void callGetActiveOrders() {
        try {
            apiController.callGetBuyerOrders(getUserID(), type, responseObject -> {
                BuyerOrdersResponse buyerOrdersResponse = (BuyerOrdersResponse) responseObject;

                if (buyerOrdersResponse != null) {
                    if (buyerOrdersResponse.isSuccess()) {
                        if (buyerOrdersResponse.getData() != null) {
                            if (buyerOrdersResponse.getData().getBuyerOrderDetail() != null && buyerOrdersResponse.getData().getBuyerOrderDetail().size() > 0) {
                                    arrayList.clear();
                                    arrayList.addAll(buyerOrdersResponse.getData().getBuyerOrderDetail());
                                    mAdapter.updateAdapter(arrayList);
                            } else {
                                showEmptyView();
                            }
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showEmptyView();
                        showErrorToast(getServerMessage(responseObject));
                    }
                } else {
                    showEmptyView();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void showEmptyView() {
        llNoItem.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void attachListeners() {
        btnContinueShopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns to the dashboard through the host activity cast to NavigationDrawerActivity.
        if (v == btnContinueShopping) {
            ((NavigationDrawerActivity) mActivity).showDashBoardFragment();
        }
    }

    /**
     * Type 1 (active) sends all three flags as false; mActivity is cast to BuyerDashBoardActivity,
     * so any other host throws ClassCastException.
     */
    @Override
    public void OnItemClickListener(BuyerOrderDetailItem buyerOrderDetailItem) {
        // 2 = previous, 3 = pending, 4 = return
        boolean isPreviousOrder = (type == 2);
        boolean isPendingOrder = (type == 3);
        boolean isOrderReturn= (type == 4);
        ((BuyerDashBoardActivity) mActivity).openBuyerOrderDetails(buyerOrderDetailItem,isPreviousOrder,isPendingOrder,isOrderReturn);
    }

    public void setType(int type) {
        this.type = type;
    }
}
