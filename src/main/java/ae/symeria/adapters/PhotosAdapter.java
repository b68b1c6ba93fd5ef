/*
 * Shows a strip of photo thumbnails with a single selection, where each OrderType's title holds
 * the image URL. Tapping a thumbnail clears every flag, selects that one and redraws all rows.
 * Only then does it tell the OnClickPhoto listener set through setItemClick. The selected photo
 * shows its bottom bar and no overlay, and the others show the overlay with the bar hidden.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PhotosAdapter extends  RecyclerView.Adapter<PhotosAdapter.ViewHolder> {
    Context mContext;
    ArrayList<OrderType> mData;
    OnClickPhoto itemClick;

    public OnClickPhoto getItemClick() {
        return itemClick;
    }

    public void setItemClick(OnClickPhoto itemClick) {
        this.itemClick = itemClick;
    }

    public PhotosAdapter(Context mContext, ArrayList<OrderType> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_photos, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderType orderType = mData.get(position);
        // The bar uses INVISIBLE rather than GONE, so each row keeps the same height whether
        // selected or not.
        if(orderType.getSelected()){
            holder.imgOverLay.setVisibility(View.GONE);
            holder.btmV.setVisibility(View.VISIBLE);
        }else{
            holder.btmV.setVisibility(View.INVISIBLE);
            holder.imgOverLay.setVisibility(View.VISIBLE);
        }
        // The title is used as the image URL; an empty one shows the error placeholder. mContext
        // is cast to Activity for the loader.
        if(!TextUtils.isEmpty(orderType.getTitle())){
            AppUtils.loadImageWithPicasso((Activity) mContext, orderType.getTitle(),
                    AppUtils.getPlaceHolder(), holder.imgPhoto);
        }else
            holder.imgPhoto.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clearing all flags before setting one keeps exactly one selected; with 4 photos
                // and a tap on position 2 the flags become false, false, true, false.
                // notifyDataSetChanged runs before the listener is told.
                for (int j = 0; j < mData.size(); j++) {
                    mData.get(j).setSelected(false);
                }
                mData.get(position).setSelected(true);
                notifyDataSetChanged();
                itemClick.onClickPic(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View btmV;
        ImageView imgPhoto, imgOverLay;

        public ViewHolder(View itemView) {
            super(itemView);
            btmV = itemView.findViewById(R.id.btmV);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            imgOverLay = itemView.findViewById(R.id.imgOverLay);
        }
    }

    public interface OnClickPhoto {
        void onClickPic(View view, int position);
    }
}
