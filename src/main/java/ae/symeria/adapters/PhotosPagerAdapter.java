/*
 * Feeds a ViewPager with full-size photos, one inflated page per OrderType whose title is the
 * image URL. Each page view is its own key object. instantiateItem adds the view to the container
 * and returns it, isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.OrderType;
import ae.symeria.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class PhotosPagerAdapter extends PagerAdapter {
    Context mContext;
    ArrayList<OrderType> mData;

    public PhotosPagerAdapter(Context mContext, ArrayList<OrderType> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        OrderType orderType = mData.get(position);
        // Inflated with no parent and added to the container by hand below; the returned view is
        // the page key.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pager_photo, null);
        ImageView img = view.findViewById(R.id.img);
        if(!TextUtils.isEmpty(orderType.getTitle())){
            AppUtils.loadImageWithPicasso((Activity) mContext, orderType.getTitle(),
                    AppUtils.getPlaceHolder(), img);
        }else
            img.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
