/*
 * Lists product variants, showing each one's name, option names and a menu icon. Texts are in
 * Arabic or English according to AppUtils.isArabic. Menu taps reach a listener set through
 * setListener as OnMenuClick with the row position. updateAdapter swaps in a new list and redraws
 * all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.ProductVariant.ObjVariantList;
import ae.cyneNix.entities.ProductVariant.ProductVariantOption;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Joiner;

import java.util.ArrayList;

public class ProductVariantAdapter extends RecyclerView.Adapter<ProductVariantAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ObjVariantList> arrayList;
    OnItemClickListener listener;

    public ProductVariantAdapter(Context context, ArrayList<ObjVariantList> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void updateAdapter(ArrayList<ObjVariantList> categoryModelArrayList) {
        this.arrayList = categoryModelArrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_variant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ObjVariantList model = arrayList.get(position);

        // The language is checked on every bind, so rows rebound after a locale change use the new
        // language.
        holder.tvName.setText(AppUtils.isArabic(mContext) ? model.getVariantNameAr() : model.getVariantNameEn());
        // The type label gets the same variant name as tvName.
        holder.tvVariantType.setText(AppUtils.isArabic(mContext) ? model.getVariantNameAr() : model.getVariantNameEn());
        // The option names arrive as one prebuilt string per language on the model.
        holder.tvVariants.setText(AppUtils.isArabic(mContext) ? model.getOptionNameAr() : model.getOptionNameEn());

        // The listener must be set before a tap, and the position comes from bind time.
        holder.ivMenu.setOnClickListener(view -> {
            listener.OnMenuClick(position);
        });


    }

    /**
     * The loop adds ", " after every value except the last, so values S, M, L give "S, M, L", one
     * value gives just that value and an empty list gives "".
     */
    private String getVariantsText(ArrayList<ProductVariantOption> arrVariantOptions) {
        Joiner.on(" , ").join(arrVariantOptions);

        String variantsText = "";
        for (int i = 0; i < arrVariantOptions.size(); i++) {
            variantsText += arrVariantOptions.get(i).getValue();
            if (i < arrVariantOptions.size() - 1) {
                variantsText += ", ";
            }
        }
        return variantsText;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvVariantType, tvVariants;
        public ImageView ivMenu;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvVariantType = view.findViewById(R.id.tvVariantType);
            tvVariants = view.findViewById(R.id.tvVariants);
            ivMenu = view.findViewById(R.id.ivMenu);

        }
    }


    /**
     * OnMenuClick receives the row position of the tapped menu icon.
     */
    public interface OnItemClickListener {
        void OnMenuClick(int position);

        void OnItemClick(String text);
    }
}
