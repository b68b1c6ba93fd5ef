/*
 * Shows notifications in a RecyclerView, mixing section header rows with notification rows.
 * getItemViewType returns 1 for an item whose isHeader() is true and 2 otherwise.
 * onCreateViewHolder picks the matching layout and holder from that value, and onBindViewHolder
 * fills the holder according to its class. Notification rows show a title and an HTML-rendered
 * body in Arabic or English, chosen by AppUtils.isArabic, while header rows show the item's
 * English notification text. setArrayList replaces the list and redraws every row.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.notification.NotificationItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<NotificationItem> arrayList;

    public NotificationsAdapter(Context context, ArrayList<NotificationItem> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void setArrayList(ArrayList<NotificationItem> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a header, and type 2 or any other value falls through to the notification row
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notifications, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notifications, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the holder type is checked; a null item leaves the row's
        // views untouched, so a recycled holder keeps the previous item's text.
        NotificationItem notificationItem = arrayList.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (notificationItem != null) {
                // The language is checked on each bind, so a language change shows on the next
                // redraw.
                if (AppUtils.isArabic(mContext)) {
                    viewHolder.tvTitle.setText(getTextString(notificationItem.getTitleAr()));
                    // Null or empty text becomes "" before HTML parsing, so fromHtml always gets a
                    // non-null source.
                    viewHolder.tvDescription.setText(HtmlCompat.fromHtml(getTextString(notificationItem.getNotificationAr()), HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    viewHolder.tvTitle.setText(getTextString(notificationItem.getTitleEn()));
                    viewHolder.tvDescription.setText(HtmlCompat.fromHtml(getTextString(notificationItem.getNotificationEn()), HtmlCompat.FROM_HTML_MODE_LEGACY));
                }
                // The date is only set when present, so a recycled row with no date keeps the date
                // text it showed before.
                if (!TextUtils.isEmpty(notificationItem.getCreatedDateTime())) {
                    viewHolder.tvDate.setText(notificationItem.getCreatedDateTime());
                }
            }
        } else if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            if (notificationItem != null) {
                // Header text comes from the English notification field whatever the app language.
                headerHolder.tvHeader.setText(notificationItem.getNotificationEn());
            }
        }
    }


    /**
     * Maps null or empty input to "" and returns any other text unchanged.
     */
    private String getTextString(String text) {
        return (TextUtils.isEmpty(text) ? "" : text);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list no position is asked for, so the size check only guards
        // arrayList.get; a null item is given type 2.
        if (arrayList.size() > 0) {
            NotificationItem notificationItem = arrayList.get(position);
            if (notificationItem != null) {
                return notificationItem.isHeader() ? 1 : 2;
            }
        }
        return 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvDate, tvDescription;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            // Gravity is set once when the holder is created, not on each bind.
            AppUtils.setTextViewGravity(tvTitle,tvDate,tvDescription);
        }
    }


    public class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tvHeader);
            AppUtils.setTextViewGravity(tvHeader);
        }
    }

}
