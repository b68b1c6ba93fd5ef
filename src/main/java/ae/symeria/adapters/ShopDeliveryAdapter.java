/*
 * Shows a checklist of delivery areas, each with a checkbox and an amount field, and keeps the row
 * models in step with what the user ticks and types. updateSelection marks rows that match saved
 * store delivery areas and copies in their amounts. On each bind, the holder's old listeners are
 * detached before the row's saved state is applied. Fresh listeners that write back to the model
 * at that position are then attached. The currency label beside the field follows the app
 * language.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.Dashboard;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.openshop.ObjPersonalShopEntity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShopDeliveryAdapter extends RecyclerView.Adapter<ShopDeliveryAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<Dashboard> arrayList;
    private Boolean isFromSeller;

    public ShopDeliveryAdapter(Context mContext, ArrayList<Dashboard> arrayState, boolean isFromSeller) {
        this.mContext = mContext;
        this.arrayList = arrayState;
        this.isFromSeller = isFromSeller;
    }

    /**
     * Each saved area checks every row whose object id equals its city id, ignoring case, and
     * copies in the saved amount. Rows with no match are left as they were, not unchecked. Every
     * row's object id must be non-null.
     */
    public void updateSelection(List<ObjPersonalShopEntity> selectedStoreDeliveryAreas) {
        for (ObjPersonalShopEntity item : selectedStoreDeliveryAreas) {
            for (Dashboard list : arrayList) {
                if (list.getObject().getId().equalsIgnoreCase(item.getCitID())) {
                    list.setChecked(true);
                    list.setTextEdit(item.getStoDelMapAmt());
                }
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_delivery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final Dashboard list = arrayList.get(position);
        // Both old listeners are removed first. Otherwise the setText and setChecked calls below
        // would fire them and write this row's values into the position the holder showed before.
        if (viewHolder.textWatcher != null) {
            viewHolder.tvHide.removeTextChangedListener(viewHolder.textWatcher);
        }
        viewHolder.cbHide.setOnCheckedChangeListener(null);
        viewHolder.tvHide.setText(list.getTextEdit());
        if (list.isChecked()) {
            // The currency label is shown only for a checked row that already has an amount.
            setVisibilityOfAED(viewHolder.tvHide.getText().length() > 0, viewHolder);
            viewHolder.tvHide.setEnabled(true);
            viewHolder.cbHide.setChecked(true);
        } else {
            viewHolder.tvHide.setEnabled(false);
            viewHolder.cbHide.setChecked(false);
        }

        // The watcher captures the bind-time position, so every keystroke stores the field's full
        // text in that model entry.
        viewHolder.textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                setVisibilityOfAED(s.length() > 0, viewHolder);
            }

            @Override
            public void afterTextChanged(Editable s) {
                arrayList.get(position).setTextEdit(s.toString());
            }
        };
        viewHolder.tvHide.addTextChangedListener(viewHolder.textWatcher);

        // Arabic falls back to the English name when the Arabic one is empty. English shows an
        // empty name rather than the Arabic one.
        if (AppUtils.isArabic(mContext)) {
            viewHolder.tvName.setText(TextUtils.isEmpty(list.getObject().getNameAr()) ? list.getObject().getNameEn() : list.getObject().getNameAr());
        } else {
            viewHolder.tvName.setText(TextUtils.isEmpty(list.getObject().getNameEn()) ? "" : list.getObject().getNameEn());
        }
        // Ticking enables and focuses the field. Unticking disables it and clears it, and the
        // clear passes through the watcher, so the model's text is reset as well.
        viewHolder.cbHide.setOnCheckedChangeListener((compoundButton, b) -> {
            viewHolder.tvHide.setEnabled(b);
            arrayList.get(position).setChecked(b);
            if (b) {
                viewHolder.tvHide.requestFocus();
            } else {
                viewHolder.tvHide.setText(R.string.empty);
            }
        });
    }

    /**
     * Always hides the other language's label. It shows the current language's label only when
     * bool is true. False leaves that label as it was.
     */
    private void setVisibilityOfAED(boolean bool, ViewHolder viewHolder) {
        if (AppUtils.isArabic(mContext)) {
            viewHolder.tvAed.setVisibility(View.GONE);
            if (bool) {
                viewHolder.tvAedAr.setVisibility(View.VISIBLE);
            }
        } else {
            if (bool) {
                viewHolder.tvAed.setVisibility(View.VISIBLE);
            }
            viewHolder.tvAedAr.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName;
        CheckBox cbHide;
        LinearLayout llHide;
        LinearLayout sellerLL;
        AppCompatEditText tvHide;
        AppCompatTextView tvAed;
        AppCompatTextView tvAedAr;
        TextWatcher textWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llHide = itemView.findViewById(R.id.llHide);
            tvName = itemView.findViewById(R.id.tvName);
            tvHide = itemView.findViewById(R.id.tvHide);
            cbHide = itemView.findViewById(R.id.cbHide);
            tvAed = itemView.findViewById(R.id.tvAed);
            tvAedAr = itemView.findViewById(R.id.tvAedAr);
            sellerLL = itemView.findViewById(R.id.sellerLL);
            // Both labels start hidden, and binds only ever turn one on.
            tvAed.setVisibility(View.GONE);
            tvAedAr.setVisibility(View.GONE);
        }
    }
}
