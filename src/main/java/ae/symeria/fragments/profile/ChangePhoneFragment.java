/*
 * Lets the signed-in user change their phone number and passes the new number to OTPActivity for
 * confirmation. During setup, the stored number is split into a country code and a local part,
 * which prefill a CountryCodePicker and a text field. The picker is then locked, its flag is
 * hidden, and its validity changes show or hide an error label. Pressing update checks the input,
 * rebuilds the number as "+code-local" and starts OTPActivity with it. While the screen is shown,
 * the dashboard's bottom navigation is hidden, and it is restored on stop.
 */
package ae.symeria.fragments.profile;

import ae.symeria.R;
import ae.symeria.activities.auth.OTPActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.UserData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hbb20.CountryCodePicker;

public class ChangePhoneFragment extends ToolbarFragment {

    TextView tvName, tvErrorPhone;
    CountryCodePicker countryCodePicker;
    EditText etPhone;
    CardView btnUpdatePhone;

    /**
     * Only the bundle is used, as the fragment's arguments; title and type are ignored.
     */
    public static ChangePhoneFragment getInstance(Bundle bundle, String title, int type) {
        ChangePhoneFragment mFragment = new ChangePhoneFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_change_phone;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.change_number;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        setBackButton();
        hideToolbarBtnEnd();

        tvName = view.findViewById(R.id.tvName);
        countryCodePicker = view.findViewById(R.id.ccp);
        etPhone = view.findViewById(R.id.etPhone);
        tvErrorPhone = view.findViewById(R.id.tvErrorPhone);
        btnUpdatePhone = view.findViewById(R.id.btnUpdatePhone);

        tvName.setText(getString(R.string.hi_muhammad) + " " + getUserData().getFirstName());
        try {
            // A number with a dash is read in the same "+code-local" form that onClick writes. For
            // "+971-501234567", x[0] is "+971", which Integer.parseInt reads as 971 because it
            // accepts a leading plus, and x[1] "501234567" fills the field. A null number, a
            // missing part or an unparsable code throws, is caught below, and leaves the fields as
            // they were.
            if (mUserData.getPhoneNo().contains("-")) {
                String x[] = mUserData.getPhoneNo().split("-");

                String phoneCode = x[0].replace(" ", "");
                countryCodePicker.setCountryForPhoneCode(Integer.parseInt(phoneCode));
                etPhone.setText(x[1]);
            } else {
                // Numbers stored without a separator are treated as UAE (+971) numbers
                if (mUserData.getPhoneNo().replace(" ", "").contains("971")) {
                    String phoneWithoutSpace = mUserData.getPhoneNo().replace(" ", "");
                    // Every space and plus is dropped and a leading "971" is removed from the rest. For
                    // example, "+971 50 123 4567" gives "501234567" in the field.
                    String x[] = {"+" + "971", phoneWithoutSpace.replace("+", "").replaceFirst("^971", "")};
                    // Integer.parseInt("+971") yields 971. A number without a dash and without
                    // "971" leaves both fields untouched.
                    countryCodePicker.setCountryForPhoneCode(Integer.parseInt(x[0]));
                    etPhone.setText(x[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the prefill, so the picker's carrier field and label setup act on the country
        // chosen above.
        setUpPhone();
    }

    private void setUpPhone() {
        AppUtils.FontUtils.applyFonts(mActivity, isArabic() ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM_POP, countryCodePicker);
        countryCodePicker.setNumberAutoFormattingEnabled(true);
        // Links the picker to etPhone, so the picker's formatting and isValidFullNumber work on
        // the typed local part.
        countryCodePicker.registerCarrierNumberEditText(etPhone);
        countryCodePicker.setCcpClickable(false);
        countryCodePicker.getImageViewFlag().setVisibility(View.GONE);
        // Removes every "AE" and every space from the picker's selected-country label.
        countryCodePicker.getTextView_selectedCountry().setText(countryCodePicker.getTextView_selectedCountry().getText().toString().replace("AE", "").replace(" ", ""));
        // Called when the full number's validity changes. It shows the error label only while the
        // number is invalid.
        CountryCodePicker.PhoneNumberValidityChangeListener validityChangeListener = isValidFullNumber -> {
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            tvErrorPhone.setVisibility(isValidFullNumber ? View.GONE : View.VISIBLE);
        };
        countryCodePicker.setPhoneNumberValidityChangeListener(validityChangeListener);

        tvErrorPhone.setVisibility(etPhone.getText().toString().length() >= 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected void attachListeners() {
        btnUpdatePhone.setOnClickListener(this);
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnUpdatePhone) {
            if (validInput()) {
                UserData mData = new UserData();
                // Builds the same "+code-local" form that initializeControls parses, with spaces
                // removed. For example, code 971 and "50 123 4567" give "+971-501234567". The
                // email is left blank and the first name is copied from the current user.
                mData.setPhoneNo("+" + countryCodePicker.getSelectedCountryCode() + "-" + etPhone.getText().toString().replace(" ", ""));
                mData.setFirstName(getUserData().getFirstName());
                mData.setEmail("");
                Intent intent = new Intent(mActivity, OTPActivity.class);
                intent.putExtra(AppConstants.INTENT_IS_UPDATE_PHONE, true);
                intent.putExtra(AppConstants.PrefConstants.SIGN_UP_DATA, mData);
                startActivity(intent);
            }
        }
    }

    /**
     * Checks run in order: non-empty text, then a valid full number from the picker, then that the
     * number differs from the stored one. The first failure shows the error label or a toast and
     * returns false.
     */
    private boolean validInput() {
        String phoneNo = etPhone.getText().toString().replace(" ", "");
        if (etPhone.getText().toString().length() < 1) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            etPhone.requestFocus();
            return false;

        }

        // This check repeats the error text because the validity listener sets it only when
        // validity changes.
        if (!countryCodePicker.isValidFullNumber()) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            etPhone.requestFocus();
            tvErrorPhone.setText(getString(R.string.please_enter_valid_phone_number));
            return false;
        }

        // The comparison ignores case and uses the same format as onClick. If reading the stored
        // number throws, the exception is only logged and the input still counts as valid.
        try {
            String phnNo="+" + countryCodePicker.getSelectedCountryCode() + "-" + etPhone.getText().toString().replace(" ", "");
            if (phnNo.equalsIgnoreCase(getUserData().getPhoneNo())) {
                showErrorToast(getString(R.string.use_different_phone));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the two dashboard activity types are handled; under any other host activity,
        // nothing changes.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Shows the bottom navigation again, which onResume hid, when the fragment is no longer
        // visible.
        if (mActivity instanceof SellerDashboardActivity) {
            ((SellerDashboardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
        } else if (mActivity instanceof BuyerDashBoardActivity) {
            ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

}
