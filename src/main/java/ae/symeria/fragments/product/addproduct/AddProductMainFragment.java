/*
 * Hosts the two add-product steps in a pager that cannot be swiped, so pages change only through
 * btnNext. The first child fragment validates its input and builds its model before the pager
 * moves to the second page. Once the second page is showing, btnNext does nothing further in this
 * fragment.
 */
package ae.symeria.fragments.product.addproduct;

import ae.symeria.R;
import ae.symeria.adapters.ViewPagerAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.NonSwipeableViewPager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AddProductMainFragment extends ToolbarFragment {
    public Button btnNext;
    private NonSwipeableViewPager viewPager;
    public ViewPagerAdapter mAdapter;
    private APFirstChildFragment apFirstChildFragment;
    private APSecondChildFragment apSecondChildFragment;


    /**
     * The given bundle becomes the fragment's arguments.
     */
    public static AddProductMainFragment getInstance(Bundle bundle) {
        AddProductMainFragment mFragment = new AddProductMainFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_product_base;
    }

    @Override
    protected void initializationBundle(Bundle mBundle) {

    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        AppConstants.MENU_SELECTED_INDEX = 5;
        hideToolbarBtnEnd();
        btnNext = view.findViewById(R.id.btnNext);
        viewPager = view.findViewById(R.id.viewPager);

        apFirstChildFragment = APFirstChildFragment.getInstance(new Bundle());
        apSecondChildFragment = APSecondChildFragment.getInstance(new Bundle());
        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        mAdapter.addFragment(apFirstChildFragment);
        mAdapter.addFragment(apSecondChildFragment);
        viewPager.setAdapter(mAdapter);
        // With two pages the limit is 1, so both child fragments stay alive and the first keeps
        // its entries while the second is shown.
        viewPager.setOffscreenPageLimit(mAdapter.getCount() - 1);
    }

    @Override
    protected void attachListeners() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnNext) {

            // Advances only from page 0, and only when isValidateOne succeeds; getModel runs
            // before the switch.
            if (viewPager.getCurrentItem() == 0 && apFirstChildFragment != null && apFirstChildFragment.isValidateOne()) {
                apFirstChildFragment.getModel();
                viewPager.setCurrentItem(1);
            }

        }
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_product;
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }
}
