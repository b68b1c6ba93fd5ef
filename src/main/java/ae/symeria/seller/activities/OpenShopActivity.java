/*
 * Shows the shop-opening screens in the activity's container. After runtime permissions are
 * requested, the multi-step OpenShopBaseFragment is placed first, and openShopFragment can swap in
 * OpenShopFragment instead. Back presses are routed to OpenShopBaseFragment so it can step back
 * through its own pages before the activity closes.
 */
package ae.symeria.seller.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.fragments.newshop.OpenShopBaseFragment;
import ae.symeria.fragments.shop.OpenShopFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Hosts the shop opening fragments
 */
public class OpenShopActivity extends BaseActivity {


    @Override
    protected void initializeControls() {
        getRuntimePermissions();


        openNewShopFragment();

    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.openshop_activity;
    }

    public void openShopFragment() {
        Bundle bundle = new Bundle();
        // The IS_SELLER preference is stored as false before OpenShopFragment is shown.
        AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, false);
        replaceFragment(OpenShopFragment.getInstance(bundle, getString(R.string.app_name), -1), false, false, false, OpenShopFragment.Tag);

    }

    public void openNewShopFragment() {
        Bundle bundle = new Bundle();
        replaceFragment(OpenShopBaseFragment.getInstance(bundle), false, false, false, OpenShopFragment.Tag);
    }

    @Override
    public void onBackPressed() {
        // Only OpenShopBaseFragment gets a say here: setBackButtonClicked returns true when the
        // activity may finish. With no fragment in the container, the press is ignored entirely.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            if (fragment instanceof OpenShopBaseFragment) {
                boolean finishActivity = ((OpenShopBaseFragment) fragment).setBackButtonClicked();
                if (finishActivity) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }
}
