/*
 * Shows an order's timeline as a vertical list of steps. Each step has a title, a two-line date
 * and time, and a tick or empty circle for whether it is active. The list is stored as given and
 * replaced through updateAdapter, which redraws every row. The dotted connector below a step is
 * hidden on the last step. Arabic layouts move the date to the left and mirror the status icon,
 * except on SellerDashboardActivity, where the icon is shown unmirrored.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.OrderTimelineItem;
import ae.symeria.seller.activities.SellerDashboardActivity;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.CircleImageView;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrderTimeLineAdapter extends  RecyclerView.Adapter<OrderTimeLineAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<OrderTimelineItem> arrayList;
    public OrderTimeLineAdapter(Context mContext, ArrayList<OrderTimelineItem> arrayList){
        this.mContext=mContext;
        this.arrayList=arrayList;
    }
    public void updateAdapter(ArrayList<OrderTimelineItem> arrayList){
        this.arrayList=arrayList;
        this.notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_order_time_line, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewholder,final int position) {
        OrderTimelineItem item=arrayList.get(position);
        viewholder.tvStatus.setText(item.getTitle());
        // The web-format date is split into two lines, date first and then time, with "" passed as
        // the converter's fallback. With no date, tvDate is cleared.
        if(!TextUtils.isEmpty(item.getDate())) {
            String date = AppUtils.convertOneDateStringFormatToAnother(item.getDate(), AppConstants.DATE_WEB_FORMAT,
                    AppConstants.DATE_DISPLAY, "");
            String time = AppUtils.convertOneDateStringFormatToAnother(item.getDate(), AppConstants.DATE_WEB_FORMAT,
                    AppConstants.TIME_DATE_FORMAT, "");
            viewholder.tvDate.setText(date+"\n"+time);
        } else {
            viewholder.tvDate.setText("");
        }
        // Active steps get the green tick and others the unchecked icon. This is set on each bind,
        // so a recycled row does not keep an earlier state.
        viewholder.ivImageStatus.setImageResource(item.isActive() ? R.drawable.ic_done_tick_green : R.drawable.ic_unchecked);
        // The dots lead down to the next step, so they hide only on the last row; for 5 steps only
        // position 4 hides them.
        viewholder.llBottomDots.setVisibility(position==arrayList.size()-1? View.GONE:View.VISIBLE);
        // Under Arabic the icon's scale is set to 1 on SellerDashboardActivity and to -1
        // elsewhere, and the date is pinned left. Non-Arabic binds leave these properties
        // untouched.
        if(AppUtils.isArabic(mContext)){
            if(mContext instanceof SellerDashboardActivity)
                viewholder.ivImageStatus.setScaleX(1f);
            else
                viewholder.ivImageStatus.setScaleX(-1f);

            viewholder.tvDate.setGravity(Gravity.LEFT);


        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvStatus;
        CircleImageView ivImageStatus;
        LinearLayout llBottomDots;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivImageStatus = itemView.findViewById(R.id.ivImageStatus);
            llBottomDots = itemView.findViewById(R.id.llBottomDots);
        }
    }
}
