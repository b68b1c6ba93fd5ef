/*
 * Shows the user's promo codes as one list in a RecyclerView. initializeControls wires an empty
 * adapter and then requests codes for the stored user. The callback hands the response data to
 * populateDate, which builds a flat list of header rows, each followed by its items, and passes
 * that list to the adapter. Once populateDate has run, either the list or the no-item panel is
 * visible.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.adapters.PromoCodeAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeData;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeItem;
import ae.cyneNix.entities.promocode.promoListing.PromoCodeResponse;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PromoCodeListingFragment extends ToolbarFragment {

    private LinearLayout llNoItem;
    private RecyclerView recyclerView;
    private PromoCodeAdapter adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; populateDate replaces this
     * reference with a fresh list and passes it to the adapter.
     */
    private ArrayList<PromoCodeItem> arrayList = new ArrayList<>();

    public static PromoCodeListingFragment getInstance(Bundle bundle) {
        return new PromoCodeListingFragment();
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.promo_code;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_promo_code_listing;
    }

    @Override
    protected void initializeControls(View parent) {
        super.initializeControls(parent);
        AppUtils.setStatusBarColor(getActivity(), R.color.colorWhite, false);
        setBackButton();
        hideToolbarBtnEnd();

        llNoItem = parent.findViewById(R.id.llNoItem);
        recyclerView = parent.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new PromoCodeAdapter(mActivity, arrayList);
        recyclerView.setAdapter(adapter);

        //call APi
        callGetNotifications();
    }
    /**
     * Does nothing when no user is loaded. Creates the controller on first use, then requests
     * promo codes for the user's ID. A null response, or one without data, leaves the screen as
     * initializeControls set it up. Exceptions thrown while starting the call are printed and
     * swallowed.
     */
    private void callGetNotifications() {
        if (mUserData != null) {
            if (apiController == null)
                apiController = new ApiController(mActivity);
            String userId = mUserData.getUserID();

            try {
                apiController.callGetPromoCodes(userId, object -> {
                    if (object != null) {
                        PromoCodeResponse codeResponse = (PromoCodeResponse) object;
                        if(codeResponse.getData() != null){
                            populateDate(codeResponse.getData());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void populateDate(PromoCodeData data) {
        arrayList = new ArrayList<>();
        if(data != null){
            // Each non-empty section gets a header row, a PromoCodeItem built from a title and
            // true, before its items. For example, 2 active codes and 0 previous codes give 3
            // rows: the Active header and the two codes.
            if(data.getPromoActiveData() != null && data.getPromoActiveData().size() >= 1){

                PromoCodeItem promoCodeItem = new PromoCodeItem(getString(R.string.active), true);
                arrayList.add(promoCodeItem);
                arrayList.addAll(data.getPromoActiveData());
            }
            if(data.getPromoPreviousData() != null && data.getPromoPreviousData().size() >= 1){
                PromoCodeItem promoCodeItem = new PromoCodeItem(getString(R.string.previous), true);
                arrayList.add(promoCodeItem);
                arrayList.addAll(data.getPromoPreviousData());
            }

            // Only a list with at least one row reaches the adapter. When both sections are empty,
            // the no-item panel is shown instead and the adapter keeps its previous list.
            if(arrayList.size() > 0){
                llNoItem.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setArrayList(arrayList);
            }else {
                llNoItem.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            llNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    @Override
    protected void attachListeners() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // When hosted by the seller dashboard, re-selects the product tab in its bottom navigation
        // each time this screen comes back to the front.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_product)
                    .setChecked(true);
        }
    }
}
