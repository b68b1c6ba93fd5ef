/*
 * Full-screen photo viewer: a parcelable list from the intent extra keyed
 * "FullScreenImagesActivity" is shown both by a ViewPager and by a horizontal thumbnail strip.
 * Both adapters work on that same list, and the current photo is marked by the items' selected
 * flags, starting with the first item. Swiping calls onPageSelected, which moves the flag and
 * refreshes both adapters. Tapping a thumbnail moves the pager, which then triggers that same
 * update.
 */
package ae.symeria.fragments.shop;

import ae.symeria.R;
import ae.symeria.adapters.PhotosAdapter;
import ae.symeria.adapters.PhotosPagerAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.entities.OrderType;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class FullScreenImagesActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PhotosAdapter.OnClickPhoto {

    ViewPager pager;
    PhotosPagerAdapter photosPagerAdapter;
    PhotosAdapter photosAdapter;
    RecyclerView rvPhotos;
    ArrayList<OrderType> arrayList = new ArrayList<>();

    @Override
    protected void initializeControls() {
        ImageView btnBack = findViewById(R.id.btnBack);
        pager = findViewById(R.id.pager);
        rvPhotos = findViewById(R.id.rvPhotos);
        arrayList = getIntent().getParcelableArrayListExtra("FullScreenImagesActivity");
        // With a missing or empty extra nothing is set up, not even the back button.
        if (arrayList != null && arrayList.size() > 0) {
            arrayList.get(0).setSelected(true);
            photosAdapter = new PhotosAdapter(this, arrayList);
            photosAdapter.setItemClick(this);
            rvPhotos.setAdapter(photosAdapter);
            pager.addOnPageChangeListener(this);
            rvPhotos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            btnBack.setOnClickListener(v -> onBackPressed());
            photosPagerAdapter = new PhotosPagerAdapter(this, arrayList);
            pager.setAdapter(photosPagerAdapter);
        }

    }

    @Override
    protected void attachListeners() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_full_photos;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Afterwards exactly one item is flagged, the one for the page now shown.
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).setSelected(false);
        }
        arrayList.get(position).setSelected(true);
        photosAdapter.notifyDataSetChanged();
        photosPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClickPic(View view, int position) {
        // Smooth-scrolls to the tapped page; the flag itself moves in onPageSelected when the page
        // changes.
        pager.setCurrentItem(position,true);
        photosAdapter.notifyDataSetChanged();
        photosPagerAdapter.notifyDataSetChanged();
    }
}
