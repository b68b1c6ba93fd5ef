/*
 * Base for activities whose layout contains a toolbar. The BaseActivity hook initializeControls
 * finds the toolbar and its child views, wires their clicks and sets the title from the subclass's
 * string resource. It also paints the toolbar white and mirrors the icons for Arabic. A tap on the
 * start button goes back or calls menuButtonPressed, depending on the isBackButton flag that
 * setBackButton turns on. The end button and the skip text share one subclass callback. The cart
 * badge shows the count held in LocalDataStore.
 */
package ae.symeria.base;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.symeria.util.LocalDataStore;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public abstract class ToolbarActivity extends BaseActivity {

    private static final String tag = "ToolbarActivity";
    protected ImageButton btnToolbarStart;
    protected ImageButton btnToolbarEnd;
    protected TextView btnToolbarSkip;
    protected TextView tvCartCount;
    protected TextView mToolbarTitle;
    protected Toolbar mToolbar;
    /**
     * Stays false until setBackButton runs. While false, the start button calls menuButtonPressed;
     * once true, it goes back.
     */
    public boolean isBackButton = false;


    @Override
    protected void initializeControls() {
        // The throw below means every subclass layout must include tool_bar. The title is also
        // used without a null check, so the layout needs tvToolbarTitle too.
        mToolbar = findViewById(R.id.tool_bar);
        if (mToolbar == null) {
            throw new IllegalArgumentException("ToolbarActivity| toolbar with layout id tool_bar is missing from the layout");
        }
        btnToolbarStart = mToolbar.findViewById(R.id.btnToolbarStart);
        btnToolbarEnd = mToolbar.findViewById(R.id.btnToolbarEnd);
        mToolbarTitle = mToolbar.findViewById(R.id.tvToolbarTitle);
        btnToolbarSkip = mToolbar.findViewById(R.id.tvButtonSkip);
        tvCartCount = mToolbar.findViewById(R.id.tvCartCount);
        mToolbarTitle.setAllCaps(true);
        if (btnToolbarStart != null) {
            btnToolbarStart.setOnClickListener(view -> btnMenuClicked());
        }
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setOnClickListener(view -> OnToolbarEndButtonClickListener());
        }
        if (btnToolbarSkip != null) {
            // The skip text fires the same callback as the end button, so a subclass handling both
            // cannot tell which one was tapped.
            btnToolbarSkip.setOnClickListener(view -> OnToolbarEndButtonClickListener());
        }
        // setToolbarTitle returns a string resource id, and setText(int) resolves it to the
        // localized text.
        mToolbarTitle.setText(setToolbarTitle());
        setToolbarColor(R.color.white);

        // A scaleX of -1 flips each icon horizontally so arrows point the right way in
        // right-to-left layouts. Both buttons are used here without a check, so Arabic layouts
        // must contain both.
        if (isArabic()) {
            btnToolbarEnd.setScaleX(-1);
            btnToolbarStart.setScaleX(-1);
        }
    }

    public void setToolbarColor(int color) {
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, color));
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

    protected void hideToolbarBtnEnd() {
        if (btnToolbarEnd != null) {
            btnToolbarEnd.setVisibility(View.GONE);
        }
    }

    protected void showSkipButton() {
        // Hides the end icon and shows the skip text in its place, but only when the end button
        // exists.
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
        if (isBackButton) {
            backButtonClicked();
        } else {
            menuButtonPressed();
        }

    }

    /**
     * Called when back button is pressed
     */
    public void backButtonClicked() {
        onBackPressed();
    }

    /**
     * Called when menu button is pressed
     */
    protected void menuButtonPressed() {

    }


    /**
     * Method to set the Back Button Style
     */
    public void setBackButton() {
        // The flag is set before the icon is swapped, and nothing in this class resets it. From
        // here on, every start-button tap calls onBackPressed.
        isBackButton = true;
        btnToolbarStart.setImageResource(R.drawable.arrow);
    }

    /**
     * Getter for checking the application language preference
     */
    @Override
    public boolean isArabic() {
        return AppUtils.isArabic(this);
    }

    /**
     * Method for updating the Toolbar Title name
     *
     * @param title new title text
     */
    public void updateToolbarTitle(String title) {
        mToolbarTitle.setText(title);
    }

    public void showCartCount() {
        if (tvCartCount != null) {
            tvCartCount.setVisibility(View.VISIBLE);
            // Reads the stored count at call time, so the badge only changes when this method runs
            // again.
            tvCartCount.setText(String.valueOf(LocalDataStore.getCartCount()));
        }

    }
}
