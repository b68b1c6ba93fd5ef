/*
 * Shows the shopping cart screen, where tapping the spClick view in the not-found layout asks the
 * buyer dashboard to open the shopping cart fragment. Order clicks from the previous-orders
 * adapter open order review with mode 1 for even positions and 2 for odd ones. Navigation happens
 * only when the host activity is BuyerDashBoardActivity. Most listener overrides have empty
 * bodies.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.adapters.MyPreviousOrders;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.widget.sectionrecycler.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends ToolbarFragment implements OrderItemCallBack, MyPreviousOrders.OnItemMyOrderClick {
    Button btn_sale, btn_summery;
    private SectionedRecyclerViewAdapter sectionAdapter;
    private SectionedRecyclerViewAdapter sectionAdapterA;

    RecyclerView rvPOrder, rvAOrder;
    LinearLayout rlNotFound;
    AppCompatTextView spClick;

    /**
     * Only the bundle is stored, as the fragment's arguments; the title and the int value are not
     * kept.
     */
    public static CartFragment getInstance(Bundle bundle, String toolbarTitle, int myvalue) {
        CartFragment instance = new CartFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.shopping_cart;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        rlNotFound = view.findViewById(R.id.rlNotFound);
        spClick = view.findViewById(R.id.spClick);
        // The click does nothing unless the host is BuyerDashBoardActivity.
        spClick.setOnClickListener(v -> {
            // opens the shopping cart fragment
            if (mActivity instanceof BuyerDashBoardActivity) {
                ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
            }
        });
    }

    @Override
    protected void attachListeners() {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClickForDetail(View view, int position) {
    }


    /**
     * Keeps the names from R.array.names whose first character equals the letter exactly
     * (case-sensitive), in array order; no match gives an empty list.
     */
    private List<String> getContactsWithLetter(char letter) {
        List<String> pureContacts = new ArrayList<>();

        for (String name : getResources().getStringArray(R.array.names)) {
            if (name.charAt(0) == letter) {
                pureContacts.add(name);
            }
        }
        return pureContacts;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemMyOrderClick(View view, int position) {
        // For example, positions 0 and 2 open review mode 1, while positions 1 and 3 open mode 2.
        if (position % 2 == 0) {
            if (mActivity instanceof BuyerDashBoardActivity) {
                ((BuyerDashBoardActivity) mActivity).orderReviewFragment(1);
            }
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).orderReviewFragment(2);
        }
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }
}
