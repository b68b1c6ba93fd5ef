package ae.symeria.base;

import ae.symeria.R;
import ae.symeria.activities.LanguageSelectionActivity;
import ae.symeria.activities.WebViewActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.database.LocalDatabaseManager;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ForceUpdateAsync;
import ae.symeria.util.LocalDataStore;
import ae.velvelio.fragments.cartlisting.CartListingNewFragment;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.BaseResponseObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.utils.Utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate applies the stored language and the status bar, sets the layout
 * from getLayoutResourceId, makes the ApiController, loads the signed-in user into mUserData, and
 * then calls initializeControls and attachListeners. Fragments go into the view with id
 * container.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Camera and storage for pictures and documents, location for the delivery area.
     */
    private static final String[] RUNTIME_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final int RUNTIME_PERMISSIONS_REQUEST = 100;

    /**
     * The signed-in user, or null for a guest. Shared by all screens and refreshed whenever one is
     * created.
     */
    public static UserData mUserData;
    public ApiController apiController;
    protected LocalDatabaseManager mDbManager;

    protected abstract int getLayoutResourceId();

    protected abstract void initializeControls();

    protected abstract void attachListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.changeLanguage(AppUtils.getLanguage(this), this);
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        setContentView(getLayoutResourceId());
        apiController = new ApiController(this);
        mUserData = LocalDataStore.isLogin() ? LocalDataStore.getUserData() : null;
        initializeControls();
        attachListeners();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * White status bar with dark icons; screens drawn under the bar override this.
     */
    public void setStatusBarColor() {
        AppUtils.setStatusBarColor(this, R.color.white, true);
    }

    /**
     * Lets the layout run under a see-through status bar.
     */
    public void setTransparentStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public boolean isArabic() {
        return AppUtils.isArabic(this);
    }

    public static boolean isLoggedIn() {
        return LocalDataStore.isLogin();
    }

    public boolean isGuestUser() {
        return LocalDataStore.isGuestUser();
    }

    public boolean isSellerSide() {
        return AppUtils.isSeller();
    }

    /**
     * Where the app goes after the splash. The first run opens the language choice (whose
     * Continue marks the first run as over); later runs open the dashboard of the side last used,
     * the seller's only for a signed-in user.
     */
    public Intent getDashboardIntent() {
        if (LocalDataStore.isFirstTimeRun()) {
            return new Intent(this, LanguageSelectionActivity.class);
        }
        if (LocalDataStore.isLogin() && isSellerSide()) {
            return new Intent(this, SellerDashboardActivity.class);
        }
        return new Intent(this, BuyerDashBoardActivity.class);
    }

    /**
     * Moves to the other side: to the seller dashboard only from the buyer side with a store;
     * otherwise (seller side, or no store yet, as on a shop-creation screen left by Back) to the
     * buyer dashboard.
     */
    public void changeBuyerSellerSide() {
        if (!isSellerSide() && mUserData != null && Boolean.TRUE.equals(mUserData.getIsStoreExist())) {
            AppUtils.startSellerSide(this, mUserData);
            return;
        }
        LocalDataStore.setSellerSide(false);
        Intent intent = new Intent(this, BuyerDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Compares the installed version with the store's in the background; a newer one is forced
     * through a dialog that cannot be dismissed.
     */
    public void forceUpdate() {
        new ForceUpdateAsync(Utils.getVersionName(this), this, getSupportFragmentManager()).execute();
    }

    public void showVersionCode(TextView textView) {
        textView.setText("V " + Utils.getVersionName(this));
    }

    /**
     * Shows the fragment in the container. addToBackStack lets Back return to the previous one;
     * clearBackStack first empties the back stack; animate fades the change.
     */
    public void replaceFragment(Fragment fragment, boolean animate, boolean clearBackStack, boolean addToBackStack, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (clearBackStack) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(R.id.container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * The shopping cart (guests too; checkout asks them to sign in).
     */
    public void showShoppingCartFragmentNew() {
        replaceFragment(CartListingNewFragment.getInstance(new Bundle()), false, false, true, "CartListingNewFragment");
    }

    /**
     * Opens a page in the in-app web view.
     */
    public void openWebsiteUrl(String url, String title, boolean hideToolbar) {
        WebViewActivity.getInstance(this, url, title, hideToolbar);
    }

    public void applyFontOnTabLayout(TabLayout tabLayout) {
        AppUtils.applyTabsFont(this, tabLayout, true);
    }

    /**
     * Asks for the permissions in RUNTIME_PERMISSIONS that are not granted yet.
     */
    public void getRuntimePermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : RUNTIME_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), RUNTIME_PERMISSIONS_REQUEST);
        }
    }

    public boolean allPermissionsGranted() {
        for (String permission : RUNTIME_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Height of the on-screen navigation buttons, 0 on devices without them.
     */
    public int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.heightPixels - usableHeight, 0);
    }

    public String getServerMessage(BaseResponseObject response) {
        return AppUtils.getServerMessage(this, response);
    }

    public void showErrorToast(String message) {
        AppUtils.showErrorToast(this, message);
    }

    public void showOkDialog(String message, boolean isSuccess) {
        AppUtils.showOkDialog(this, getSupportFragmentManager(), message, isSuccess);
    }

    public void showProgressDialog() {
        apiController.showProgressDialog();
    }

    public void hideProgressDialog() {
        apiController.hideProgressDialog();
    }

    /**
     * Accepts only input that keeps the field's whole number within min and max, e.g. a month of
     * 1 to 12. An empty field is allowed while typing.
     */
    public static class InputFilterMinMax implements InputFilter {

        private final int min;
        private final int max;

        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            try {
                int value = Integer.parseInt(result);
                if (value >= min && value <= max) {
                    return null;
                }
            } catch (NumberFormatException ignored) {
            }
            return "";
        }
    }
}
