/*
 * Shows the notification list for the current side. initializeControls prepares the toolbar and
 * the RecyclerView, then requests notifications with type "1" on the seller side and "2"
 * otherwise. populateDate flattens the response into one list, putting a "today" header before the
 * latest items and an "earlier" header before older ones, and switches between the list and the
 * empty view. On resume inside the seller dashboard, it marks the bottom-navigation product item
 * as checked.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.adapters.NotificationsAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.notification.NotificationData;
import ae.cyneNix.entities.notification.NotificationItem;
import ae.cyneNix.entities.notification.NotificationResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NotificationsFragment extends ToolbarFragment {

    private RecyclerView recyclerView;
    private LinearLayout llNoItem;
    private NotificationsAdapter adapter;
    /**
     * The same list object is handed to the adapter and later cleared and refilled by
     * populateDate.
     */
    private ArrayList<NotificationItem> arrayList = new ArrayList<>();

    public static NotificationsFragment getInstance(Bundle bundle) {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.title_notifications;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite,false);
        setBackButton();
        hideToolbarBtnEnd();
        llNoItem = view.findViewById(R.id.llNoItem);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NotificationsAdapter(mActivity, arrayList);
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the response always has a list
        // to fill.
        callGetNotifications();
    }

    @Override
    protected void attachListeners() {

    }

    private void callGetNotifications() {
        String type = isSellerSide() ? "1" : "2";
        try {
            apiController.callGetNotifications(type, baseResponseObject -> {
                // A null response or null data leaves both the list and the empty view as they
                // were.
                if (baseResponseObject != null) {
                    NotificationResponse response = (NotificationResponse) baseResponseObject;
                    if (response.getData() != null) {
                        populateDate(response.getData());
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sections that are null or empty are skipped along with their header. For example, 2 latest
     * and 0 earlier notifications give 3 rows: the "today" header followed by the 2 items. If both
     * sections are empty, the empty view is shown instead.
     */
    private void populateDate(NotificationData data) {
        if (data != null) {
            arrayList.clear();
            if (data.getLatestNotifications() != null && data.getLatestNotifications().size() > 0) {
                arrayList.add(new NotificationItem(getString(R.string.str_today)));
                arrayList.addAll(data.getLatestNotifications());
            }
            if (data.getEarlierNotifications() != null && data.getEarlierNotifications().size() > 0) {
                arrayList.add(new NotificationItem(getString(R.string.str_earlier)));
                arrayList.addAll(data.getEarlierNotifications());
            }
            if (arrayList.size() > 0) {
                llNoItem.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the refilled list only when there is at least one row; the
                // empty branch leaves the adapter's data as it was and simply hides the list.
                adapter.setArrayList(arrayList);
            } else {
                llNoItem.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            llNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // In the seller dashboard, the bottom-navigation product item is checked each time this
        // screen resumes.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product).setChecked(true);
        }
    }
}
