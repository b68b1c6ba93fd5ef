/*
 * Builds and runs the side navigation drawer: onCreateView inflates the header and menu list,
 * fills the list from getDrawerItems for the current seller or buyer side and login state, and
 * wires the language switch and side-switch buttons. The host activity must implement
 * NavigationCallbacks, which onAttach checks, and must call initDrawer before openDrawer or
 * closeDrawer, because those use the DrawerLayout and container view stored there. Row taps come
 * back from the adapter through onItemSelected into selectRow, which closes the drawer, forwards
 * the choice to the host and highlights the row. A local PROFILE_UPDATED broadcast, registered in
 * onCreateView and removed in onDestroyView, refreshes the header through setProfileData.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.adapters.NavigationDrawerAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.callbacks.NavigationCallbacks;
import ae.symeria.database.LocalDatabaseManager;
import ae.symeria.entities.MenuObject;
import ae.symeria.enumerations.NavigationMenuType;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.SignUpCallObject;
import ae.cyneNix.entities.UserData;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements NavigationCallbacks, View.OnClickListener {

    /**
     * Set by initDrawer or setDrawerLayout and null before that; isDrawerOpen and selectRow check
     * for null, while openDrawer and closeDrawer expect it to be set.
     */
    private DrawerLayout mDrawerLayout;
    private RecyclerView mDrawerList;
    /**
     * Drawer view looked up by id in initDrawer; it tells the DrawerLayout which drawer to open,
     * close or query.
     */
    private View mFragmentContainerView;
    // DB Manager instance
    protected LocalDatabaseManager mDbManager;
    private int mCurrentSelectedPosition;
    /**
     * Host activity cast in onAttach; selectRow forwards every accepted row tap to it.
     */
    private NavigationCallbacks mCallbacks;
    private NavigationDrawerAdapter adapter;
    private ImageView ivProfile;
    private LinearLayout llProfile;
    /**
     * Current menu rows, rebuilt by getDrawerItems on creation and again on each buyer-side
     * openDrawer.
     */
    private List<MenuObject> menuItems;
    private FrameLayout btnSwitchSide;
    private TextView tvSwitchSide, tvName, tvNationality, tvEnglish, tvArabic;
    private SwitchCompat switchLanguage;
    /**
     * isLogin is read once in onCreateView, so menu labels and the header keep that login state
     * until the view is created again.
     */
    private boolean isArabic = false, isLogin = false;
    private String userInfo;
    private int selectedPosition = 0;
    /**
     * When set through setListener, side-switch taps go to this listener instead of
     * changeBuyerSellerSide.
     */
    private SwitchSellerBuyerSide mListener;
    /**
     * Registered in setBroadCastListener and unregistered and nulled in onDestroyView, so each
     * view registers at most one receiver.
     */
    private BroadcastReceiver mProfileBroadcast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Resets the shared static menu index to the first row each time the drawer view is
        // created.
        AppConstants.MENU_SELECTED_INDEX = 0;
        // Captured before the menu is built because getDrawerItems uses it for the last row's
        // label and icon.
        isLogin = LocalDataStore.isLogin();
        // initialize database manager

        mDbManager = LocalDatabaseManager.getInstance(getActivity());

        mDrawerList = view.findViewById(R.id.drawerList);
        llProfile = view.findViewById(R.id.llProfile);
        tvSwitchSide = view.findViewById(R.id.tvSwitchSide);
        btnSwitchSide = view.findViewById(R.id.btnSwitchSide);
        ivProfile = view.findViewById(R.id.ivProfile);
        ivProfile.setOnClickListener(this);
        llProfile.setOnClickListener(this);
        tvSwitchSide.setOnClickListener(this);
        btnSwitchSide.setOnClickListener(this);
        tvArabic = view.findViewById(R.id.tvArabic);
        tvEnglish = view.findViewById(R.id.tvEnglish);
        tvName = view.findViewById(R.id.tvName);
        tvNationality = view.findViewById(R.id.tvNationality);
        switchLanguage = view.findViewById(R.id.switchLanguage);
        mDrawerList.setLayoutManager(layoutManager);
        mDrawerList.setHasFixedSize(true);

        // Items are built before the adapter so the adapter starts with the rows for the current
        // side.
        menuItems = getDrawerItems();
        adapter = new NavigationDrawerAdapter(menuItems, getActivity());
        adapter.setNavigationCallbacks(this);
        mDrawerList.setAdapter(adapter);
        // The button offers the opposite side: on the seller side it reads "start buying" with a
        // cart icon, otherwise "start selling" with a shop icon.
        tvSwitchSide.setText(getString(isSellerSide() ? R.string.start_buying : R.string.start_selling));
        tvSwitchSide.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), isSellerSide() ? R.drawable.cart : R.drawable.ico_shop_white_circle), null, null, null);
        // Set before attachSwitchListener runs, so applying the saved language here does not
        // trigger the listener that restarts the dashboard.
        switchLanguage.setChecked(AppUtils.isArabic(getActivity()));

        // Only logged-in users see the side switch.
        btnSwitchSide.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        attachSwitchListener();
        setBroadCastListener();

        return view;
    }

    /**
     * Any PROFILE_UPDATED local broadcast reloads the header name, picture and nationality.
     */
    private void setBroadCastListener() {
        mProfileBroadcast = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                setProfileData();

            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mProfileBroadcast, new IntentFilter(AppConstants.Intents.PROFILE_UPDATED));
    }

    private void attachSwitchListener() {
        // The checked value b is ignored: the language is flipped from the current one, Arabic to
        // "en" and anything else to "ar". The seller-side flag is then rewritten from the host
        // type and the matching dashboard is started.
        switchLanguage.setOnCheckedChangeListener((compoundButton, b) -> {
            AppUtils.changeLanguage(AppUtils.isArabic(getActivity()) ? "en" : "ar", getActivity());
            Intent nextScreen = null;
            if (getActivity() instanceof SellerDashboardActivity) {
                LocalDataStore.setSellerSide(true);
                nextScreen = new Intent(getActivity(), SellerDashboardActivity.class);
            } else {
                LocalDataStore.setSellerSide(false);
                nextScreen = new Intent(getActivity(), BuyerDashBoardActivity.class);
            }
            // NEW_TASK with CLEAR_TASK empties the existing task, so no screen built in the old
            // language stays on the back stack.
            nextScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(nextScreen);
        });
    }

    /**
     * For a logged-in user with stored data, this loads the picture, shows the first name (blank
     * if null) and the nationality. In Arabic it prefers the Arabic nationality and falls back to
     * English; otherwise only the English one is used. An empty nationality leaves the previous
     * text in place. Guests get the guest label, and any exception is swallowed.
     */
    public void setProfileData() {
        try {
            if (isLogin) {
                UserData userData = LocalDataStore.getUserData();
                if (userData != null) {
                    if (!TextUtils.isEmpty(userData.getProfileImage())) {
                        // The memory and network policies skip reading and writing Picasso's
                        // memory cache and skip the HTTP cache, so a changed picture at the same
                        // URL is fetched again. onlyScaleDown leaves images smaller than the
                        // resize bounds at their own size.
                        Picasso.get()
                                .load(userData.getProfileImage())
                                .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                                .onlyScaleDown()
                                .placeholder(AppUtils.getPlaceHolder())
                                .error(R.drawable.menu_avater)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .into(ivProfile);
                    }

                    tvName.setText(userData.getFirstName() != null ? userData.getFirstName() : "");

                    if (AppUtils.isArabic(getContext())) {
                        if (!TextUtils.isEmpty(userData.getNationalityAr())) {
                            tvNationality.setText(userData.getNationalityAr());
                        } else if (!TextUtils.isEmpty(userData.getNationalityEn())) {
                            tvNationality.setText(userData.getNationalityEn());

                        }
                    } else {
                        if (!TextUtils.isEmpty(userData.getNationalityEn())) {
                            tvNationality.setText(userData.getNationalityEn());
                        }

                    }

                }
            } else {
                tvName.setText(getString(R.string.guest));
            }

            // Text alignment is applied for guests and logged-in users alike.
            AppUtils.setTextViewGravity(tvName, tvNationality);
        } catch (Exception e) {
        }
    }

    /**
     * Rebinds every row so the adapter can redraw the selection highlight.
     */
    public void updateSelectedIndex() {
        mDrawerList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement NavigationCallbacks fails at attach time with a
            // clearer message instead of failing later on a tap.
            mCallbacks = ((NavigationCallbacks) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    /**
     * The host calls this once the fragment is in place; it stores the drawer container and layout
     * and colours the status bar area behind the drawer.
     */
    public void initDrawer(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_red));
    }

    public void openDrawer() {
        // Only the buyer menu is rebuilt when the drawer opens, because its Get Started row
        // depends on the stored store flag, which can change; the seller menu stays as built in
        // onCreateView.
        if (!isSellerSide()) {
            menuItems = getDrawerItems();
            adapter.updateList(menuItems);
        }
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Seller side gives 8 rows; buyer side gives 7, or 8 when Get Started is added. The last row
     * is always of type SIGN_OUT, labelled sign out for logged-in users and sign in for guests.
     */
    public List<MenuObject> getDrawerItems() {
        List<MenuObject> items = new ArrayList<>();
        if (isSellerSide()) {
            items.add(new MenuObject(getString(R.string.menu_dashboard), R.drawable.menu_dashboard, NavigationMenuType.HOME));
            items.add(new MenuObject(getString(R.string.menu_products), R.drawable.menu_products, NavigationMenuType.PRODUCTS));
            items.add(new MenuObject(getString(R.string.menu_shop_status), R.drawable.menu_shop_status, NavigationMenuType.SHOP_STATUS));
            items.add(new MenuObject(getString(R.string.menu_profile), R.drawable.menu_profile, NavigationMenuType.PROFILE));
            items.add(new MenuObject(getString(R.string.title_notifications), R.drawable.menu_notification, NavigationMenuType.NOTIFICATIONS));
            items.add(new MenuObject(getString(R.string.menu_settings), R.drawable.menu_setting, NavigationMenuType.SETTINGS));
            items.add(new MenuObject(getString(R.string.title_support), R.drawable.menu_support, NavigationMenuType.CUSTOMER_SERVICES));
            items.add(new MenuObject(isLogin ? getString(R.string.menu_sign_out) : getString(R.string.menu_sign_in), isLogin ? R.drawable.menu_sign_out : R.drawable.menu_sign_in, NavigationMenuType.SIGN_OUT));
        } else {
            items.add(new MenuObject(getString(R.string.menu_home), R.drawable.dash_board_bottom, NavigationMenuType.HOME));
            items.add(new MenuObject(getString(R.string.menu_whishlist), R.drawable.menu_wishlist, NavigationMenuType.WISH_LIST));
            items.add(new MenuObject(getString(R.string.menu_profile), R.drawable.menu_profile, NavigationMenuType.PROFILE));
            items.add(new MenuObject(getString(R.string.title_notifications), R.drawable.menu_notification, NavigationMenuType.NOTIFICATIONS));
            items.add(new MenuObject(getString(R.string.menu_settings), R.drawable.menu_setting, NavigationMenuType.SETTINGS));
            items.add(new MenuObject(getString(R.string.title_support), R.drawable.menu_support, NavigationMenuType.CUSTOMER_SERVICES));
            // If user data is missing or the getter throws, the flag stays false; a null flag also
            // counts as no store through Boolean.TRUE.equals, so the Get Started row is shown in
            // both cases.
            Boolean isStoreExist2 = false;
            try {
                isStoreExist2 = LocalDataStore.getUserData().getIsStoreExist();
            } catch (Exception e) {
            }
            if (!Boolean.TRUE.equals(isStoreExist2))
                items.add(new MenuObject(getString(R.string.menu_get_started), R.drawable.ic_market, NavigationMenuType.MARKET_PLACE));
            items.add(new MenuObject(isLogin ? getString(R.string.menu_sign_out) : getString(R.string.menu_sign_in), isLogin ? R.drawable.menu_sign_out : R.drawable.menu_sign_in, NavigationMenuType.SIGN_OUT));
        }
        return items;
    }

    /**
     * Returns false before initDrawer has supplied a layout.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        if (mProfileBroadcast != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mProfileBroadcast);
            mProfileBroadcast = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(int position, NavigationMenuType menuType) {
        selectRow(position, menuType);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }

    void selectRow(int position, NavigationMenuType menuType) {
        // Positions of 13 and above are ignored; the lists built here have at most 8 rows, so all
        // of their positions pass.
        if (position < 13) {
            mCurrentSelectedPosition = position;

            // The drawer is closed only when a layout is known, then the host is notified, then
            // the adapter moves its highlight to the tapped row.
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawer(mFragmentContainerView);
            }
            selectedPosition = position;

            if (mCallbacks != null) {
                mCallbacks.onItemSelected(position, menuType);

            }
            ((NavigationDrawerAdapter) mDrawerList.getAdapter()).setSelectedRow(position);
        }
    }

    @Override
    public void onClick(View view) {
        // Side-switch taps go to mListener when one is set, after closing the drawer, and
        // otherwise switch sides here. Profile taps open the seller or buyer profile screen, but
        // only when the host is a NavigationDrawerActivity.
        if ((view == tvSwitchSide || view == btnSwitchSide) && mListener != null) {
            closeDrawer();
            mListener.SwitchSellerBuyerSide();
        } else if ((view == tvSwitchSide || view == btnSwitchSide)) {
            changeBuyerSellerSide();
        } else if ((view == ivProfile || view == llProfile) && getActivity() instanceof NavigationDrawerActivity) {
            if (isSellerSide()) {
                ((NavigationDrawerActivity) getActivity()).showProfileFragment();
            } else {
                ((NavigationDrawerActivity) getActivity()).showProfileFragmentV1();
            }
        }
    }

    /**
     * Moving from seller to buyer always proceeds: it clears IS_SELLER, starts the buyer dashboard
     * and finishes this activity. Moving from buyer to seller goes straight to the seller
     * dashboard only when stored user data says a store exists; otherwise the server is asked
     * first.
     */
    private void changeBuyerSellerSide() {
        if (isSellerSide()) {
            AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, false);
            Intent intentMain = new Intent(getContext(), BuyerDashBoardActivity.class);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intentMain);
            getActivity().finish();
        } else {
            // A null or false store flag both fall through to the server check.
            if (Boolean.TRUE.equals(LocalDataStore.getUserData().getIsStoreExist())) {
                AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                Intent intentMain = new Intent(getContext(), SellerDashboardActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intentMain);
                getActivity().finish();
            } else {
                fetchUserDataInBackground();
            }
        }
    }

    /**
     * Sends the stored email, or an empty string for guests, to the social-auth call and routes on
     * the result. An unverified OTP with a sign-up object opens the OTP dialog; unverified with no
     * store opens the marketplace page; verified with no store opens OpenShopActivity. Anything
     * else goes to the seller dashboard, for example verified with a store, or unverified with a
     * store and no sign-up object.
     */
    private void fetchUserDataInBackground() {
        String email = LocalDataStore.isLogin() ? LocalDataStore.getUserData().getEmail() : "";
        try {
            new ApiController(requireContext()).callSocialAuth(email, true, baseResponseObject -> {
                if (baseResponseObject != null) {
                    LoginResponseObject obj = (LoginResponseObject) baseResponseObject;
                    // Failed responses, status code 217 and responses without data all end here
                    // with no navigation.
                    if (obj.isSuccess() && obj.getStatusCode() != 217) {
                        if (obj.getData() != null) {
                            // Null flags count as false, so a missing isStoreExist together with a
                            // missing OTP flag leads to the marketplace page.
                            boolean isStoreExist = obj.getData().getIsStoreExist() != null && obj.getData().getIsStoreExist();
                            boolean isOTPVerified = obj.getData().getIsVerifiedOTP() != null && obj.getData().getIsVerifiedOTP();
                            SignUpCallObject objSign = AppUtils.getSignUpObject(obj);
                            if (objSign != null && !isOTPVerified) {
                                UserData userObject = new UserData();
                                userObject.setFirstName(objSign.getObjUserEntity().getFirstName());
                                userObject.setPhoneNo(objSign.getObjUserEntity().getPhoneNo());
                                userObject.setEmail(objSign.getObjUserEntity().getEmail());
                                // The dialog's completion callback does nothing and returns null,
                                // so nothing follows from this fragment after the dialog.
                                AppUtils.showOTPDialogForSellerSignUp(getChildFragmentManager(), objSign, userObject, isProfileCompleted -> {
                                    return null;
                                });
                            } else if (!isOTPVerified && !isStoreExist) {
                                openMarketPlaceURL();
                            } else if (isOTPVerified && !isStoreExist) {
                                Intent intent = new Intent(getActivity(), OpenShopActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                // The seller flag is written before the seller dashboard starts,
                                // so isSellerSide is already true when that screen builds its
                                // drawer.
                                AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true);
                                Intent intent = new Intent(getActivity(), SellerDashboardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMarketPlaceURL() {
        // Falls back to an empty URL when the app configuration or its market URL is missing.
        String url = LocalDataStore.getAppConfiguration() != null && LocalDataStore.getAppConfiguration().getSymeriaMarketUrl() != null ? LocalDataStore.getAppConfiguration().getSymeriaMarketUrl() : "";
        WebViewActivity.getInstance(requireContext(), url, "", true);

    }

    /**
     * Safe to call before onCreateView because of the null check; it rebinds rows without
     * rebuilding the item list.
     */
    public void updateAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Reads the IS_SELLER preference on every call instead of caching it, so a change made by
     * changeBuyerSellerSide is seen at once.
     */
    public boolean isSellerSide() {
        return AppUtils.getBoolPrefs(AppConstants.PrefConstants.IS_SELLER);

    }

    public void setListener(SwitchSellerBuyerSide listener) {
        mListener = listener;
    }

    /**
     * Lets the host take over side switching; onClick calls SwitchSellerBuyerSide after closing
     * the drawer.
     */
    public interface SwitchSellerBuyerSide {
        public void SwitchSellerBuyerSide();
    }
}
