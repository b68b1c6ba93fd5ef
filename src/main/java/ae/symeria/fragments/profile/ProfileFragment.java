/*
 * Shows the signed-in user's profile screen inside a dashboard host: a header filled from
 * mUserData, a list of account rows, a button that switches between the seller and buyer sides,
 * and a toolbar end button that signs out. initializeControls binds the views, builds the rows
 * from getProfileRows according to whether the host is a SellerDashboardActivity, and then fills
 * the header. attachListeners relies on btnSwitchSide already being bound there. Row taps are
 * routed by list position to screens opened on the NavigationDrawerActivity host.
 */
package ae.symeria.fragments.profile;

import ae.symeria.R;
import ae.symeria.activities.auth.LoginActivity;
import ae.symeria.adapters.ProfileListAdapter;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.entities.EditProfileModel;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProfileFragment extends ToolbarFragment implements ProfileListAdapter.OnProfileItemClickListener {
    private Button btnSwitchSide;
    private TextView tvName;
    private TextView tvVolunteerType;
    private ImageView ivProfile;
    private RecyclerView rvProfile;
    private ProfileListAdapter mAdapter;

    /**
     * The tag and id arguments are ignored; only the bundle is attached as the fragment's
     * arguments.
     */
    public static ProfileFragment getInstance(Bundle bundle, String tag, int id) {
        ProfileFragment f = new ProfileFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        // Only seller hosts write 7 into the shared static MENU_SELECTED_INDEX; buyer hosts leave
        // whatever value it already held.
        if (isSeller()){
            AppConstants.MENU_SELECTED_INDEX = 7;
        }
        AppUtils.setStatusBarColor(mActivity,R.color.white,true);
        btnSwitchSide = view.findViewById(R.id.btnSwitchSide);
        tvName = view.findViewById(R.id.tvName);
        tvVolunteerType = view.findViewById(R.id.tvVolunteerType);
        ivProfile = view.findViewById(R.id.ivProfile);
        rvProfile = view.findViewById(R.id.rvProfile);
        rvProfile.setLayoutManager(new LinearLayoutManager(mActivity));
        // Rows are built once here, so onProfileItemClick positions refer to the order fixed in
        // getProfileRows.
        mAdapter = new ProfileListAdapter(mActivity, this,getProfileRows());
        rvProfile.setAdapter(mAdapter);
        setBtnToolbarEndDrawable(R.drawable.ic_sign_out_profile);
        // The button offers the opposite side to the current host, so a seller sees start_buying
        // and a buyer sees start_selling.
        if (isSeller()){
            btnSwitchSide.setText(R.string.start_buying);
        }else {
            btnSwitchSide.setText(R.string.start_selling);
        }
        populateUser();

    }

    private void populateUser() {
        // With no user data the header keeps its layout defaults. The name is set only when both
        // first and last name are non-null, so a single missing part leaves it unset. The
        // nationality text is chosen by AppUtils from the English and Arabic values.
        if (mUserData != null){
            if (mUserData.getFirstName() != null && mUserData.getLastName() != null){
                tvName.setText(String.format(getString(R.string.first_last_name),mUserData.getFirstName(),mUserData.getLastName()));
            }
            tvVolunteerType.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,mUserData.getNationalityEn(),mUserData.getNationalityAr()));
            if (!TextUtils.isEmpty(mUserData.getProfileImage())){
                // The image is requested only for a non-empty URL. It is resized to fit the max
                // load width on both sides, onlyScaleDown stops smaller images from being
                // enlarged, and menu_avater is shown if loading fails.
                Picasso.get()
                        .load(mUserData.getProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .placeholder(R.drawable.menu_avater)
                        .error(R.drawable.menu_avater)
                        .into(ivProfile);
            }
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        signOut();
    }

    @Override
    protected void attachListeners() {
        btnSwitchSide.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.empty;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The side is decided only by the host activity's type, not by anything in the user data.
     */
    private Boolean isSeller(){
        return (mActivity instanceof SellerDashboardActivity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Switching is delegated to whichever dashboard hosts the fragment; under any other host
        // the tap does nothing after super.onClick.
        if (view == btnSwitchSide){
            if (mActivity instanceof SellerDashboardActivity){
                ((SellerDashboardActivity) mActivity).SwitchSellerBuyerSide();
            }else if (mActivity instanceof BuyerDashBoardActivity){
                ((BuyerDashBoardActivity) mActivity).SwitchSellerBuyerSide();
            }
        }
    }

    /**
     * Any position outside 0 to 7 matches no branch and is ignored.
     */
    @Override
    public void onProfileItemClick(View view, int position) {
        // Positions must match the row order from getProfileRows. The seller list has only rows
        // 0 to 2, so positions 3 to 7 come only from the buyer list. The host must be a
        // NavigationDrawerActivity or the cast throws ClassCastException.
        if (position == 0){
            ((NavigationDrawerActivity) mActivity).showProfileEditFragment();
        }else if (position == 1){
            ((NavigationDrawerActivity) mActivity).showChangePhoneFragment();
        } else if (position == 2){
            ((NavigationDrawerActivity) mActivity).changePasswordFragment();
        } else if (position == 3){
            ((NavigationDrawerActivity) mActivity).openMyOrdersFragment();
        } else if (position == 4){
            ((NavigationDrawerActivity) mActivity).showMyAddressFragment();
        } else if (position == 5){
            ((NavigationDrawerActivity) mActivity).showWishListFragment();
        } else if (position == 6){
            ((NavigationDrawerActivity) mActivity).openSettingsFragment();
        } else if (position == 7){
            ((NavigationDrawerActivity) mActivity).openPromocodeListing();
        }
    }

    /**
     * The IS_LOGIN preference is cleared before LoginActivity starts, and the host activity is
     * then finished so it is removed from the back stack.
     */
    private void signOut() {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        AppUtils.setPrefs(AppConstants.PrefConstants.IS_LOGIN,false);
        startActivity(intent);
        mActivity.finish();
    }

    /**
     * Both lists start with the same three rows, edit profile, change number and change password,
     * so positions 0 to 2 mean the same on either side. Sellers get just those three; buyers get
     * five more (orders, address, wishlist, settings, promo codes), eight in total. Each row holds
     * a title and a subtitle string.
     */
    private ArrayList<EditProfileModel> getProfileRows() {
        ArrayList<EditProfileModel> arrayList = new ArrayList<>();
        arrayList.clear();
        if (isSeller()) {

            arrayList.add(new EditProfileModel(
                    getString(R.string.ef),
                    getString(R.string.cupdp)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.change_number),
                    getString(R.string.change_your_mobile_number)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.change_password),
                    getString(R.string.change_you_password)
            ));
        }else {
            arrayList.add(new EditProfileModel(
                    getString(R.string.ef),
                    getString(R.string.cupdp)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.change_number),
                    getString(R.string.change_your_mobile_number)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.change_password),
                    getString(R.string.change_you_password)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.orders),
                    getString(R.string.loayo)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.address),
                    getString(R.string.yas)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.wishlist),
                    getString(R.string.yfi)
            ));
            arrayList.add(new EditProfileModel(
                    getString(R.string.setpf),
                    getString(R.string.mnas)
            ));

            arrayList.add(new EditProfileModel(
                    getString(R.string.promo_code),
                    getString(R.string.list_of_promocodes)
            ));
        }
        return arrayList;
    }
}
