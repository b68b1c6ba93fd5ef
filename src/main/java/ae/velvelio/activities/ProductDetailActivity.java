package ae.velvelio.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.velvelio.fragments.product.FromOtherActivityClick;
import ae.velvelio.fragments.product.ProductDetailFragment;
import ae.cyneNix.constants.AppConstants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Product detail outside the dashboard (e.g. a product link tapped in a web page). It hosts
 * ProductDetailFragment for the product id; checkout chosen after adding to the cart goes to the
 * opener's listener.
 */
public class ProductDetailActivity extends BaseActivity {

    /**
     * A listener cannot travel in an Intent, so the latest one is kept here until the screen
     * finishes; a re-created screen hands it to its new fragment again.
     */
    private static FromOtherActivityClick pendingListener;

    public static void getInstance(Context context, String productId, FromOtherActivityClick listener) {
        pendingListener = listener;
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(AppConstants.PrefConstants.PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initializeControls() {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.PrefConstants.PRODUCT_ID, getIntent().getStringExtra(AppConstants.PrefConstants.PRODUCT_ID));
        ProductDetailFragment fragment = ProductDetailFragment.getInstance(bundle, null, null, false, true, false);
        if (pendingListener != null) {
            fragment.setFromOtherActivityListner(pendingListener);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerProductDetail, fragment)
                .commit();
    }

    @Override
    protected void attachListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only when the screen is finished, not when it is re-created.
        if (isFinishing()) {
            pendingListener = null;
        }
    }
}
