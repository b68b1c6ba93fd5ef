/*
 * Settings screen with a collapsible language picker, a notification switch and, for sellers, a
 * switch that hides the store location. The chosen language is kept in the language field as a
 * pending value: radio buttons only change it. Apply either collapses the picker, when the choice
 * matches the current app language, or applies it and restarts into the buyer dashboard. The
 * notification switch takes effect locally and in the push-subscription SDK as soon as it flips.
 * The location switch is reverted at once and set only from the server's reply. The profile,
 * password and address links run a guest check before opening screens on the hosting drawer
 * activity.
 */
package ae.symeria.fragments;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.TermsAndConditionsDialog;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.LoginResponseObject;
import ae.cyneNix.entities.shopstatus.StoreLocationRequest;
import ae.cyneNix.utils.AnimationsUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.onesignal.OneSignal;

public class SettingsFragment extends ToolbarFragment {

    private TextView tvLanguage, tvTermsCondition, tvQuestionsAnswers, tvEditProfile, tvChangePassword, tvEditAddress;
    private LinearLayout llAccounts, llLanguage, llHideStoreLocation;
    private RadioButton rbEnglish, rbArabic;
    private SwitchCompat switchNotifications, switchHideMyLocation;
    private String language;
    private Button btnApply;

    public static SettingsFragment getInstance(Bundle bundle) {
        return new SettingsFragment();
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.menu_settings;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initializeControls(View parent) {
        super.initializeControls(parent);
        hideToolbarBtnEnd();
        setBackButton();


        llAccounts = parent.findViewById(R.id.llAccounts);
        llHideStoreLocation = parent.findViewById(R.id.llHideStoreLocation);
        tvEditProfile = parent.findViewById(R.id.tvEditProfile);
        tvChangePassword = parent.findViewById(R.id.tvChangePassword);
        tvEditAddress = parent.findViewById(R.id.tvEditAddress);
        tvLanguage = parent.findViewById(R.id.tvLanguage);
        // The end icon is the forward-arrow bitmap rotated 270 degrees; toggleLanguage swaps it
        // for a 90 degree rotation while the picker is open.
        tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ico_settings_lang), null, rotate(270), null);
        tvTermsCondition = parent.findViewById(R.id.tvTermsCondition);
        tvQuestionsAnswers = parent.findViewById(R.id.tvQuestionsAnswers);
        llLanguage = parent.findViewById(R.id.llLanguage);
        rbEnglish = parent.findViewById(R.id.rbEnglish);
        rbArabic = parent.findViewById(R.id.rbArabic);
        switchNotifications = parent.findViewById(R.id.switchNotifications);
        switchHideMyLocation = parent.findViewById(R.id.switchHideMyLocation);
        btnApply = parent.findViewById(R.id.btnApply);

        // Baseline for Apply: the staged selection is compared against this current language to
        // decide whether anything changed.
        language = AppUtils.getLanguage(mActivity);
        rbArabic.setChecked(isArabic());
        rbEnglish.setChecked(!isArabic());
        AppUtils.FontUtils.applyFonts(mActivity, AppConstants.ARABIC_FONT_MEDIUM, rbArabic);
        AppUtils.setRadioButtonGravity(rbArabic, rbEnglish);
        switchNotifications.setChecked(LocalDataStore.isNotificationEnable());
        // The notification background reflects its check state. The location switch's initial
        // background here also follows the notification switch; for sellers, attachListeners sets
        // it again from the location switch's own state.
        switchNotifications.setBackground(ContextCompat.getDrawable(mActivity, switchNotifications.isChecked() ? R.drawable.brown_bg_round : R.drawable.background_disable));
        switchHideMyLocation.setBackground(ContextCompat.getDrawable(mActivity, !switchNotifications.isChecked() ? R.drawable.background_disable : R.drawable.brown_bg_round));


        llAccounts.setVisibility(LocalDataStore.isGuestUser() ? View.GONE : View.VISIBLE);
        llHideStoreLocation.setVisibility(!AppUtils.isSeller() ? View.GONE : View.VISIBLE);
        // Runs after the guest-based line above, so the accounts section ends up hidden for every
        // user.
        llAccounts.setVisibility(View.GONE);

        // Called once at setup, so the picker is expanded if the layout starts it as GONE and
        // collapsed otherwise.
        toggleLanguage();

    }


    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void attachListeners() {
        tvEditProfile.setOnClickListener(this);
        tvChangePassword.setOnClickListener(this);
        tvEditAddress.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvTermsCondition.setOnClickListener(this);
        tvQuestionsAnswers.setOnClickListener(this);
        btnApply.setOnClickListener(this);
        rbEnglish.setOnClickListener(this);
        rbArabic.setOnClickListener(this);

        // Each flip persists the preference and updates the push subscription immediately, with no
        // confirmation step.
        switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LocalDataStore.setNotificationEnabled(isChecked);
            OneSignal.setSubscription(isChecked);
            switchNotifications.setBackground(ContextCompat.getDrawable(mActivity, isChecked ? R.drawable.brown_bg_round : R.drawable.background_disable));
        });
        // Sellers only. The listener is attached before setChecked, so restoring the saved value
        // also updates the background; a null user or a null flag counts as not hidden.
        if (isSellerSide()) {
            switchHideMyLocation.setOnCheckedChangeListener((buttonView, isChecked) -> {
                switchHideMyLocation.setBackground(ContextCompat.getDrawable(mActivity, isChecked ? R.drawable.brown_bg_round : R.drawable.background_disable));
            });
            switchHideMyLocation.setChecked(mUserData != null && mUserData.getHideStoreLocation() != null && mUserData.getHideStoreLocation());
            switchHideMyLocation.setBackground(ContextCompat.getDrawable(mActivity, switchHideMyLocation.isChecked() ? R.drawable.brown_bg_round : R.drawable.background_disable));

            // By the time this runs, the switch has already toggled, so isChecked is the requested
            // state. The request is sent with it, and then the switch is reset to the old state.
            // On success, the reply sets the switch from the returned user data, which is also
            // saved locally; on failure, it goes back to the old state. Example: the switch is off
            // and the user taps it, so the request carries hide=true, and the switch shows off
            // until a success reply turns it on.
            switchHideMyLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean isChecked = switchHideMyLocation.isChecked();
                    try {
                        StoreLocationRequest storeLocationRequest = new StoreLocationRequest();
                        storeLocationRequest.setStoreId(mUserData.getStoreID());
                        storeLocationRequest.setHideLocation(isChecked);
                        apiController.callSetStoreLocation(storeLocationRequest, object -> {
                            if (object.IsSuccess) {
                                mUserData = ((LoginResponseObject) object).getData();
                                switchHideMyLocation.setChecked(mUserData.getHideStoreLocation());
                                LocalDataStore.saveUserData(mUserData);
                            } else {
                                switchHideMyLocation.setChecked(!isChecked);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // keep the previous state until the server answers
                    switchHideMyLocation.setChecked(!isChecked);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The profile, password and address links stop when isGuestUserDialog returns true. These
        // links and the questions link assume the host is a NavigationDrawerActivity.
        if (v == tvEditProfile) {
            if (isGuestUserDialog())
                return;
            ((NavigationDrawerActivity) mActivity).showProfileEditFragment();
        } else if (v == tvChangePassword) {
            if (isGuestUserDialog())
                return;
            ((NavigationDrawerActivity) mActivity).changePasswordFragment();
        } else if (v == tvEditAddress) {
            if (isGuestUserDialog())
                return;
            ((NavigationDrawerActivity) mActivity).showMyAddressFragment();
        } else if (v == tvLanguage) {
            toggleLanguage();
        } else if (v == tvTermsCondition) {

            // Buyer and seller sides load different terms documents.
            String termsId = !isSellerSide() ? (AppConstants.T_N_C_BUYER_ID) : AppConstants.T_N_C_SELLER_ID;
            TermsAndConditionsDialog termsAndConditionsDialog = new TermsAndConditionsDialog(termsId, mActivity);
            termsAndConditionsDialog.setStringButton(getString(R.string.ok));
            termsAndConditionsDialog.show(getChildFragmentManager(), "TermsAndConditionsDialog");
        } else if (v == tvQuestionsAnswers) {
            ((NavigationDrawerActivity) mActivity).openQuestionsAnswersFragment();
        } else if (v == btnApply) {

            // Apply with an unchanged selection just closes the picker; a different selection
            // triggers the language change and restart.
            if (language.equalsIgnoreCase(AppUtils.getLanguage(mActivity))) {
                AnimationsUtil.collapseWithAnimator(llLanguage);
            } else {
                changeLanguage();
            }

        } else if (v == rbArabic) {
            // Radio taps only stage the choice; nothing is applied until Apply is tapped.
            language = "ar";
        } else if (v == rbEnglish) {
            language = "en";
        }

    }

    /**
     * Visibility decides the direction: GONE expands the picker and shows the 90 degree arrow,
     * while any other state collapses it and restores the 270 degree arrow.
     */
    private void toggleLanguage() {
        if (llLanguage.getVisibility() == View.GONE) {
            AnimationsUtil.expandWithAnimator(llLanguage);
            tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ico_settings_lang), null, rotate(90), null);
        } else {
            AnimationsUtil.collapseWithAnimator(llLanguage);
            tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ico_settings_lang), null, ContextCompat.getDrawable(mActivity, R.drawable.ic_forward_arrow_profile), null);
            // Replaces the drawables set on the line above, so the collapsed state always ends
            // with the 270 degree rotated arrow.
            tvLanguage.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.ico_settings_lang), null, rotate(270), null);
        }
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
        // Re-selects the home tab when hosted by the buyer dashboard.
        if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_home)
                    .setChecked(true);
        }
    }

    /**
     * The dashboard is started with clear-top and new-task flags so the stack is rebuilt under the
     * new locale. It is the buyer dashboard whichever side opened settings.
     */
    private void changeLanguage() {
        AppUtils.changeLanguage(language, mActivity);
        Intent intent = new Intent(getActivity(), BuyerDashBoardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds a new bitmap from the arrow_forward resource, rotated by angle degrees with
     * filtering, on every call. The cast requires that resource to be a bitmap drawable.
     */
    private Drawable rotate(int angle) {
        Bitmap bmp = ((BitmapDrawable) ContextCompat.getDrawable(mActivity, R.drawable.arrow_forward)).getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return new BitmapDrawable(getResources(), rotatedBitmap);
    }

}
