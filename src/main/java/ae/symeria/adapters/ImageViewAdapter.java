/*
 * Shows a row of image URLs: onCreateViewHolder inflates each row and keeps its ImageView,
 * onBindViewHolder loads the row's URL through Picasso with the app placeholder, and a tap opens
 * ImageViewerActivity with that same URL.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.activities.ImageViewerActivity;
import ae.symeria.util.AppUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Row of image URLs (e.g. return photos); tapping one opens it full screen.
 */
public class ImageViewAdapter extends RecyclerView.Adapter<ImageViewAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * The caller's list itself is held, so later changes to it appear only after the adapter is
     * notified.
     */
    private ArrayList<String> arrayList;

    public ImageViewAdapter(Activity mActivity, ArrayList<String> arrayList) {
        this.mActivity = mActivity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imageUrl = arrayList.get(position);
        AppUtils.loadImageWithPicasso(mActivity, imageUrl, AppUtils.getPlaceHolder(), holder.ivImage);
        // The listener is set again on every bind, so a recycled row opens the URL it currently
        // shows.
        holder.itemView.setOnClickListener(v -> ImageViewerActivity.getInstance(mActivity, imageUrl));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivImage);
        }
    }
}
