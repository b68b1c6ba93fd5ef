/*
 * Shows the buyer's orders under three tabs, Active, Previous and Returns, and each tab choice
 * swaps in a new OrdersChildFragment given a numeric type. The static selected field carries the
 * choice between instances. getInstance sets it, initializeControls uses it to load the first list
 * and pick a tab, and onTabSelected updates it. The toolbar end button opens the shopping cart.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.MyPreviousOrders;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.callbacks.OrderItemCallBack;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class BuyerOrderFragment extends ToolbarFragment implements OrderItemCallBack, MyPreviousOrders.OnItemMyOrderClick, TabLayout.OnTabSelectedListener {

  private TabLayout tabLayout;
  /**
   * Static, so every instance shares it and it outlives this fragment; a later getInstance call
   * overwrites it.
   */
  public static int selected;

  public static BuyerOrderFragment getInstance(Bundle mBundle, int selected) {
    BuyerOrderFragment newInstance = new BuyerOrderFragment();
    newInstance.setArguments(mBundle);
    BuyerOrderFragment.selected = selected;
    return newInstance;
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.fragment_my_order;
  }

  @Override
  protected void initializationBundle(Bundle mBundle) {

  }

  @Override
  protected int setToolbarTitle() {
    return R.string.my_orders;
  }

  @Override
  protected void initializeControls(View rootView) {
    super.initializeControls(rootView);
    setBackButton();
    setBtnToolbarEndDrawable(R.drawable.cart);
    callGetCartCount();

    tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.str_active)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.str_previous)));
    tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.returns)));

    ((BaseActivity) mActivity).applyFontOnTabLayout(tabLayout);
    // The list type is selected plus one, so 0 loads type 1 and 3 loads type 4, while the clamp
    // below puts both 2 and 3 on the third tab.
    showOrders(selected + 1);
    // selected counts Active, Previous, pending payment (2, shown under the last tab) and Returns (3).
    tabLayout.getTabAt(Math.min(selected, 2)).select();
    setDividerInTabLayout(tabLayout);

  }

  @Override
  protected void OnToolbarStartButtonClickListener() {

  }

  /**
   * Assumes the host is a BuyerDashBoardActivity; any other host makes this cast throw a
   * ClassCastException.
   */
  @Override
  protected void OnToolbarEndButtonClickListener() {
    ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
  }

  @Override
  public void onItemClick(View v, int pos) {

  }

  @Override
  public void onItemClickForDetail(View v, int pos) {

  }

  @Override
  protected void attachListeners() {
    tabLayout.addOnTabSelectedListener(this);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
  }

  @Override
  public void onItemMyOrderClick(View v, int pos) {

  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    // Tab positions map to list types as 0 to 1, 1 to 2 and 2 to 4, skipping type 3, which only
    // the initial load can request.
    if (tab.getPosition() == 2) {

      showOrders(tab.getPosition() + 2);
    } else
      showOrders(tab.getPosition() + 1);
    // Tab 2 is stored as 3, so reopening the screen lands on the Returns list, type 4, rather than
    // type 3.
    selected = tab.getPosition() == 2 ? 3 : tab.getPosition();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {

  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Marks the orders item in the dashboard's bottom navigation; any exception from this lookup
    // is ignored and resuming continues.
    if (mActivity instanceof BuyerDashBoardActivity) {
      try {
        ((BuyerDashBoardActivity) mActivity).mBottomNavigationView.getMenu().findItem(R.id.navigation_order).setChecked(true);
      } catch (Exception e) {

      }
    }
  }
  private void showOrders(int type) {
    OrdersChildFragment newInstance = new OrdersChildFragment();
    newInstance.setType(type);
    // Each call builds a fresh child fragment that replaces whatever is in containerOrders;
    // commitAllowingStateLoss lets this run even after state is saved, though the change may then
    // be lost on restore.
    getChildFragmentManager().beginTransaction().replace(R.id.containerOrders, newInstance,"OrdersChildFragment" ).commitAllowingStateLoss();

  }
}
