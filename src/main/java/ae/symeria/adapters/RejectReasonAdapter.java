/*
 * Feeds order reject reasons to an ArrayAdapter for a spinner-style list, showing each reason's
 * Arabic or English name depending on AppUtils.isArabic. getCount and getItem are overridden to
 * read orderReasons, so the list set by updateAdapter, not the one first given to the superclass,
 * decides what is shown.
 */
package ae.symeria.adapters;

import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.sellerorder.OrderRejectReason;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RejectReasonAdapter extends ArrayAdapter<OrderRejectReason> {

    private Context mContext;
    private ArrayList<OrderRejectReason> orderReasons;

    public RejectReasonAdapter(Context context, int resource, ArrayList<OrderRejectReason> arrayList) {
        super(context, resource, arrayList);
        this.orderReasons = arrayList;
        mContext = context;
    }

    public void updateAdapter(ArrayList<OrderRejectReason> arrayList) {
        this.orderReasons = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and sets its own text; the cast needs the
        // resource layout to be a TextView, and that text is then replaced by the localized name.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.BLACK);
        v.setText(AppUtils.isArabic(mContext) ? orderReasons.get(position).getNameAr() : orderReasons.get(position).getNameEn());
        return v;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        // Dropdown rows get 40-pixel padding on every side, 13sp text and a medium font matching
        // the language, unlike the collapsed view.
        v.setPadding(40, 40, 40, 40);
        v.setTextColor(Color.BLACK);
        v.setText(AppUtils.isArabic(mContext) ? orderReasons.get(position).getNameAr() : orderReasons.get(position).getNameEn());
        v.setTextSize(13);
        AppUtils.FontUtils.applyFonts(mContext, AppUtils.isArabic(mContext) ? AppConstants.ARABIC_FONT_MEDIUM : AppConstants.FONT_MEDIUM_POP, v);
        return v;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list is replaced.
        return position;
    }

    @Override
    public int getCount() {
        return orderReasons.size();
    }

    @Override
    public OrderRejectReason getItem(int position) {
        return orderReasons.get(position);
    }
}
