/*
 * Shows one image full screen from the URL passed by getInstance. The back button closes it and is
 * mirrored for Arabic.
 */
package ae.symeria.activities;

import ae.symeria.R;
import ae.symeria.base.BaseActivity;
import ae.symeria.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.Objects;

public class ImageViewerActivity extends BaseActivity {

    public static String IMAGE_URL = "image_url";
    ImageButton btnBack;
    ImageView imageView;
    String imageUrl = null;

    public static void getInstance(Context context, String image_url) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        intent.putExtra(IMAGE_URL, image_url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void initializeControls() {
        btnBack = findViewById(R.id.btnBack);
        imageView = findViewById(R.id.imageView);
        if (getIntent() != null) {
            // requireNonNull throws if the Intent has no extras.
            imageUrl = Objects.requireNonNull(getIntent().getExtras()).getString(IMAGE_URL);
        }
        // Nothing is loaded when the URL is null or empty, so the ImageView stays blank.
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage();
        }
        if (isArabic()) {
            // The button is mirrored horizontally so its arrow points the right way in a
            // right-to-left layout.
            btnBack.setScaleX(-1);
        }
    }

    private void loadImage() {
        AppUtils.loadImage(this, imageUrl, imageView, AppUtils.getErrorPlaceHolder(), true);
    }

    @Override
    protected void attachListeners() {
        btnBack.setOnClickListener(view -> finish());
    }

    @Override
    public void setStatusBarColor() {
        setTransparentStatusBar();
    }
}
