/*
 * Runs a three-step shop form inside a pager that cannot be swiped, in create or edit mode
 * according to the "shopAction" bundle argument. Once the view exists it requests dropdown data
 * from the API. On success, create mode builds the pager at once, while edit mode first loads the
 * stored shop's details into a fresh OpenShopRequest and then builds it. The child fragments share
 * that request and the dropdown data through the package-level getters and setters here. The step
 * indicator colours are worked out from the pager's current page, and the toolbar and back
 * handling lead out to the seller or buyer dashboard.
 */
package ae.symeria.fragments.newshop;

import ae.symeria.R;
import ae.symeria.adapters.ViewPagerAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.entities.OrderType;
import ae.symeria.seller.activities.OpenShopActivity;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.UserData;
import ae.cyneNix.entities.openshop.OpenShopRequest;
import ae.cyneNix.entities.openshop.OpenShopResponse;
import ae.cyneNix.utils.NonSwipeableViewPager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenShopBaseFragment extends ToolbarFragment {

    /**
     * Bars and labels of the step indicator, recoloured by setProgress whenever the page changes.
     */
    private View stepOne, stepThree, stepTwo;
    private LinearLayout llStepOne, llStepTwo, llStepThree;
    private TextView tvStepOne, tvStepTwo, tvStepThree;

    NonSwipeableViewPager vpChildContainer;

    /**
     * Stays CREATE unless the arguments carry a ShopAction under "shopAction".
     */
    private ShopAction shopAction = ShopAction.CREATE;

    ViewPagerAdapter adapter;

    /**
     * The three children are created only in setUpNonSwipableViewPager, so methods that call into
     * them (getValidatedData, uploadData, verifyCallName, openSecondChildFragment) need the pager
     * to be built first.
     */
    private ShopFirstChildFragment shopFirstChildFragment;
    private ShopSecondChildFragment shopSecondChildFragment;
    private ShopThirdChildFragment shopThirdChildFragment;

    private DropDownResponseObject dropDownResponseObject;
    /**
     * Form state shared with the children: a new empty instance is set in initializeControls and
     * replaced again in populateStoreData when editing.
     */
    private OpenShopRequest openShopRequest;
    private OpenShopResponse openShopResponse;

    ArrayList<OrderType> arrImages;

    String pictureProfile;
    String pictureFront;
    String pictureBack;
    String license;

    int licenseType;

    /**
     * The bundle is stored as arguments and later read by initializationBundle for the create or
     * edit choice.
     */
    public static OpenShopBaseFragment getInstance(Bundle data) {
        OpenShopBaseFragment fragment = new OpenShopBaseFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_open_shop_base;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dropdown request starts only after the view exists, because its callback builds the
        // pager from views found in initializeControls.
        getDropDownData();
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        hideToolbarBtnEnd();
        setBackButton();
        if (getActivity() instanceof OpenShopActivity) {
            showSkipButton();
            btnToolbarStart.setVisibility(View.GONE);

        }

        llStepOne = view.findViewById(R.id.llStepOne);
        llStepTwo = view.findViewById(R.id.llStepTwo);
        llStepThree = view.findViewById(R.id.llStepThree);
        tvStepOne = view.findViewById(R.id.tvStepOne);
        tvStepTwo = view.findViewById(R.id.tvStepTwo);
        tvStepThree = view.findViewById(R.id.tvStepThree);
        stepThree = view.findViewById(R.id.stepThree);
        stepOne = view.findViewById(R.id.stepOne);
        stepTwo = view.findViewById(R.id.stepTwo);
        vpChildContainer = view.findViewById(R.id.vpChildContainer);
        // Starts from the locally stored dropdown data; getDropDownsData replaces it once the
        // network reply succeeds.
        arrImages = new ArrayList<>();

        dropDownResponseObject = new DropDownResponseObject();
        dropDownResponseObject.setData(LocalDataStore.getDropDownData());

        // An empty request serves create mode; in edit mode populateStoreData swaps in one filled
        // from the server.
        setOpenShopRequest(new OpenShopRequest());
    }

    // Swallows back key presses while this view has focus
    public void setUpBackKey() {
        // The view has to be focusable in touch mode and hold focus, or it never receives the key
        // events the listener below filters.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void setUpNonSwipableViewPager() {
        shopFirstChildFragment = ShopFirstChildFragment.getInstance(new Bundle());
        shopThirdChildFragment = ShopThirdChildFragment.getInstance(new Bundle());
        shopSecondChildFragment = ShopSecondChildFragment.getInstance(new Bundle());

        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Adding order fixes the page indexes: 0 for step one, 1 for step two, 2 for step three,
        // as used by the open methods.
        adapter.addFragment(shopFirstChildFragment);
        adapter.addFragment(shopSecondChildFragment);
        adapter.addFragment(shopThirdChildFragment);
        vpChildContainer.setAdapter(adapter);
        // With three pages the limit is 3 - 1 = 2, so every child stays alive off screen and keeps
        // what was entered while the user moves between steps.
        vpChildContainer.setOffscreenPageLimit(adapter.getCount() - 1);
    }

    /**
     * Hands the adapter the same three child instances, in pager order, rather than new ones.
     */
    public void updateDataOnFragment() {
        List<Fragment> arrTab = new ArrayList<>();
        arrTab.add(shopFirstChildFragment);
        arrTab.add(shopSecondChildFragment);
        arrTab.add(shopThirdChildFragment);


        adapter.update(arrTab);
    }

    /**
     * Steps are checked in order and the first failing one is brought to the front; for example, a
     * valid step one with an invalid step two moves the pager to page 1 and returns false. Step
     * three is not checked here.
     */
    public boolean getValidatedData() {
        if (!shopFirstChildFragment.getValidatedData()) {
            openFirstChildFragment();
            return false;
        } else if (!shopSecondChildFragment.getValidatedData()) {
            openSecondChildFragment();
            return false;
        }
        return true;
    }

    @Override
    protected void attachListeners() {
        // The step headers respond to taps only in edit mode; in create mode the steps are reached
        // through the children's own flow and the back handling.
        if (isEdit()) {
            llStepOne.setOnClickListener(this);
            llStepTwo.setOnClickListener(this);
            llStepThree.setOnClickListener(this);
        }
    }

    @Override
    protected void initializationBundle(Bundle data) {
        // A missing or empty bundle keeps the default; any non-null value under the key is cast,
        // so a value of another type would throw ClassCastException.
        if (data != null && !data.isEmpty()) {
            Serializable serializable = data.getSerializable("shopAction");
            if (serializable != null) {
                shopAction = (ShopAction) serializable;
            }
        }
    }

    @Override
    protected int setToolbarTitle() {
        return isEdit() ? R.string.edit_shop : R.string.open_shop;
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first, then the header taps are matched by identity against the
        // three step views.
        super.onClick(view);
        if (view == llStepOne) {
            openFirstChildFragment();
        } else if (view == llStepTwo) {
            openSecondChildFragment();
        } else if (view == llStepThree) {
            openThirdChildFragment();
        }
    }


    @Override
    protected void OnToolbarStartButtonClickListener() {

    }


    @Override
    protected void OnToolbarEndButtonClickListener() {
        // Asks for confirmation before leaving; "no" only closes the dialog.
        final MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.str_exit_without_saving));
        messageDialog.setImageLogoResource(R.drawable.ico_info);
        messageDialog.setMessageAllCaps(true);
        messageDialog.setButtonTitle(getString(R.string.yes));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void OnPositiveClick() {
                // Confirming clears the seller-side flag, opens the buyer dashboard and finishes
                // the host activity, dropping what was entered.
                LocalDataStore.setSellerSide(false);
                Intent intent = new Intent(getActivity(), BuyerDashBoardActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    private void replaceFragment(Fragment mFragment, String mTag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.childContainer, mFragment, mTag);
        transaction.commitAllowingStateLoss();
    }

    public void openFirstChildFragment() {
        // Scrolls smoothly to page 0; the argument passed to setProgress does not decide the
        // colours, the current page does.
        vpChildContainer.setCurrentItem(0, true);
        setProgress(OpenShopProgress.STEP_ONE);
    }

    public void openSecondChildFragment() {
        vpChildContainer.setCurrentItem(1, true);
        setProgress(OpenShopProgress.STEP_TWO);
        // Failures while step two refreshes its delivery views are ignored, so the page change and
        // the indicator update still stand.
        try {
            shopSecondChildFragment.setDeliveryVisibilities();
        } catch (Exception ignored) {

        }
    }

    void openThirdChildFragment() {
        vpChildContainer.setCurrentItem(2, true);
        setProgress(OpenShopProgress.STEP_THREE);
    }

    /**
     * Colours come from vpChildContainer.getCurrentItem() rather than from the argument, which may
     * therefore be null, so this must run after the page has changed. In create mode every step up
     * to the current one is highlighted (page 1: steps one and two in colorDot, step three grey);
     * in edit mode only the current step is (page 1: only step two).
     */
    void setProgress(OpenShopProgress progress) {

        if (!isEdit()) {
            if (vpChildContainer.getCurrentItem() == 0) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
            } else if (vpChildContainer.getCurrentItem() == 1) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
            } else if (vpChildContainer.getCurrentItem() == 2) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            }
        } else {
            if (vpChildContainer.getCurrentItem() == 0) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
            } else if (vpChildContainer.getCurrentItem() == 1) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
            } else if (vpChildContainer.getCurrentItem() == 2) {
                stepOne.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                stepTwo.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                stepThree.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorDot));
                tvStepOne.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.colorLineGreyDark));
                tvStepThree.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDot));
            }
        }

    }

    /**
     * Saving is handed to step three, which holds the upload call.
     */
    public void uploadData() {
        shopThirdChildFragment.callUploadData();
    }

    public void verifyCallName(boolean result) {
        // Step one gets true as its first argument along with the caller's result.
        shopFirstChildFragment.callVerifyName(true, result);
    }

    OpenShopRequest getOpenShopRequest() {
        return openShopRequest;
    }

    void setOpenShopRequest(OpenShopRequest request) {
        openShopRequest = request;
    }

    /**
     * The children read dropdown lists from here: the cached copy at first, the fresh network copy
     * after a successful reply.
     */
    DropDownResponseObject getDropDownResponseObject() {
        return dropDownResponseObject;
    }

    void setDropDownResponseObject(DropDownResponseObject response) {
        dropDownResponseObject = response;
    }

    private void getDropDownData() {
        getDropDownsData();
    }

    protected boolean isEdit() {
        return shopAction == ShopAction.EDIT;
    }

    /**
     * The pager is built only inside the success branch, so a failed or null reply leaves the form
     * with no pages. A successful reply is kept in memory and in LocalDataStore before edit mode
     * fetches the shop or create mode builds the pager. Exceptions thrown while placing the call
     * are printed and swallowed.
     */
    private void getDropDownsData() {
        try {
            apiController.callStoreDropDownData(object -> {
                if (object != null && object.isSuccess()) {
                    DropDownResponseObject dropDownResponseObject = (DropDownResponseObject) object;
                    setDropDownResponseObject(dropDownResponseObject);
                    LocalDataStore.saveDropDownsData(dropDownResponseObject);
                    if (isEdit()) {
                        getStoreData();
                    } else {
                        setUpNonSwipableViewPager();
                        openFirstChildFragment();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getStoreData() {
        try {
            // The store id comes from the cached user when present; otherwise the user is parsed
            // from the stored JSON preference.
            String strId = "";
            if (mUserData != null) {
                strId = mUserData.getStoreID();
            } else {
                String strUser = AppUtils.getStringPrefs(AppConstants.PrefConstants.USER_DATE);
                // If the preference is missing, Gson returns null for a null string and the next
                // line throws; the catch below prints it, and no pager is built.
                mUserData = new Gson().fromJson(strUser, UserData.class);
                strId = mUserData.getStoreID();
            }
            // An empty store id sends no request, which also leaves the pager unbuilt.
            if (!TextUtils.isEmpty(strId)) {
                apiController.callGetStoreDetail(strId, object -> {
                    if (object != null && object.isSuccess()) {
                        openShopResponse = (OpenShopResponse) object;
                        populateStoreData();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when the reply has no shop payload. Otherwise each non-null section is
     * copied into a fresh request, and sections the server left out stay as a new OpenShopRequest
     * has them.
     */
    private void populateStoreData() {
        if (openShopResponse.getOpenShopCall() != null) {
            setOpenShopRequest(new OpenShopRequest());
            if (openShopResponse.getOpenShopCall().getObjStoreAddress() != null) {
                getOpenShopRequest().setObjStoreAddress(openShopResponse.getOpenShopCall().getObjStoreAddress());
            }
            if (openShopResponse.getOpenShopCall().getObjStoreEntity() != null) {
                getOpenShopRequest().setObjStoreEntity(openShopResponse.getOpenShopCall().getObjStoreEntity());
            }

            if (openShopResponse.getOpenShopCall().getObjMerchantBankDetail() != null) {
                getOpenShopRequest().setObjMerchantBankDetail(openShopResponse.getOpenShopCall().getObjMerchantBankDetail());
            }

            if (openShopResponse.getOpenShopCall().getObjStorePersonalDeliveryEntity() != null) {
                getOpenShopRequest().setObjStorePersonalDeliveryEntity(openShopResponse.getOpenShopCall().getObjStorePersonalDeliveryEntity());
            }
            if (openShopResponse.getOpenShopCall().getStoreProductList() != null) {
                getOpenShopRequest().setStoreProductList(openShopResponse.getOpenShopCall().getStoreProductList());
            }
            if (openShopResponse.getOpenShopCall().getObjStoreDays() != null) {
                getOpenShopRequest().setObjStoreDays(openShopResponse.getOpenShopCall().getObjStoreDays());
            }
            // The pager is built only after the request is filled, so the children read the loaded
            // shop when they start.
            setUpNonSwipableViewPager();
            openFirstChildFragment();
        }
    }

    /**
     * In create mode past the first page, this steps back one page and repaints the indicator; for
     * example, page 2 becomes page 1 with steps one and two highlighted. On the first page, or
     * always in edit mode, the seller or buyer dashboard is opened instead. Either way it returns
     * false.
     */
    public boolean setBackButtonClicked() {
        if (vpChildContainer.getCurrentItem() > 0 && !isEdit()) {
            vpChildContainer.setCurrentItem(vpChildContainer.getCurrentItem() - 1);
            setProgress(null);
        } else {
            Intent intent = new Intent(getActivity(), isSellerSide() ? SellerDashboardActivity.class : BuyerDashBoardActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the current task, so the dashboard becomes
            // its only activity and back cannot return to the form.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return false;
    }

    public void setFoodCat(boolean isFood) {

        // The null check covers calls that arrive before the pager is built; only step two's
        // delivery views are refreshed.
        if (shopSecondChildFragment != null) {
            shopSecondChildFragment.setDeliveryVisibilities();
        }

    }
}
