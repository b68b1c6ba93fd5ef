/*
 * Shows a product's image slots and routes their add, edit and delete buttons to an
 * OnImageAddCallBack. Holder items show only the add button. Other items load their image from a
 * URL or a local file. The caller swaps the list through updateList and sets update mode through
 * setUpdate, which blocks deleting the image at position 0. maxImages decides from which position
 * a holder is drawn faded.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OnImageAddCallBack;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.utils.CustomToast;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ProductImageAddAdapter extends  RecyclerView.Adapter<ProductImageAddAdapter.ViewHolder> {

     OnImageAddCallBack listener;
     Context mContext;
     ArrayList<ObjProductImage> arrProductImages;
     Boolean isProductFragment;
     /**
      * Set through setUpdate; when true, a delete tap at position 0 shows a toast instead of
      * calling onDeleteImage.
      */
     boolean isUpdate=false;
     /**
      * Defaults to 5, but the constructor overwrites it with the caller's value.
      */
     int maxImages=5;



    public void updateList(ArrayList<ObjProductImage> arrImages) {
        this.arrProductImages=arrImages;
        notifyDataSetChanged();
    }
    public void setUpdate(boolean getIsUpdate) {
        this.isUpdate=getIsUpdate;
    }


    public ProductImageAddAdapter(Context context, ArrayList<ObjProductImage> list, Boolean isProductFragment, int maxImages,OnImageAddCallBack listener) {
        this.mContext=context;
        this.arrProductImages=list;
        this.listener=listener;
        this.isProductFragment=isProductFragment;
        this.maxImages=maxImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_image_add, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,int position) {

        ObjProductImage item = arrProductImages.get(position);

        // isHolder returns a Boolean, so null is checked first; a null flag is handled as a real
        // image.
        if(item.isHolder()!=null && item.isHolder()){
            holder.btnAddImage.setVisibility(View.VISIBLE);
            holder.btnDelImage.setVisibility(View.GONE);
            holder.addedImage.setVisibility(View.INVISIBLE);
            holder.btnEditImage.setVisibility(View.GONE);
            holder.btnAddImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                listener.onImageAddClick();
                }
            });
            // A holder at or past maxImages is drawn at half alpha. With maxImages 5, a holder at
            // position 5 is faded and one at position 3 is opaque. The add click fires in both
            // cases.
            if(position>=maxImages)
                holder.itemView.setAlpha(0.5f);
            else
                holder.itemView.setAlpha(1f);
        }else{
            if(item.getFilePath() != null) {
                holder.addedImage.setVisibility(View.VISIBLE);
                // Paths containing "http" go through the shared loader. Any other path is read as
                // a local file, scaled down to at most the Picasso maximum on both sides, with a
                // fallback drawable on error. A null path loads nothing.
                if(item.getFilePath()!=null && item.getFilePath().contains("http")) {
                    AppUtils.loadImageWithPicasso((Activity) mContext, item.getFilePath(),
                            AppUtils.getPlaceHolder(), holder.addedImage);
                }else {
                    Picasso.get().load(new File(item.getFilePath())).error(R.drawable.background_cool).resize(AppUtils.getPicassoMaxImageLoadWidth(),
                            AppUtils.getPicassoMaxImageLoadWidth()).onlyScaleDown()
                            .placeholder(AppUtils.getPlaceHolder())
                            .into(holder.addedImage);
                }
            }

            // In the product screen the first image can be edited but not deleted, and later ones
            // can be deleted but not edited. Elsewhere only the delete button's visibility is set.
            if(isProductFragment) {
                holder.btnDelImage.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                holder.btnEditImage.setVisibility(position == 0 ? View.VISIBLE:View.GONE);
            }else
                holder.btnDelImage.setVisibility(View.VISIBLE);




            holder.btnAddImage.setVisibility(View.GONE);
        }


        holder.btnDelImage.setOnClickListener(view -> {

            if(isUpdate && position==0) {
                CustomToast.makeText(mContext,mContext.getString(R.string.can_not_delete),CustomToast.LENGTH_LONG,3).show();
            } else{
                // The id is sent as a string, empty when the item has none yet, together with the
                // bind-time position.
                String id = (item.getId()==null)?"":String.valueOf(item.getId());
                listener.onDeleteImage(id,position);
            }
        });
        holder.btnEditImage.setOnClickListener(view -> {
            // Same id rule as delete: the text from String.valueOf on a null id is replaced with
            // an empty string.
            String id = String.valueOf(item.getId());
            id = item.getId()==null?"":id;
            listener.onEditImage(id, position);
        });
    }

    @Override
    public int getItemCount() {
        return arrProductImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMainView;
        ImageView addedImage;
        ImageButton btnAddImage,btnDelImage,btnEditImage;

        public ViewHolder(View itemView) {
            super(itemView);
            llMainView=itemView.findViewById(R.id.llMainView);
            addedImage = itemView.findViewById(R.id.imgAddedNew);
            btnAddImage=itemView.findViewById(R.id.btnAddImage);
            btnDelImage=itemView.findViewById(R.id.btnDelImage);
            btnEditImage=itemView.findViewById(R.id.btnEditImage);
        }
    }
}
