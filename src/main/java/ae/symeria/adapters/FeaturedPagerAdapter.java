/*
 * The pager asks instantiateItem for each page it shows. That method inflates a card, fills it
 * from the product at that position, adds it to the container, and returns the view itself as the
 * page key. isViewFromObject and destroyItem rely on that key being the view. setArrayList swaps
 * the list and notifies the pager.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.symeria.util.ProductHandling;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Featured / discounted product carousel. Each page shows one product card; the card opens the
 * product and its cart button adds it, both through the listener.
 */
public class FeaturedPagerAdapter extends PagerAdapter {

    private Activity mActivity;
    private ArrayList<ProductListModel> arrayList;
    private OnFeaturedListener listener;

    public FeaturedPagerAdapter(Activity mActivity, ArrayList<ProductListModel> arrayList, OnFeaturedListener listener) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    public void setArrayList(ArrayList<ProductListModel> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the page count, so an empty list shows no pages.
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached so its layout params come from the container, then added to the
        // container by hand below.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_featured_product, container, false);
        ProductListModel product = arrayList.get(position);

        ImageView ivProductImage = itemView.findViewById(R.id.ivProductImage);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvPrice = itemView.findViewById(R.id.tvPrice);
        ImageButton btnAddToCart = itemView.findViewById(R.id.btnAddToCart);

        tvTitle.setText(ProductHandling.getProductName(product, mActivity));
        // A discounted product shows its price after discount.
        Double price = ProductHandling.isDiscount(product) ? product.getActualPrice() : product.getPrice();
        // Without a price, the text keeps whatever the layout sets.
        if (price != null) {
            tvPrice.setText(AppUtils.getNumberTextWithAED(price, mActivity));
        }
        String imagePath = ProductHandling.getImagePath(product);
        // With no image path nothing is loaded, and the image view keeps its layout content.
        if (!TextUtils.isEmpty(imagePath)) {
            AppUtils.loadImageWithPicasso(mActivity, imagePath, AppUtils.getPlaceHolder(), ivProductImage);
        }

        // The listener is called without a null check, so the constructor must be given one.
        itemView.setOnClickListener(v -> listener.OnFeaturedItemClick(product));
        btnAddToCart.setOnClickListener(v -> listener.OnFeaturedAddToCart(product));

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view, so the key and the view are compared by identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnFeaturedListener {
        void OnFeaturedItemClick(ProductListModel featuredProductModel);

        void OnFeaturedAddToCart(ProductListModel featuredProductModel);
    }
}
