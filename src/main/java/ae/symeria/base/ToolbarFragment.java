/*
 * Fragment version of the toolbar base. initializeControls(View) searches the fragment's own view
 * for the toolbar, which has a separate back button, an end menu button and a search button. It
 * wires the clicks, sets and sizes the title, and registers a session-expiry handler on
 * apiController. The start button always calls menuButtonPressed, which toggles the drawer of a
 * NavigationDrawerActivity host. The cart helpers choose a user id, fetch the count through
 * apiController and store it in LocalDataStore. callGetCartCount also refreshes the badge.
 */
package ae.symeria.base;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.cart.CartCountResponseObject;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public abstract class ToolbarFragment extends BaseFragment {
    protected ImageButton btnToolbarStart;

    private static final String tag = "ToolbarFragment";
    protected ImageButton btnToolbarBack;
    protected ImageButton btnToolbarEnd;

    protected ImageButton btnEndMenu;


    protected TextView btnToolbarSkip;
    protected TextView tvCartCount;
    protected TextView mToolbarTitle;
    protected ImageButton btnSearch;
    protected Toolbar mToolbar;
    public boolean isBackButton = false;
    /**
     * A value of -1 means no size has been captured yet. The first updateToolbarTitleSize call
     * stores the layout's size in pixels, so a later short title can return to it.
     */
    private float defaultTitleTextSize = -1f;

    @Override
    protected void initializeControls(View view) {
        // The lookup runs in the fragment's view, and the throw below means each subclass layout
        // must include tool_bar.
        mToolbar = view.findViewById(R.id.tool_bar);
        if (mToolbar == null) {
            throw new IllegalArgumentException("ToolbarFragment| toolbar with layout id tool_bar is missing from the layout");
        }
        btnToolbarStart = mToolbar.findViewById(R.id.btnToolbarStart);
        btnEndMenu = mToolbar.findViewById(R.id.btnEndMenu);
        btnToolbarBack = mToolbar.findViewById(R.id.btnToolbarBack);
        btnToolbarEnd = mToolbar.findViewById(R.id.btnToolbarEnd);
        mToolbarTitle = mToolbar.findViewById(R.id.tvToolbarTitle);
        btnToolbarSkip = mToolbar.findViewById(R.id.tvButtonSkip);
        btnSearch = mToolbar.findViewById(R.id.btnSearch);
        tvCartCount = mToolbar.findViewById(R.id.tvCartCount);
        if (btnToolbarStart != null) {
            btnToolbarStart.setOnClickListener(view1 -> btnMenuClicked());
        }

        if (btnToolbarBack != null) {
            // The back button calls backButtonClicked directly, while the start button only
            // reaches menuButtonPressed.
            btnToolbarBack.setOnClickListener(view1 -> backButtonClicked());
        }
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setOnClickListener(view1 -> OnToolbarEndButtonClickListener());
        }

        if (btnToolbarSkip != null) {
            btnToolbarSkip.setOnClickListener(view1 -> OnToolbarEndButtonClickListener());
        }

        mToolbarTitle.setText(setToolbarTitle());
        setToolbarColor(R.color.white);
        // All three buttons are used here without a check, so Arabic layouts must contain the
        // start, end and back buttons.
        if (isArabic()) {
            btnToolbarEnd.setScaleX(-1);
            btnToolbarStart.setScaleX(-1);
            btnToolbarBack.setScaleX(-1);
        }
        // The title text must already be set here, because the size depends on its length.
        updateToolbarTitleSize();
        // The expiry handler is registered only if apiController is already set when controls are
        // initialized.
        setExpire();
    }


    private void setExpire() {
        if (apiController != null) {
            apiController.setOnSessionExpired(() -> {
                // The callback can arrive after the fragment has left its activity. In that case
                // no dialog is shown, and any exception from the dialog is printed rather than
                // thrown.
                if (getActivity() != null) {
                    try {
                        this.showSessionExpireDialog();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    private void updateToolbarTitleSize() {
        // Captured before any setTextSize call here changes it, so the stored value is the
        // layout's own size.
        if (defaultTitleTextSize < 0) {
            defaultTitleTextSize = mToolbarTitle.getTextSize();
        }
        // With an empty title, the size is left exactly as it is.
        if (!TextUtils.isEmpty(mToolbarTitle.getText())) {
            // Titles over 20 characters drop to 13sp, e.g. a 24-character title. A later shorter
            // title goes back to the layout's original size.
            if (mToolbarTitle.getText().length() > 20) {
                // setTextSize(float) takes sp. The restore uses COMPLEX_UNIT_PX because
                // getTextSize returned pixels.
                mToolbarTitle.setTextSize(13f);
            } else {
                mToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize);
            }
        }
    }

    protected void setToolbarColor(int color) {
        mToolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), color));
    }

    protected void setBtnToolbarEndDrawable(int resourceId) {
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setImageResource(resourceId);
        }
    }

    protected void setBtnToolbarStartDrawable(int resourceId) {
        if (btnToolbarStart != null) {
            btnToolbarStart.setImageResource(resourceId);
        }
    }

    protected void showToolbarBtnEnd() {
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setVisibility(View.VISIBLE);
        }
    }

    protected void hideToolbarBtnEnd() {
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setVisibility(View.GONE);
        }
    }

    protected void hideToolbarMenuBtn() {
        if (btnToolbarStart != null) {
            btnToolbarStart.setVisibility(View.GONE);
        }
    }

    protected void showSkipButton() {
        // As with the activity, the skip text replaces the end icon only when the end button
        // exists. The skip text is set visible without its own check.
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setVisibility(View.GONE);
            btnToolbarSkip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the string resource id of the Toolbar Title
     */
    protected abstract int setToolbarTitle();

    /**
     * Method to trigger the functionality of End Button of Toolbar
     */
    protected abstract void OnToolbarEndButtonClickListener();

    /**
     * Method Trigger the functionality of start button of ToolBar
     */
    protected abstract void OnToolbarStartButtonClickListener();


    private void btnMenuClicked() {
        // Unlike ToolbarActivity, this class never reads isBackButton, so the start button always
        // opens the menu path.
        menuButtonPressed();

    }

    /**
     * Called when back button is pressed
     */
    protected void backButtonClicked() {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        AppUtils.hideSoftKeyboard(mActivity);
        mActivity.onBackPressed();
    }


    /**
     * Shows the Back Button
     */
    public void setBackButton() {
        // Only shows the separate back button. The start icon and isBackButton stay unchanged.
        btnToolbarBack.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the navigation drawer when the host activity has one
     */
    protected void menuButtonPressed() {
        // The instanceof check turns this into a no-op when the host has no navigation drawer.
        if (getActivity() instanceof NavigationDrawerActivity) {
            ((NavigationDrawerActivity) getActivity()).toggleDrawer();
        }
    }

    /**
     * Getter for checking the application language preference
     */
    @Override
    public boolean isArabic() {
        return AppUtils.isArabic(mActivity);
    }

    /**
     * Method for updating the Toolbar Title name
     *
     * @param title new title text
     */
    protected void updateToolbarTitle(String title) {
        mToolbarTitle.setText(title);
        // Re-applies the length rule after each title change, so switching between long and short
        // titles resizes correctly.
        updateToolbarTitleSize();
    }

    public void callGetCartCount() {
        // The id starts as getUserID. When no one is logged in, it is replaced by the device id
        // from AppConstants. A null or empty id skips the request entirely.
        String userId = getUserID();
        if (LocalDataStore.isLogin() && getUserID() != null) {
            userId = getUserID();
        }
        if (!LocalDataStore.isLogin()) {
            userId = AppConstants.getMyUniqueId(requireContext());
        }
        if (!TextUtils.isEmpty(userId)) {
            try {
                // The response is dropped if the fragment has been detached, or if the response is
                // null or not successful. Otherwise the count is stored and the badge is redrawn.
                apiController.callGetCartCount(userId, object -> {
                    CartCountResponseObject response = (CartCountResponseObject) object;
                    if (getActivity() != null) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                LocalDataStore.updateCartCount(response.getData());
                                showCartCount();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions raised while issuing the request are printed and swallowed, and no
                // retry is made.
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses the same id choice and request as callGetCartCount, but only stores the count. The
     * badge keeps its old value until showCartCount runs.
     */
    public void callGetCartCountWithoutShowCount() {
        String userId = getUserID();
        if (LocalDataStore.isLogin() && getUserID() != null) {
            userId = getUserID();
        }
        if (!LocalDataStore.isLogin()) {
            userId = AppConstants.getMyUniqueId(requireContext());
        }
        if (!TextUtils.isEmpty(userId)) {
            try {
                apiController.callGetCartCount(userId, object -> {
                    CartCountResponseObject response = (CartCountResponseObject) object;
                    if (getActivity() != null) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                LocalDataStore.updateCartCount(response.getData());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void showCartCount() {
        if (tvCartCount != null) {
            tvCartCount.setVisibility(View.VISIBLE);
            // The badge text comes from the stored count, not straight from a response.
            tvCartCount.setText(String.valueOf(LocalDataStore.getCartCount()));
        }

    }

    /**
     * Updates the selected item index of the navigation drawer menu.
     *
     * @param index menu item index
     */
    protected void updateMenuIndex(int index) {
        ((NavigationDrawerActivity) mActivity).updateIndex(index);
    }


    public void addEndMenu() {
        // btnEndMenu is used without a check, so this may only be called when the layout contains
        // btnEndMenu.
        btnEndMenu.setVisibility(View.VISIBLE);
    }
}
