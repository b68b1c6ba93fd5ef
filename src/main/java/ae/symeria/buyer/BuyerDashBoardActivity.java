/*
 * Buyer-side dashboard screen that builds the bottom navigation, sends launch intents from
 * notifications, login flows and product deep links to the right screen, and keeps a chat
 * indicator dot in step with a stored flag. initializeControls runs setup in a fixed order: it
 * records the buyer role, runs base setup, reads the intent extras, then prepares the broadcast
 * receiver that onResume registers and onStop unregisters. Switching to the seller side goes
 * through SwitchSellerBuyerSide. It either starts the seller side directly, or asks the server for
 * fresh user data and then picks OTP entry, the marketplace page, seller start or a migration
 * dialog. The productOpened and orderOpened flags stop one-shot launch actions from repeating and
 * change how the back button behaves.
 */
package ae.symeria.buyer;

import ae.symeria.SymeriaApplication;
import ae.symeria.R;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.broadcasters.NotificationReceiver;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.UserMigrationDialog;
import ae.symeria.fragments.buyerorder.BuyerOrderFragment;
import ae.symeria.fragments.chat.ChatFragment;
import ae.symeria.fragments.chat.Conversation;
import ae.symeria.fragments.profile.ProfileFragment;
import ae.symeria.fragments.search.SearchFragment;
import ae.symeria.fragments.shop.CartListingFragment;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.profile.ProfileV1Fragment;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.configuration.AppConfigurationDetailResponse;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BuyerDashBoardActivity extends NavigationDrawerActivity implements
        BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * This holds an intent extra key, not a product id. The deep-link branch stores the product id
     * under this key, and the launch routing reads it back.
     */
    private String productIDToOpen = "productIDToOpen";
    TextView tvCartCount;
    public BottomNavigationView mBottomNavigationView;
    /**
     * Set once a product has been opened from the launch intent. onBackPressed uses it to rebuild
     * the dashboard when this activity is the task root.
     */
    Boolean productOpened = false;
    Boolean orderOpened = false;

    IntentFilter filter;
    NotificationReceiver notificationReceiver;
    ImageView ivChatCircle, ivProfileCircle;
    BottomNavigationMenuView mBottomNavigationMenuView;
    View llMain;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void initializeControls() {
        // Clears the stored seller flag first, so everything after this line runs with the buyer
        // role recorded.
        AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, false);
        super.initializeControls();
        forceUpdate();
        showHomeNotifyAlert();
        llMain = findViewById(R.id.llMain);

        setBottomNavigation();

        // Intents replayed from the recent-apps list carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY.
        // Skipping them keeps a stale notification, login or product extra from reopening its
        // screen.
        if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)) {
            if (getIntent().getBooleanExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_CHAT, false)
                    && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
            ) {
                // Opening chat from a notification counts as seeing the message, so the dot flag
                // is cleared before the indicator is refreshed.
                LocalDataStore.setIsDotVisibleForBuyer(false);
                showChatDot();
                // A Conversation extra opens that conversation directly. Without it, the chat list
                // is shown.
                if (getIntent().getParcelableExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS) != null) {
                    showChatDetailFragment((Conversation) getIntent().getParcelableExtra(AppConstants.INTENT_NOTIFICATION_CLICK_EXTRAS));
                } else {
                    showChatFragment();
                }
            } else if (getIntent().getBooleanExtra(AppConstants.INTENT_IS_ON_NOTIFICATION_CLICK_FOR_GENERAL, false)) {
                String launchUrl = "";
                try {
                    // If the extra is missing, getStringExtra returns null and replace throws. The
                    // catch then leaves launchUrl empty, which skips the launch below. Spaces are
                    // stripped from the URL.
                    launchUrl = getIntent().getStringExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL).replace(" ", "");
                } catch (Exception e) {
                }
                // Defaults to "0", which matches neither branch, so a URL without a type is
                // ignored. For example, type " 2" becomes "2" after spaces are removed and opens
                // the external browser, while "1" goes to openWebsiteUrl.
                String launchUrlType = "0";
                try {
                    String extraUrlType = getIntent().getStringExtra(AppConstants.PrefConstants.NOTIFICATION_LAUNCH_URL_TYPE);
                    if (extraUrlType != null)
                        launchUrlType = extraUrlType;
                } catch (Exception e) {
                }

                if (!launchUrl.isEmpty()) {
                    if (launchUrlType.replace(" ","").equals("1")) {
                        openWebsiteUrl(launchUrl, "", true);
                    } else if (launchUrlType.replace(" ","").equals("2")) {
                        AppUtils.openExternalBrowser(this, launchUrl);
                    }
                }
            } else if (getIntent().getBooleanExtra(AppConstants.PrefConstants.GOTO_CART_LISTING_AFTER_LOGIN, false) && !orderOpened) {
                // Set before navigating, so the cart or guest-checkout step is taken at most once
                // for this activity instance.
                orderOpened = true;
                openAddToCartNewDetail(SymeriaApplication.cartStoreDetails);
            } else if (getIntent().getBooleanExtra(AppConstants.PrefConstants.GOTO_GUEST_CHECKOUT_AFTER_LOGIN, false) && !orderOpened) {
                orderOpened = true;
                showGuestCheckoutAddNewAddressFragment(null, true);
            } else if (getIntent().hasExtra(productIDToOpen) && !productOpened) {
                openProductDetailById(getIntent().getStringExtra(productIDToOpen), false, true);
                productOpened = true;
            }
        }

        if (mUserData != null)
            AppUtils.updateTagsToOneSignalWithBothIDs(this, false);
        else
            AppUtils.updateTagsToOneSignalWithBothIDs(this, true);

        // The receiver and filter are only created here. Registration waits for onResume.
        setBroadCaster();

        // Product deep link: restart the dashboard with the product id from the last path segment
        try {
            // getData is null for ordinary launches. getPathSegments then throws, and the catch
            // ends the deep-link check without effect.
            Uri data = getIntent().getData();
            java.util.List<String> segments = new java.util.ArrayList<>(data.getPathSegments());
            // Product deep links are recognised by a fixed substring, and the product id is the
            // last path segment. For example, segments [consumer, product, add, 42] give "42".
            if ((data.toString().contains("marketplace.example/consumer/product/add/"))) {
                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
                    if (!productOpened) {
                        AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, false);
                        String productID = segments.get(segments.size() - 1);
                        // Restarts this activity in a fresh task carrying the product id, and
                        // finishAffinity closes the current one. The new instance opens the
                        // product through the productIDToOpen branch above.
                        Intent productIntent = new Intent(this, BuyerDashBoardActivity.class);
                        productIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        productIntent.putExtra(productIDToOpen, productID);
                        startActivity(productIntent);
                        finishAffinity();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Shows the configured home notice only while the static showHomeNotifyPopup flag is true,
     * then flips it to false so later dashboard instances skip it. Any failure, such as a missing
     * stored configuration, is swallowed and no dialog appears.
     */
    private void showHomeNotifyAlert(){
        try {
            AppConfigurationDetailResponse response = LocalDataStore.getAppConfiguration();
            String message = AppUtils.getRespectiveLanguageValueIfNotNull(response.homeNotiEn,response.homeNotiAr);
            MessageDialog messageDialog = new MessageDialog(this, message);
            messageDialog.setButtonTitle(getString(R.string.ok));
            messageDialog.setButtonsVisibilityGone(true, false);
            messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
                @Override
                public void OnPositiveClick() {

                }

                @Override
                public void OnNegativeClick() {

                }
            });

            if(response.showHomeNoti !=null && response.showHomeNoti && SymeriaApplication.showHomeNotifyPopup){
                // The condition above requires the flag to be true, so this toggle always sets it
                // to false.
                SymeriaApplication.showHomeNotifyPopup = !SymeriaApplication.showHomeNotifyPopup ;

                messageDialog.show(getSupportFragmentManager(), "mTAG");
            }
        }catch (Exception e){

        }
    }

    /**
     * The anonymous subclass overrides onReceive itself, so no callback is used. Each matching
     * broadcast ignores its intent and refreshes the dot only when the stored flag is set. It
     * never hides the dot.
     */
    private void setBroadCaster() {
        filter = new IntentFilter(AppConstants.NOTIFICATION_ACTION);
        notificationReceiver = new NotificationReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                if (LocalDataStore.getIsDotVisibleForBuyer())
                    showChatDot();
            }
        };
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The menu view is the navigation view's first child, and its item views are picked by
     * position. The item at index 2 gets the inflated circle badge that serves as the chat dot.
     * Signed-in users lose the cart tab and guests lose the orders tab, so exactly one of the two
     * remains.
     */
    private void setBottomNavigation() {
        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        mBottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);
        View v = mBottomNavigationMenuView.getChildAt(0);
        View v1 = mBottomNavigationMenuView.getChildAt(1);
        View v2 = mBottomNavigationMenuView.getChildAt(2);
        View v3 = mBottomNavigationMenuView.getChildAt(2);
        View v4 = mBottomNavigationMenuView.getChildAt(4);

        if (LocalDataStore.isLogin()) {
            mBottomNavigationView.getMenu().removeItem(R.id.navigation_cart);
        }
        else
        mBottomNavigationView.getMenu().removeItem(R.id.navigation_order);

        BottomNavigationItemView itemView = (BottomNavigationItemView) v2;
        View badge = LayoutInflater.from(this)
                .inflate(R.layout.custom_item_circle, mBottomNavigationMenuView, false);
        itemView.addView(badge);
        ivChatCircle = badge.findViewById(R.id.ivCircle);
        setNavigationTypeface(mBottomNavigationView);

        // showChatDot needs ivChatCircle, so the dot is first synced here, right after the badge
        // exists.
        showChatDot();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_chat:
                if (isGuestUser())
                    return false;

                showChatFragment();
                LocalDataStore.setIsDotVisibleForBuyer(false);
                showChatDot();
                return true;
            case R.id.navigation_order:
                openMyOrdersFragment();
                return true;
            case R.id.navigation_profile:
                showProfileFragmentV1();

                return true;
            case R.id.navigation_cart:
                showProductsFragment();
                return true;
            case R.id.navigation_home:
                showDashBoardFragment();
                updateIndex(0);
                return true;
        }
        return false;
    }


    @Override
    public void SwitchSellerBuyerSide() {
        if(this.mUserData != null){
            Boolean storeExist =  this.mUserData.getIsStoreExist() !=null ? this.mUserData.getIsStoreExist() : false;
            Boolean isVerifiedOTP =  this.mUserData.getIsVerifiedOTP() !=null  ? this.mUserData.getIsVerifiedOTP() : false;

            if(this.mUserData.getUserType() == 1 && isVerifiedOTP && storeExist){
                AppUtils.startSellerSide(this, mUserData);
            }else{
                fetchUserDataInBackground();
            }
        }
    }

    /**
     * Re-authenticates with the stored email, which is empty when logged out, and branches on the
     * response. An unverified OTP with a sign-up object opens the OTP dialog, and an unverified
     * OTP without a store opens the marketplace page. Otherwise userType 1 starts the seller side,
     * and any other user is offered the migration dialog. Null or unsuccessful responses, status
     * 217 and responses without data do nothing.
     */
    private void fetchUserDataInBackground() {
        String userEmail ="";
        if(LocalDataStore.isLogin()){
            userEmail = LocalDataStore.getUserData().getEmail();
        }
        try {
            apiController.callSocialAuth(userEmail, true, response -> {
                if (response != null) {
                    LoginResponseObject loginResponseObject = (LoginResponseObject) response;

                    if(loginResponseObject.isSuccess()){
                        if(loginResponseObject.getStatusCode() != 217){
                            if(loginResponseObject.getData() != null){

                                Boolean storeExist =  loginResponseObject.getData().getIsStoreExist() !=null ? loginResponseObject.getData().getIsStoreExist() : false;
                                Boolean isVerifiedOTP =  loginResponseObject.getData().getIsVerifiedOTP() !=null  ? loginResponseObject.getData().getIsVerifiedOTP() : false;

                                SignUpCallObject signUpObj  = AppUtils.getSignUpObject(loginResponseObject);
                                if(signUpObj!= null && !isVerifiedOTP){

                                    UserData userData = new UserData();
                                    userData.setFirstName(signUpObj.getObjUserEntity().getFirstName());
                                    userData.setPhoneNo(signUpObj.getObjUserEntity().getPhoneNo());
                                    userData.setEmail(signUpObj.getObjUserEntity().getEmail());

                                    // The dialog's Boolean result is ignored by this callback.
                                    AppUtils.showOTPDialogForSellerSignUp(getSupportFragmentManager(), signUpObj, userData, new Function1<Boolean, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean aBoolean) {
                                            return null;
                                        }
                                    });
                                }else if(!isVerifiedOTP && !storeExist){
                                    openMarketPlaceURL();
                                }  else if(this.mUserData.getUserType() == 1){
                                    AppUtils.startSellerSide(this, mUserData);
                                }else{
                                    showUserMigrationDialog();
                                }
                            }

                        }
                    }

                }
            });
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to an empty URL when the stored configuration or its market URL is missing.
     */
    private void openMarketPlaceURL() {
        String url = "";

        if(LocalDataStore.getAppConfiguration() !=null && LocalDataStore.getAppConfiguration().getSymeriaMarketUrl() !=null)
            url = LocalDataStore.getAppConfiguration().getSymeriaMarketUrl();

        WebViewActivity.getInstance(this, url, "", true);
    }


    private void showUserMigrationDialog() {
        UserMigrationDialog userMigrationDialog = new UserMigrationDialog(this);
        // Confirming the dialog calls callUserMigration.
        userMigrationDialog.setListener(this::callUserMigration);
        userMigrationDialog.show(getSupportFragmentManager(), "UserMigrationDialog");
    }

    /**
     * Requires a stored user id. On success, the returned user data replaces the stored copy, and
     * the seller side starts with it. On failure, the server message is shown as a toast. A null
     * response does nothing.
     */
    public void callUserMigration() {
        if (!TextUtils.isEmpty(LocalDataStore.getUserID())) {

            try {
                apiController.callUserMigration(LocalDataStore.getUserID(), response -> {
                    LoginResponseObject responseObject = (LoginResponseObject) response;

                    if (responseObject != null) {
                        if (responseObject.isSuccess()) {

                            LocalDataStore.saveUserData(responseObject.getData());

                            AppUtils.startSellerSide(this, LocalDataStore.getUserData());

                        } else {
                            showErrorToast(getServerMessage(response));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the flag from storage on every call. The catch covers ivChatCircle still being null
     * before setBottomNavigation has run.
     */
    public void showChatDot() {
        try {
            boolean showChat = LocalDataStore.getIsDotVisibleForBuyer();
            if (showChat)
                ivChatCircle.setVisibility(View.VISIBLE);
            else
                ivChatCircle.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // When the activity was started for a product and is alone in its task, a fresh dashboard
        // is launched first. The drawer and back-stack handling below still runs afterwards.
        if (productOpened && isTaskRoot()) {
            Log.d("productBack1122", "productBack");
            Intent openMainActivity = getDashboardIntent();
            openMainActivity.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BuyerDashBoardActivity.this.startActivity(openMainActivity);
        }

        // Back closes the drawer first. With fragments on the back stack, the top-level tabs
        // return to the home dashboard, the cart pops its entry before doing so, the orders screen
        // closes the whole task, and other fragments use the default behaviour.
        if (mNavigationDrawerFragment.isDrawerOpen())
            mNavigationDrawerFragment.closeDrawer();
        else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

            if (fragment instanceof CartListingFragment) {
                getSupportFragmentManager().popBackStack();
                showDashBoardFragment();
            }else if(fragment instanceof SearchFragment){
                showDashBoardFragment();
            }else if(fragment instanceof ProfileFragment){
                showDashBoardFragment();
            }else if(fragment instanceof ProfileV1Fragment){
                showDashBoardFragment();
            } else if (fragment instanceof ChatFragment) {
                showDashBoardFragment();
            } else if (fragment instanceof BuyerOrderFragment) {
                finishAffinity();
            } else {
                super.onBackPressed();
            }

        }
        else
            super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every non-null fragment, so requests started from a fragment
        // reach it.
        for (Fragment fm : getSupportFragmentManager().getFragments()) {
            if (fm != null)
                fm.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The receiver listens from resume until stop. unregisterReceiver throws if the
            // receiver is not registered, and the empty catch there absorbs that.
            registerReceiver(notificationReceiver, filter);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(notificationReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void updateBottomNavigation() {
        super.updateBottomNavigation();
        // The view is null until setBottomNavigation runs. When it exists, the home tab is marked
        // as selected.
        if (mBottomNavigationView != null)
            mBottomNavigationView.getMenu().findItem(R.id.navigation_home).setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause sets the stored flag asking for the buyer dashboard back stack to be cleared.
        LocalDataStore.ClearBackStackOnBuyerDashboard(true);
    }
}
