/*
 * Main screen that hosts the drawer layout and a bottom navigation bar, and sends each tab tap to
 * one of the fragment-showing methods it inherits. While controls are set up, custom views are
 * inflated into the cart, chat and profile tab items. The activity keeps references to the cart
 * badge text and to the two circle images that those views contain.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.NavigationDrawerActivity;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends NavigationDrawerActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Public so code outside the activity can reach the bar. It stays null until
     * setBottomNavigation runs, which is why hideBottomNav checks it.
     */
    public BottomNavigationView mBottomNavigationView;
    BottomNavigationMenuView mBottomNavigationMenuView;
    View llMain;
    ImageView ivProfileCircle, ivChatCircle;
    TextView tvCartCount;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_drawer;
    }

    @Override
    protected void initializeControls() {
        super.initializeControls();
        // The base setup runs first, so the drawer layout is in place before these views are
        // looked up.
        llMain = findViewById(R.id.llMain);
        setBottomNavigation();
    }

    @Override
    protected void attachListeners() {
        super.attachListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void setBottomNavigation() {
        mBottomNavigationView = findViewById(R.id.navigation);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // The code assumes the first child of the BottomNavigationView is its menu view; the tab
        // item IDs are then looked up inside that child.
        mBottomNavigationMenuView = (BottomNavigationMenuView) mBottomNavigationView.getChildAt(0);

        // Passing the menu view as parent with attachToRoot false gives the inflated views
        // suitable layout params without attaching them. Each view is added to its own tab item
        // explicitly below.
        View viewCart = LayoutInflater.from(this).inflate(R.layout.custom_item_cart, mBottomNavigationMenuView, false);
        View viewChat = LayoutInflater.from(this).inflate(R.layout.custom_item_circle, mBottomNavigationMenuView, false);
        View viewProfile = LayoutInflater.from(this).inflate(R.layout.custom_item_circle, mBottomNavigationMenuView, false);


        ((ViewGroup) mBottomNavigationMenuView.findViewById(R.id.navigation_cart)).addView(viewCart);
        ((ViewGroup) mBottomNavigationMenuView.findViewById(R.id.navigation_chat)).addView(viewChat);
        ((ViewGroup) mBottomNavigationMenuView.findViewById(R.id.navigation_profile)).addView(viewProfile);

        // Chat and profile inflate the same layout, so each ivCircle lookup is made on its own
        // inflated view to get two separate images.
        tvCartCount = viewCart.findViewById(R.id.cart_badge);
        ivProfileCircle = viewProfile.findViewById(R.id.ivCircle);
        ivChatCircle = viewChat.findViewById(R.id.ivCircle);
    }

    public void hideBottomNav() {
        // Guards calls made before setBottomNavigation has assigned the bar.
        if (mBottomNavigationView != null) {
            try {
                mBottomNavigationView.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }
    }

    public void setBackGroundColor(int color) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar show the tapped item as selected. Unknown IDs return false
        // and leave the selection unchanged.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                showDashBoardFragment();
                return true;
            case R.id.navigation_profile:
                showProfileFragmentV1();
                return true;
            case R.id.navigation_chat:
                showChatFragment();
                return true;
            case R.id.navigation_cart:
                showProductsFragment();
                return true;
            case R.id.navigation_order:
                openMyOrdersFragment();
                return true;
        }
        return false;

    }


    @Override
    public void SwitchSellerBuyerSide() {
    }
}
