/*
 * Shows the review of an order, with a back-enabled toolbar, an order list and a collapsible
 * shipping section. initializeControls sets up the toolbar and the list layout manager, then
 * builds two order groups. The first group holds two items and the second holds one. It then wires
 * the arrow to this fragment's onClick, which toggles the expandable layout. The layout's listener
 * keeps the arrow rotation and the divider visibility in step with the open or closed state.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.BuyerOrderDetailsAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.entities.Dashboard;
import ae.symeria.entities.OrderType;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;

public class OrderReviewFragment extends ToolbarFragment {


    RecyclerView rvOrders;
    BuyerOrderDetailsAdapter adapter_Type;
    ImageView ivArrow, ivChat;
    ExpandableLinearLayout expDetailShipping;
    View line_view_shopping;

    /**
     * Attaches the given bundle as the fragment's arguments; title and navSelectedItem are not
     * used.
     */
    public static OrderReviewFragment getInstance(Bundle args, String title, int navSelectedItem) {
        OrderReviewFragment trackOrderFragment = new OrderReviewFragment();
        trackOrderFragment.setArguments(args);
        return trackOrderFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_review;
    }


    @Override
    protected void initializeControls(View view) {

        // The base setup must run before setBackButton and hideToolbarBtnEnd, which act on the
        // toolbar it provides.
        super.initializeControls(view);
        setBackButton();
        hideToolbarBtnEnd();
        ivArrow = view.findViewById(R.id.ivArrow);
        rvOrders = (RecyclerView) view.findViewById(R.id.rvOrders);
        // Vertical and not reversed, so the first order group sits at the top.
        rvOrders.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));


        ArrayList<Dashboard> dashboardTypes = new ArrayList<>();
        Dashboard dashboard = new Dashboard();
        ArrayList<OrderType> items = new ArrayList<>();
        items.add(new OrderType());
        items.add(new OrderType());
        dashboard.setItems(items);
        dashboardTypes.add(dashboard);

        dashboard = new Dashboard();
        items = new ArrayList<>();
        items.add(new OrderType());
        dashboard.setItems(items);
        dashboardTypes.add(dashboard);


        // The arrow tap goes to onClick below, which toggles the shipping section.
        ivArrow.setOnClickListener(this);
        line_view_shopping = view.findViewById(R.id.line_view_shopping);

        expDetailShipping = view.findViewById(R.id.expDetailShipping);
        expDetailShipping.setListener(new ExpandableLayoutListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onPreOpen() {
                // The divider shows as soon as opening begins, so it stays visible through the
                // animation.
                line_view_shopping.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPreClose() {
            }

            @Override
            public void onOpened() {
                // The arrow points at 90 degrees while the section is open.
                ivArrow.setRotation(90f);
                line_view_shopping.setVisibility(View.VISIBLE);

            }

            @Override
            public void onClosed() {
                // It turns to 270 degrees, and the divider is hidden, only once closing completes.
                ivArrow.setRotation(270f);
                line_view_shopping.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // Only logs the "type" value, with 0 when the key is missing. A null bundle would throw
        // here.
        Log.d(Tag, String.valueOf(bundle.getInt("type", 0)));

    }

    @Override
    protected void attachListeners() {
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order_14324;
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first, before the arrow case.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.ivArrow:
                expDetailShipping.toggle();
                break;

            // Any other view id needs no handling here.
            default:
        }
    }
}
