/*
 * Lists product variants, each showing its name and its chosen value in the language picked by
 * AppUtils from the English and Arabic texts. The value field does not pick a value itself:
 * tapping it passes the row position to an OnItemClick listener, which the owner must set with
 * setListener before any row is tapped, because the click handler calls the listener directly.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.ProductVariant.ObjVariantList;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class VariantListSelectionAdapter extends RecyclerView.Adapter<VariantListSelectionAdapter.ViewHolder> {

    List<ObjVariantList> objVariantLists;
    OnItemClick listener;
    private Activity mActivity;
    public VariantListSelectionAdapter(Activity mActivity, List<ObjVariantList> objVariantLists) {
        this.mActivity = mActivity;
        this.objVariantLists=objVariantLists;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_variant, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int pos) {
        ObjVariantList objVariantList=objVariantLists.get(pos);
        // Both texts come from the same helper, so the name and the chosen value always use the
        // same language.
        viewHolder.tvVariantName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, objVariantList.getVariantNameEn(),objVariantList.getVariantNameAr()));

        viewHolder.etSelectedVariant.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, objVariantList.getSelectedTextEn(),objVariantList.getSelectedTextAr()));
        // The position is the one captured at bind time and is only as current as the last rebind.
        viewHolder.etSelectedVariant.setOnClickListener(view -> listener.onDropDownClicked(pos));

    }
    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return objVariantLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVariantName;
        private EditText etSelectedVariant;
        private View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVariantName=itemView.findViewById(R.id.tvVariantName);
            etSelectedVariant=itemView.findViewById(R.id.etSelectedVariant);
            // Gravity is set once, when the holder is created, so recycled rows keep it without
            // setting it again on each bind.
            AppUtils.setTextViewGravity(tvVariantName);
            AppUtils.setEditTextGravity(etSelectedVariant);
            view=itemView.findViewById(R.id.view);
        }
    }
    /**
     * Implemented by the screen that owns the list; it gets the position of the row whose value
     * field was tapped.
     */
    public interface OnItemClick {
        void onDropDownClicked(int pos);

    }
}
