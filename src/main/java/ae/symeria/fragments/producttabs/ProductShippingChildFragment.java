/*
 * Shows a product's shipping tab: production time, exchange and return policy, the delivery
 * methods on offer, and the shop's delivery charges. All of it is written once in
 * initializeControls from a ProductListModel given to the constructor or read from SELLER_PRODUCT
 * in initializationBundle. The model's flags build a bulleted text of methods. The charge list
 * fills a RecyclerView only when shop delivery is offered and charges exist.
 */
package ae.symeria.fragments.producttabs;

import ae.symeria.R;
import ae.symeria.adapters.ShopDeliveryChargesAdapter;
import ae.symeria.base.BaseFragment;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.productlist.ProductListModel;
import ae.cyneNix.entities.productlist.StoreDeliveryDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductShippingChildFragment extends BaseFragment {

    private TextView tvWorkingDays, tvShipping, tvBusinesPolicy;
    private LinearLayout llShopDeliveryCharges;
    private RecyclerView recyclerView;
    private ProductListModel mProductListModel;
    /**
     * The adapter is given this list, so it is emptied and refilled before each new adapter is
     * built.
     */
    private ArrayList<StoreDeliveryDetail> arrStoreDeliveryDetail = new ArrayList<>();

    public ProductShippingChildFragment() {
    }

    /**
     * Keeps the model in the field and in the arguments under SELLER_PRODUCT, so a re-created
     * instance can restore it.
     */
    public ProductShippingChildFragment(ProductListModel mProductListModel) {
        this.mProductListModel = mProductListModel;
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, mProductListModel);
        setArguments(bundle);
    }

    /**
     * The model is taken from the bundle (SELLER_PRODUCT), as from the arguments that the other
     * constructor fills and the system keeps on re-creation; without it the fragment shows only
     * layout defaults.
     */
    public static ProductShippingChildFragment getInstance(Bundle bundle, String str, int position) {
        ProductShippingChildFragment productShippingChildFragment = new ProductShippingChildFragment();
        productShippingChildFragment.setArguments(bundle);
        return productShippingChildFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.product_shipping_fragment;
    }

    @Override
    protected void initializeControls(View view) {
        tvWorkingDays = view.findViewById(R.id.tvWorkingDays);
        tvShipping = view.findViewById(R.id.tvShipping);
        tvBusinesPolicy = view.findViewById(R.id.tvBusinesPolicy);
        recyclerView = view.findViewById(R.id.recyclerView);
        llShopDeliveryCharges = view.findViewById(R.id.llShopDeliveryCharges);

        // Set before any adapter so the charge rows can lay out.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // With no model every text keeps its layout value and the charges block keeps its layout
        // visibility.
        if (mProductListModel != null) {
            // Arabic prefers the Arabic names and falls back to English; English mode reads only
            // the English names.
            if (isArabic()) {
                if (mProductListModel.getProductionTimeIDNameAr() != null) {
                    tvWorkingDays.setText(mProductListModel.getProductionTimeIDNameAr());
                } else if (mProductListModel.getProductionTimeIDName() != null) {
                    tvWorkingDays.setText(mProductListModel.getProductionTimeIDName());
                }

                if (mProductListModel.getExchangeReturnPolicyIDNameAr() != null) {
                    tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDNameAr());
                } else if (mProductListModel.getExchangeReturnPolicyIDName() != null) {
                    tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDName());
                }
            } else {
                if (mProductListModel.getProductionTimeIDName() != null) {
                    tvWorkingDays.setText(mProductListModel.getProductionTimeIDName());
                }
                if (mProductListModel.getExchangeReturnPolicyIDName() != null) {
                    tvBusinesPolicy.setText(mProductListModel.getExchangeReturnPolicyIDName());
                }
            }

            // Each offered method adds a bullet line, and a null flag counts as not offered. With
            // personal delivery and pickup offered but no shop delivery, the text is "•
            // symeria_delivery\n• customer_pick_up", where pickup always comes last and has no
            // trailing newline. With none offered the text is empty.
            String shippingText = "";

            if (mProductListModel.isPersonalDelAvailable() != null && mProductListModel.isPersonalDelAvailable()) {
                shippingText = "\u2022 " + getString(R.string.symeria_delivery) + "\n";
            }
            if (mProductListModel.isShopDelAvailable() != null && mProductListModel.isShopDelAvailable()) {
                shippingText = shippingText + "\u2022 " +
                        getString(R.string.shop_delivery) + "\n";
            }

            if (mProductListModel.isAvailablePikup() != null && mProductListModel.isAvailablePikup()) {
                shippingText = shippingText + "\u2022 " +
                        getString(R.string.customer_pick_up);
            }

            tvShipping.setText(shippingText);


            // The charges block shows only when shop delivery is offered and the charge list is
            // non-null and non-empty; every other case hides it.
            if (mProductListModel.isShopDelAvailable() != null && mProductListModel.isShopDelAvailable()) {
                if (mProductListModel.getStoreDeliveryCharges() != null && mProductListModel.getStoreDeliveryCharges().size() > 0) {
                    llShopDeliveryCharges.setVisibility(View.VISIBLE);
                    // Clearing first keeps the list equal to the model's charges even if this runs
                    // again on the same instance.
                    arrStoreDeliveryDetail.clear();
                    arrStoreDeliveryDetail.addAll(mProductListModel.getStoreDeliveryCharges());
                    ShopDeliveryChargesAdapter adapter = new ShopDeliveryChargesAdapter(mActivity, arrStoreDeliveryDetail);
                    recyclerView.setAdapter(adapter);
                } else {
                    llShopDeliveryCharges.setVisibility(View.GONE);
                }

            } else {
                llShopDeliveryCharges.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Nothing in this tab takes a tap.
     */
    @Override
    protected void attachListeners() {

    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        // A null bundle leaves the field as the constructor set it; otherwise the value under
        // SELLER_PRODUCT replaces it, null when the key is absent.
        if (bundle != null) {
            mProductListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
        }
    }
}
