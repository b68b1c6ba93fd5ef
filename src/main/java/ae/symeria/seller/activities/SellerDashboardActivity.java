/*
 * Runs the seller side of the app. A bottom navigation bar switches the dashboard, product,
 * discount, order and chat screens in R.id.container, and a badge on the fifth bar item mirrors
 * the stored chat-dot flag. Startup reads the launching intent for sign-up data or a chat
 * notification tap. A broadcast receiver registered in onResume refreshes the badge, and back
 * presses walk each screen toward the dashboard before the app closes.
 */
package ae.symeria.seller.activities;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.broadcasters.NotificationReceiver;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.fragments.chat.ChatFragment;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.fragments.newshop.OpenShopBaseFragment;
import ae.symeria.fragments.newshop.ShopSecondChildFragment;
import ae.symeria.fragments.newshop.ShopThirdChildFragment;
import ae.symeria.fragments.orders.SellerOrderFragment;
import ae.symeria.fragments.product.SellerProductListFragment;
import ae.symeria.fragments.product.discounts.DiscountListFragment;
import ae.symeria.fragments.productmanagement.ProductVariantListFragment;
import ae.symeria.fragments.profile.ProfileFragment;
import ae.symeria.seller.fragments.SellerDashboardFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.UserData;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

/**
 * Base Activity from which all seller dashboard fragments are loaded.
 */
public class SellerDashboardActivity extends NavigationDrawerActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    ImageView ivChatCircle;
    public BottomNavigationView mBottomNavigationView;
    BottomNavigationMenuView mBottomNavigationMenuView;
    /**
     * Sign-up data passed in the launching intent under SIGN_UP_DATA; it stays null when the
     * intent carries none.
     */
    public UserData signUpCallObject;


    NotificationReceiver notificationReceiver;
    IntentFilter filter;

    View llMain;

    @Override
    protected void initializeControls() {
        LocalDataStore.setSellerSide(true);
        super.initializeControls();
        forceUpdate();
        llMain = findViewById(R.id.llMain);
        // setBottomNavigation creates ivChatCircle, which showChatDot and the receiver rely on,
        // before the first screen is loaded.
        setBottomNavigation();
        sellerDashboardFragment();


        if (getIntent() != null) {
            // A UserData parcelable under SIGN_UP_DATA takes precedence, and the chat-notification
            // flag is checked only when it is absent. That branch clears the chat-dot flag and
            // opens the given Conversation, or the chat list when no conversation extra is
            // present.
            if (getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA) instanceof UserData) {
                signUpCallObject = getIntent().getParcelableExtra(AppConstants.PrefConstants.SIGN_UP_DATA);
            } else if (getIntent().getBooleanExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, false)) {
                //opens chat
                updateIndex(3);
                LocalDataStore.setIsDotVisibleForSeller(false);
                if (getIntent().getParcelableExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS) != null) {

                    showChatDetailFragment((Conversation) getIntent().getParcelableExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS));
                } else {
                    showChatFragment();
                }
            }
        }
        // Only builds the receiver and filter here; they are registered in onResume and
        // unregistered in onStop.
        setBroadCaster();
        // OneSignal tags are updated only when user data from the base class is loaded.
        if (null != mUserData) {
            AppUtils.updateTagsToOneSignalWithBothIDs(this, false);
        }
    }

    private void setBroadCaster() {
        filter = new IntentFilter(AppConstants.NOTIFICATION_ACTION);
        // On each NOTIFICATION_ACTION broadcast the badge is shown if the stored chat-dot flag is
        // set; this receiver never hides the badge itself.
        notificationReceiver = new NotificationReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocalDataStore.getIsDotVisibleForSeller()) {
                    showChatDot();
                }
            }
        };
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_seller_dashboard;
    }


    public void setBottomNavigation() {
        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The first child of BottomNavigationView is its menu view, and the child at index 4 is
        // the fifth item, which receives the inflated custom_item_circle badge. Both casts and the
        // index are unchecked, so the bar needs at least five items.
        mBottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(4);
        View badge = LayoutInflater.from(this).inflate(R.layout.custom_item_circle, mBottomNavigationMenuView, false);
        itemView.addView(badge);
        ivChatCircle = badge.findViewById(R.id.ivCircle);
        setNavigationTypeface(mBottomNavigationView);
        showChatDot();
    }

    public void showChatDot() {
        // Any exception here is swallowed, leaving the badge as it was.
        try {
            Boolean isChatDot = LocalDataStore.getIsDotVisibleForSeller();
            ivChatCircle.setVisibility(isChatDot ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }


    @Override
    protected void attachListeners() {

        super.attachListeners();

    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the tapped item as selected; unknown ids return false and leave the
        // selection unchanged. The messages tab also clears the chat-dot flag and hides the badge
        // immediately.
        switch (item.getItemId()) {
            case R.id.navigation_dashboard:
                sellerDashboardFragment();
                updateIndex(0);
                return true;
            case R.id.navigation_product:
                updateIndex(1);
                listProduct();
                return true;
            case R.id.navigation_discount:
                updateIndex(0);
                discountListFragment();
                return true;
            case R.id.navigation_order:
                updateIndex(1);
                orderFragment(null);
                return true;
            case R.id.navigation_messages:
                updateIndex(0);
                showChatFragment();
                LocalDataStore.setIsDotVisibleForSeller(false);
                showChatDot();
                return true;

        }
        return false;
    }


    @Override
    public void SwitchSellerBuyerSide() {
        LocalDataStore.setSellerSide(false);
        // The seller-side flag is cleared first. The buyer dashboard then opens with CLEAR_TOP and
        // NEW_TASK, and this activity finishes so it is not left in the back stack.
        Intent intent = new Intent(this, BuyerDashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
    }


    /**
     * Selects the bottom navigation item with the given id
     */
    public void setBottomNavigationViewPosition(int index) {

        // The argument is a menu item id, not a position. Because this activity is the bar's
        // listener, selecting it also runs onNavigationItemSelected and loads that item's screen.
        mBottomNavigationView.setSelectedItemId(index);

    }


    @Override
    public void onBackPressed() {

        // An open navigation drawer consumes the back press before any fragment is considered.
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
        } else {
            // Inside OpenShopBaseFragment, back steps from the third child page to the second and
            // from the second to the first; from the first page it falls to default behaviour.
            // From the dashboard, finishAffinity closes this activity and those below it in the
            // task. The other top-level tab screens return to the dashboard, and the variant list
            // returns to the product list.
            Fragment f = this.getSupportFragmentManager().findFragmentById(R.id.container);
            if (f != null) {
                if (f instanceof OpenShopBaseFragment) {
                    Fragment mFragment = f.getChildFragmentManager().findFragmentById(R.id.childContainer);

                    if (mFragment instanceof ShopSecondChildFragment) {
                        ((OpenShopBaseFragment) f).openFirstChildFragment();
                    } else if (mFragment instanceof ShopThirdChildFragment) {
                        ((OpenShopBaseFragment) f).openSecondChildFragment();
                    } else {
                        super.onBackPressed();
                    }
                } else if (f instanceof SellerDashboardFragment) {
                    this.finishAffinity();


                } else if (f instanceof ProfileFragment) {
                    sellerDashboardFragment();

                } else if (f instanceof ChatFragment) {
                    sellerDashboardFragment();
                } else if (f instanceof SellerProductListFragment) {
                    sellerDashboardFragment();
                } else if (f instanceof DiscountListFragment) {
                    sellerDashboardFragment();
                } else if (f instanceof SellerOrderFragment) {
                    sellerDashboardFragment();
                } else if (f instanceof ProductVariantListFragment) {

                    listProduct();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every top-level fragment, skipping null entries, so fragments see results
        // delivered to this activity; nested child fragments are not reached by this loop.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registration runs on every resume, and any exception it raises is swallowed.
        try {
            registerReceiver(notificationReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // this try block swallows.
        try {
            unregisterReceiver(notificationReceiver);
        } catch (Exception e) {
        }
    }
}
