/*
 * Shows dashboard categories as tiles with a localized title and an image, and passes taps to a
 * listener. setIcon chooses both the item layout and which URL field supplies the image, so it has
 * to be called before rows are created. setListener must be called before any tap, since the click
 * handler calls the listener without a null check. updateArrayList swaps the list and redraws all
 * rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.buyer.dashboard.DashboardCategory;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DashboardCategoryAdapter extends RecyclerView.Adapter<DashboardCategoryAdapter.ViewHolder> {

    Context mContext;
    ArrayList<DashboardCategory> arrayList;
    OnItemClickListener listener;
    /**
     * Read both when inflating and when binding. Changing it after holders exist does not
     * re-inflate them, only the image source changes.
     */
    boolean isIcon = false;

    public DashboardCategoryAdapter(Context mContext, ArrayList<DashboardCategory> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setIcon(boolean icon) {
        isIcon = icon;
    }

    public void updateArrayList(ArrayList<DashboardCategory> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view;
        if (isIcon)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catgory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull DashboardCategoryAdapter.ViewHolder holder, int position) {
        DashboardCategory model = arrayList.get(position);

        // In Arabic the Arabic name is used, trimmed, and the trimmed English name is used when
        // the Arabic one is null; other languages get the English name untrimmed.
        if (AppUtils.isArabic(mContext)) {
            if (model.getNameAr() != null)
                holder.tvCategoryTitle.setText(model.getNameAr().trim());
            else holder.tvCategoryTitle.setText(model.getNameEn().trim());
        } else
            holder.tvCategoryTitle.setText(model.getNameEn());

        // A count of zero or below shows as 0; for example, 12 gives "12 " followed by the
        // menu_products string. The holder hides this view, so the text is not visible.
        holder.tvCategoryCount.setText(model.getProductCount() > 0 ? model.getProductCount() + " " + mContext.getString(R.string.menu_products) : "0 " + mContext.getString(R.string.menu_products));

        String url = "";
        if (isIcon) {
            url = TextUtils.isEmpty(model.getShopCatIcon()) ? url : model.getShopCatIcon();
        } else {
            url = TextUtils.isEmpty(model.getImageFile()) ? url : model.getImageFile();
        }

        // The URL stays empty when the chosen field is empty, and then the error placeholder is
        // shown instead of loading anything. The Activity cast requires mContext to be an
        // Activity.
        if (!TextUtils.isEmpty(url))
            AppUtils.loadImageWithPicasso((Activity) mContext, url, AppUtils.getPlaceHolder(), holder.ivImage);
        else
            holder.ivImage.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getErrorPlaceHolder()));

        holder.itemView.setOnClickListener(view -> {
            listener.OnItemClickListener(model);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The single method shares the interface's name and receives the tapped category.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(DashboardCategory model);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvCategoryTitle, tvCategoryCount;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImage = itemView.findViewById(R.id.ivImage);
            tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle);
            tvCategoryCount = itemView.findViewById(R.id.tvCategoryCount);
            tvCategoryCount.setVisibility(View.GONE);
        }
    }
}
