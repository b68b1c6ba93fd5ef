/*
 * Lists variant inventory entries, each with an image, a localized name, a price and availability
 * line and a checkbox. The delivery type given at construction decides whether availability shows
 * "available on order" or a piece count. Row taps and checkbox taps go to an optional listener set
 * through setListener. The checkbox always shows the model's statusId, and a user tap only asks
 * the listener for a change.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductVariantListAdapter extends RecyclerView.Adapter<ProductVariantListAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ObjVariantInventroyList> arrayList;
    OnItemClickListener listener;
    /**
     * The constructor always replaces this default. Only a value equal to "2", ignoring case,
     * switches getVariants to the on-order text.
     */
    String deliveryType = "0";

    public ProductVariantListAdapter(Context context, ArrayList<ObjVariantInventroyList> arrayList, String deliveryType) {
        this.mContext = context;
        this.arrayList = arrayList;
        this.deliveryType = deliveryType;
    }

    public void updateAdapter(ArrayList<ObjVariantInventroyList> categoryModelArrayList) {
        this.arrayList = categoryModelArrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_variant_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ObjVariantInventroyList model = arrayList.get(position);

        // AppUtils picks the English or Arabic name for the current language.
        holder.tvVariantName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mContext, model.getVariantDetailNameEn(), model.getVariantDetailNameAr()));
        holder.tvVariants.setText(getVariants(model));
        // A null statusId shows the box unchecked.
        holder.checkbox.setChecked(model.getStatusId() != null ? model.getStatusId() : false);

        // If Picasso throws while setting up the request, the placeholder drawable is set directly
        // instead.
        try {
            // Unlike the width-only sizing elsewhere, this caps the image at the max width and max
            // height and never enlarges a smaller one.
            Picasso.get()
                    .load(model.getImageUrl())
                    .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadHeight())
                    .onlyScaleDown()
                    .placeholder(AppUtils.getPlaceHolder())
                    .error(AppUtils.getErrorPlaceHolder())
                    .into(holder.imageView);
        } catch (Exception ex) {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, AppUtils.getPlaceHolder()));
        }

        // The listener gets the model object rather than a position, and the null check makes it
        // optional.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.OnItemClick(model);
            }

        });

        // The listener decides the final state, so the click's own toggle is reverted here.
        holder.checkbox.setOnClickListener(view -> {
            // By the time this runs the CheckBox has already toggled, so the listener receives the
            // state the user asked for. For example, tapping an unchecked box sends true, and the
            // flip below shows it unchecked again until the model changes and the row rebinds.
            if (listener != null) {
                listener.OnItemChecked(model, position, holder.checkbox.isChecked());
            }
            holder.checkbox.setChecked(!holder.checkbox.isChecked());
        });


    }


    /**
     * Builds "<price with AED> | <availability>". With delivery type "2" the right side is the
     * on-order string; otherwise a quantity of 5 gives "5" followed by the pieces string. getPrice
     * must not be null.
     */
    private String getVariants(ObjVariantInventroyList model) {
        String availabilityString;

        if (deliveryType.equalsIgnoreCase("2")) {
            availabilityString = mContext.getString(R.string.available_on_order);
        } else {
            availabilityString = model.getQuantity() + " " + mContext.getString(R.string.pieces);
        }

        return AppUtils.getNumberTextWithAED(model.getPrice().doubleValue(), mContext) + " | " + availabilityString;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVariantName, tvVariants;
        private CheckBox checkbox;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            tvVariantName = view.findViewById(R.id.tvVariantName);
            tvVariants = view.findViewById(R.id.tvVariants);
            checkbox = view.findViewById(R.id.checkbox);
            imageView = view.findViewById(R.id.imageView);
        }
    }


    /**
     * OnItemChecked carries the requested checked state and the row position, and OnItemClick
     * carries the tapped model.
     */
    public interface OnItemClickListener {
        void OnItemChecked(ObjVariantInventroyList model, int position, boolean checked);

        void OnItemClick(ObjVariantInventroyList model);
    }
}
