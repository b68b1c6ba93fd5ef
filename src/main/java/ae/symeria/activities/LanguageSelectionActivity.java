/*
 * Runs the first-run screen where the user picks Arabic or English, then chooses to log in, sign
 * up or continue as a guest. The language field starts from the stored language. A language tap
 * highlights that button and fades in Continue. Continue marks the first run done, collapses the
 * language panel and shows the row of exit buttons. Login, sign-up and Skip apply the chosen
 * language through AppUtils.changeLanguage, but only Skip finishes this screen.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.base.BaseActivity;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.AnimationsUtil;
import ae.cyneNix.utils.fonts.btn.BTNMedium;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class LanguageSelectionActivity extends BaseActivity {
    Button btnContinue, btnEnglish, btnArabic;
    BTNMedium btnSkip, btnSignUp, btnLogin;
    LinearLayout llBottom, llButton;
    ImageView imageView;
    /**
     * The "en" value here is replaced by the stored language in initializeControls. updateButton
     * only ever sets "ar" or "en".
     */
    String language = "en";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_langauge_selection_new;
    }

    @Override
    protected void initializeControls() {
        language = AppUtils.getLanguage(this);
        imageView = findViewById(R.id.imageView);
        btnContinue = findViewById(R.id.btnContinue);
        btnEnglish = findViewById(R.id.btnEnglish);
        btnArabic = findViewById(R.id.btnArabic);
        llBottom = findViewById(R.id.llBottom);
        llButton = findViewById(R.id.llButton);
        btnLogin = findViewById(R.id.btnLogin);
        btnSkip = findViewById(R.id.btnSkip);
        btnSignUp = findViewById(R.id.btnSignUp);

        // Continue starts fully transparent and is faded in by showButtonContinue after the first
        // language tap.
        btnContinue.setAlpha(0f);

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin is set to getSoftButtonsBarHeight() pixels. A failure is logged
            // and the layout keeps its original params.
            params.setMargins(0, 0, 0, getSoftButtonsBarHeight());
            btnContinue.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnimationsUtil.animateWithAlpha(llBottom, 500, 100, 1f);
        AnimationsUtil.animateItemFromBottom(this, llBottom);

        // The Arabic medium font is applied only to the Arabic button, so its label renders in
        // Arabic script style.
        AppUtils.FontUtils.applyFonts(this, AppConstants.ARABIC_FONT_MEDIUM, btnArabic);
    }

    @Override
    protected void attachListeners() {
        btnContinue.setOnClickListener(this);
        btnEnglish.setOnClickListener(this);
        btnArabic.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void setStatusBarColor() {
        setTransparentStatusBar();
    }

    @Override
    public void onClick(View view) {
        // onClick compares by identity against the stored views, so only the six buttons
        // registered in attachListeners are handled.
        if (view == btnContinue) {
            startNextActivity();
        } else if (view == btnArabic) {
            // Arabic passes 1 and English passes 2. updateButton treats any value other than 1 as
            // English.
            updateButton(1);
        } else if (view == btnEnglish) {
            updateButton(2);
        } else if (view == btnSkip) {
            // Skip enters the buyer dashboard as a guest, in the chosen language, with the buyer
            // side set and a cart count of zero.
            AppUtils.changeLanguage(language, this);
            LocalDataStore.setSellerSide(false);
            LocalDataStore.updateCartCount(0);
            Intent intent = new Intent(this, BuyerDashBoardActivity.class);
            startActivity(intent);
            finish();
        } else if (view == btnLogin) {
            // Login and sign-up do not finish this screen, so pressing back returns here.
            AppUtils.changeLanguage(language, this);
            startActivity(new Intent(this, LoginActivity.class));
        } else if (view == btnSignUp) {
            // Login, sign-up and Skip apply the chosen language as they leave this screen.
            AppUtils.changeLanguage(language, this);
            startActivity(AppUtils.getRegisterIntent(this));
        }
    }

    // 1 selects Arabic, any other value selects English
    private void updateButton(int languageArabic) {
        // Both buttons are reset to grey first, so exactly one stays highlighted after each tap.
        btnArabic.setTextColor(ContextCompat.getColor(this, R.color.grey));
        btnEnglish.setTextColor(ContextCompat.getColor(this, R.color.grey));
        btnArabic.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.grey));
        btnEnglish.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.grey));
        showButtonContinue();
        if (languageArabic == 1) {
            language = "ar";
            btnArabic.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            btnArabic.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
        } else {
            language = "en";
            btnEnglish.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            btnEnglish.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
        }
    }

    private void showButtonContinue() {
        // The fade runs only while Continue is not fully opaque. For example, the first tap fades
        // it from 0 to 1, and later taps find alpha 1 and skip the animation.
        if (btnContinue.getAlpha() != 1) {
            AnimationsUtil.animateWithAlpha(btnContinue, 1000, 100, 1f);
        }
    }

    private void startNextActivity() {
        // This records that the first run is over before the panel collapses and llButton appears.
        LocalDataStore.setFirstTimeRunFalse();
        AnimationsUtil.collapseWithAnimator(llBottom);
        llButton.setVisibility(View.VISIBLE);
    }


}
