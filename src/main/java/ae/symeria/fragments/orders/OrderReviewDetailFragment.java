/*
 * Shows the detail of one order that has a collapsible shipping section and a track button.
 * initializationBundle reads an int "type" from the arguments, and initializeControls later reads
 * that value. The result depends on initializationBundle running first. Clicks on the arrow go
 * through this fragment's onClick, which toggles the expandable layout. The layout's listener then
 * rotates the arrow and shows or hides the divider line to match the open or closed state.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.adapters.OrderTypeAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.entities.Dashboard;
import ae.symeria.entities.OrderType;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.ArrayList;

public class OrderReviewDetailFragment extends ToolbarFragment {


    RecyclerView rvOrderTypes, rvOrders;
    OrderTypeAdapter adapter_Type;
    AppCompatButton btnTrack;
    ImageView ivArrow, ivChat;
    ExpandableLinearLayout expDetailShipping;
    View line_view_shopping;
    int type;
    AppCompatTextView txtTemp;

    /**
     * Attaches the given bundle as the fragment's arguments; title and navSelectedItem are not
     * used.
     */
    public static OrderReviewDetailFragment getInstance(Bundle args, String title, int navSelectedItem) {
        OrderReviewDetailFragment trackOrderFragment = new OrderReviewDetailFragment();
        trackOrderFragment.setArguments(args);
        return trackOrderFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order_review_detail;
    }


    @Override
    protected void initializeControls(View view) {
        // The base setup runs before any lookups here.
        super.initializeControls(view);
        ivArrow = view.findViewById(R.id.ivArrow);
        btnTrack = view.findViewById(R.id.btnTrack);
        txtTemp = view.findViewById(R.id.txtTemp);
        // Passing this routes the arrow tap to onClick below rather than to a separate listener.
        ivArrow.setOnClickListener(this);
        btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any other host, the track button does nothing; otherwise it opens tracking
                // with a null argument and false.
                if (mActivity instanceof BuyerDashBoardActivity)
                    ((BuyerDashBoardActivity) mActivity).openBuyerTrackOrder(null, false);
            }
        });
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
                // The divider is shown before opening starts, so it is visible during the whole
                // opening animation.
                line_view_shopping.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPreClose() {
            }

            @Override
            public void onOpened() {
                // 90 degrees marks the open state and 270 marks the closed state. The two
                // rotations are set only when an animation finishes.
                ivArrow.setRotation(90f);
                line_view_shopping.setVisibility(View.VISIBLE);

            }

            @Override
            public void onClosed() {
                ivArrow.setRotation(270f);
                // The divider is hidden only after closing completes, not at pre-close.
                line_view_shopping.setVisibility(View.GONE);

            }
        });

        rvOrders = (RecyclerView) view.findViewById(R.id.rvOrders);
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
        // When type is 2, the two-item group is dropped and only the one-item group is added after
        // it. INVISIBLE hides txtTemp but still keeps its space in the layout.
        if (type == 2) {
            dashboardTypes.clear();
            txtTemp.setVisibility(View.INVISIBLE);
        }
        dashboardTypes.add(dashboard);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // getInt returns 0 when the key is absent. The bundle itself must be non-null, or these
        // calls throw.
        Log.d(Tag, String.valueOf(bundle.getInt("type", 0)));
        type = bundle.getInt("type", 0);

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
        // The base class handles its own clicks first, then this switch handles the arrow.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.ivArrow:
                expDetailShipping.toggle();
                break;

            // Clicks on any other view need nothing beyond the base handling.
            default:
        }
    }
}
