/*
 * Lists variant options as "English - Arabic" rows in the keyword row layout, with a colour
 * preview for colour options and a delete button. Delete taps go by position to a listener set
 * through setListener. The caller can then call removeAtPosition, which removes the item from the
 * shared list and redraws all rows. The whole bind sits in a try/catch, so an exception partway
 * through leaves that row only partly updated.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.cyneNix.entities.ProductVariant.ProductVariantOption;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductOptionsAdapter extends RecyclerView.Adapter<ProductOptionsAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ProductVariantOption> arrayList;
    OnItemDeleteListener listener;

    public ProductOptionsAdapter(Context context, ArrayList<ProductVariantOption> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void updateAdapter(ArrayList<ProductVariantOption> categoryModelArrayList) {
        this.arrayList = categoryModelArrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The keyword row layout is reused here, and the ViewHolder also looks up tvPreviewColor
        // in it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_keyword, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            ProductVariantOption model = arrayList.get(position);

            // The preview is shown only for colour options, and its text colour comes from the
            // option's colour code.
            holder.tvPreviewColor.setVisibility(model.isColor() ? View.VISIBLE : View.GONE);
            if (model.isColor()) {
                // Color.parseColor takes forms such as "#RRGGBB", "#AARRGGBB" or a named colour
                // and throws IllegalArgumentException otherwise. The catch below absorbs that, so
                // the row's text and delete listener are then not set.
                holder.tvPreviewColor.setTextColor(Color.parseColor(model.getColorCode()));
            }
            if (model != null) {

                String englishText = TextUtils.isEmpty(model.getValue()) ? "" : model.getValue().trim();
                String arabicText = TextUtils.isEmpty(model.getValueAr()) ? "" : model.getValueAr().trim();

                // For example, value " Red " with an empty Arabic value shows "Red - ".
                holder.tvKeyword.setText(englishText + " - " + arabicText);
            }

            // The listener must be set before a tap, and the position comes from bind time.
            holder.btnDelete.setOnClickListener(view -> {
                listener.onDelete(position);
            });

        } catch (Exception ex) {

        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Removes by index from the same list the caller passed in, and an out-of-range index throws
     * from the list. A full notifyDataSetChanged rebinds every row, so each delete listener picks
     * up its shifted position.
     */
    public void removeAtPosition(int position) {
        arrayList.remove(position); // Remove item from your main data source

        // Notify the adapter about the removal
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvKeyword, tvPreviewColor;
        ImageButton btnDelete;

        public ViewHolder(View view) {
            super(view);
            tvKeyword = view.findViewById(R.id.tvKeyword);
            btnDelete = view.findViewById(R.id.btnDelete);
            tvPreviewColor = view.findViewById(R.id.tvPreviewColor);
        }
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
