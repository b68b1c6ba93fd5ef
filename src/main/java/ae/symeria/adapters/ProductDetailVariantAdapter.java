/*
 * Lists a product's variants, one row per entry showing the variant name and its option. Both
 * texts are picked in English or Arabic through AppUtils.getRespectiveLanguageValueIfNotNull, with
 * the Activity as context. The list is stored as given and read directly for the count and for
 * binding.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.ProductVariant.ObjVariantList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ProductDetailVariantAdapter extends RecyclerView.Adapter<ProductDetailVariantAdapter.ViewHolder> {
    List<ObjVariantList> objVariantLists;
    private Activity mActivity;

    public ProductDetailVariantAdapter(Activity mActivity, List<ObjVariantList> objVariantLists) {
        this.mActivity = mActivity;
        this.objVariantLists = objVariantLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_variant, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ObjVariantList objVariantList = objVariantLists.get(position);
        // Both TextViews go through the same language picker, which receives the English value,
        // the Arabic value and the activity it reads the current language from.
        holder.tvVariantName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,objVariantList.getVariantNameEn(),objVariantList.getVariantNameAr()));
        holder.tvVariantOptions.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity,objVariantList.getOptionNameEn(),objVariantList.getOptionNameAr()));
    }

    @Override
    public int getItemCount() {
        return objVariantLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVariantName, tvVariantOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            tvVariantName = itemView.findViewById(R.id.tvVariantName);
            tvVariantOptions = itemView.findViewById(R.id.tvVariantOptions);
        }
    }
}
