/*
 * Shows a list of saved addresses in a RecyclerView, each row with a title, a multi-line address
 * block and make-default, edit and delete buttons. The caller passes the list and an
 * OnAddressListener, and onBindViewHolder reads each AddressListData and routes button taps back
 * to that listener with the row's item. Because getItemViewType reports 2 for every position, each
 * row is inflated from the address-list layout. setArrayList swaps the whole list and redraws all
 * rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.address.AddressListData;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<AddressListData> arrayList;
    OnAddressListener listener;

    public AddressListAdapter(Context mContext, ArrayList<AddressListData> arrayList, OnAddressListener listener) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        this.listener = listener;
    }

    /**
     * Keeps the passed list reference as is and notifies a full data change, so every visible row
     * is rebound. Later edits to that same list show only after another notify.
     */
    public void setArrayList(ArrayList<AddressListData> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a header row from item_address_header, while 2 and any other value build
        // an address card.
        switch (viewType) {
            case 1:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_header, parent, false);
                return new HeaderHolder(v1);
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false); //ViewHolder
                return new ViewHolder(v2);
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false); //ViewHolder
                return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The same list element drives both branches, so a header row also reads its title from an
        // AddressListData.
        final AddressListData data = arrayList.get(position);

        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;

            // A null isActive counts as not default: the default badge is hidden and the
            // make-default button is shown. The two views are always set to opposite visibility.
            h.ivDefault.setVisibility(data.getIsActive() !=null && data.getIsActive() ? View.VISIBLE : View.GONE);
            AppUtils.setRespectiveImageViewScale(h.ivDefault, mContext);

            h.btnMakeDefault.setVisibility(data.getIsActive() !=null && data.getIsActive() ? View.GONE : View.VISIBLE);
            h.tvAddressTitle.setText(data.getAddressType() != null ? data.getAddressType() : "");

            // Each part comes out as a labelled HTML line, or as nothing when its value is empty.
            // The country line uses a fixed string resource, so it appears unless that resource is
            // empty.
            String englishText =
                          getTextString(mContext.getString(R.string.country_uae), R.string.country_)
                            + getTextString(data.getCityNameEn(), R.string.city)
                            + getTextString(data.getAreaNameEn(), R.string.area)
                            + getTextString(data.getBuilding(), R.string.building_villa_name)
                            + getTextString(data.getAptNo(), R.string.apt_villa_num)
                            + getTextString(data.getAddressDetail(), R.string.address_details);

            // Same layout as the English block but with the Arabic city and area names. Building,
            // apartment and details are shared by both blocks.
            String arabicText = getTextString(mContext.getString(R.string.country_uae), R.string.country_)
                    + getTextString(data.getCityNameAr(), R.string.city)
                    + getTextString(data.getAreaNameAr(), R.string.area)
                    + getTextString(data.getBuilding(), R.string.building_villa_name)
                    + getTextString(data.getAptNo(), R.string.apt_villa_num)
                    + getTextString(data.getAddressDetail(), R.string.address_details);


            // Only one of the two strings is shown, picked by the app's current language.
            if (AppUtils.isArabic(mContext)) {
                h.tvAddressDetails.setText(HtmlCompat.fromHtml(arabicText, 0), TextView.BufferType.NORMAL);
            } else {
                h.tvAddressDetails.setText(HtmlCompat.fromHtml(englishText, 0), TextView.BufferType.NORMAL);
            }

            // Each listener call receives the item captured when this row was bound.
            h.btnMakeDefault.setOnClickListener(view -> listener.OnAddressDefaultClickListener(data));
            h.btnEdit.setOnClickListener(view -> listener.OnAddressEditClickListener(data));
            h.btnDelete.setOnClickListener(view -> listener.OnAddressDeleteClickListener(data));

            //align text
            AppUtils.setTextViewGravity(h.tvAddressTitle, h.tvAddressDetails);

        } else if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            // The header text is set only when the title is non-empty.
            if (!TextUtils.isEmpty(data.getHeaderTitle())) {

                h.tvHeader.setText(data.getHeaderTitle());
            }
        }

    }

    /**
     * Builds one HTML line: the label from the resource id with any '*' removed and wrapped in a
     * dark font tag, then ' : ', the trimmed value and a line break. For a label 'City*' and text
     * ' Dubai ' the result is <font color='#020202'>City</font> : Dubai<br/>. A null or empty text
     * returns an empty string, so the label is dropped as well.
     */
    private String getTextString(String text, int id ){
        String result = "<font color='#020202'>" + mContext.getString(id).replace("*", "") + "</font>";

        if(!TextUtils.isEmpty(text)) {
            result += " : " + text.trim() + "<br/>";
        } else {
            result = "";
        }

        return result;
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
       // Every position reports type 2, so onCreateViewHolder always takes its address-card
       // branch.
       return 2;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddressTitle, tvAddressDetails;
        Button btnMakeDefault;
        ImageButton btnEdit, btnDelete;
        ImageView ivDefault;

        private ViewHolder(View itemView) {
            super(itemView);
            tvAddressTitle = itemView.findViewById(R.id.tvAddressTitle);
            tvAddressDetails = itemView.findViewById(R.id.tvAddressDetails);
            btnMakeDefault = itemView.findViewById(R.id.btnMakeDefault);
            ivDefault = itemView.findViewById(R.id.ivDefault);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView tvHeader;

        private HeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
        }
    }

    /**
     * Implemented by the screen that owns the list. Each method gets the address whose button was
     * tapped.
     */
    public interface OnAddressListener {
        void OnAddressDefaultClickListener(AddressListData data);
        void OnAddressEditClickListener(AddressListData data);
        void OnAddressDeleteClickListener(AddressListData data);
    }

}
