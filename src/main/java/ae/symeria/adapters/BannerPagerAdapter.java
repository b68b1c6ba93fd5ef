/*
 * Feeds banner pages to a ViewPager, each page showing an image loaded from the banner's URL and
 * an optional read-more button. Page taps and button taps go to the OnBannerClick callback with
 * that page's BannerList. Since getItemPosition always answers POSITION_NONE, any data change
 * makes the pager rebuild its pages through destroyItem and instantiateItem.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.dashboard.BannerList;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<BannerList> arrayList;
    /**
     * These two fields hold the views of the page built most recently and are overwritten on every
     * instantiateItem call.
     */
    private AppCompatImageView imageView;
    private Button btnReadMore;
    private OnBannerClick onBannerClick;

    public BannerPagerAdapter(Context mContext, ArrayList<BannerList> arrayList, OnBannerClick onBannerClick) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.onBannerClick = onBannerClick;
    }

    public void setArrayList(ArrayList<BannerList> arrayList) {
        this.arrayList = arrayList;
        // getItemPosition returns POSITION_NONE, so existing pages are destroyed and rebuilt here
        // from the new list.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the view is attached when it is added to the container below.
        View itemView = layoutInflater.inflate(R.layout.view_pager_item, null);

        BannerList mBannerList = arrayList.get(position);

        imageView = (AppCompatImageView) itemView.findViewById(R.id.imageView);
        btnReadMore = itemView.findViewById(R.id.btnReadMore);
        ProgressBar progressBar = itemView.findViewById(R.id.progressBar);


        try {
            //using Picasso library to load online image URL into imageView
            String imgUrlPath = mBannerList.getImageSrc();
            // The progress bar is hidden only when there is a URL to load. The context is cast to
            // Activity for the image load, and a failing cast or load is caught and ignored by the
            // catch below.
            if (!TextUtils.isEmpty(imgUrlPath)) {
                progressBar.setVisibility(View.GONE);
                AppUtils.loadImageWithPicasso((Activity) mContext, imgUrlPath, AppUtils.getPlaceHolder(), imageView);
            }

        } catch (Exception ignored) {}

        itemView.setOnClickListener(view -> {
            // Both callbacks are null-checked, so with a null OnBannerClick the adapter simply
            // ignores taps.
            if (onBannerClick != null) {
                onBannerClick.OnBannerItemClick(mBannerList);
            }
        });

        // A null isButton hides the button, as does false.
        btnReadMore.setVisibility(mBannerList.getIsButton() != null && mBannerList.getIsButton() ? View.VISIBLE : View.GONE);
        // The button text is chosen by app language from the English and Arabic values.
        btnReadMore.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mBannerList.getButtonTextEn(), mBannerList.getButtonTextAr()));

        btnReadMore.setOnClickListener(view -> {
            if (onBannerClick != null) {
                onBannerClick.OnBannerButtonClick(mBannerList);
            }
        });

        //Adding the View
        ((ViewPager) container).addView(itemView, 0);
        // The returned key is the page view itself, which is why isViewFromObject compares by
        // identity and destroyItem removes the object directly.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((View) o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ViewGroup) object);
    }


    public interface OnBannerClick {
        void OnBannerItemClick(BannerList mBannerList);
        void OnBannerButtonClick(BannerList mBannerList);
    }
}
