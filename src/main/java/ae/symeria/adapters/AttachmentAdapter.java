/*
 * Lists attachment sources for a chat screen, each row a text label with its icon drawn above the
 * text. The caller supplies AttachmentSourceItem entries and a listener. A tap reports only the
 * row's AttachmentSource, not its position or label. setArrayList replaces the whole list and
 * rebinds all rows.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.fragments.chat.AttachmentSource;
import ae.symeria.fragments.chat.AttachmentSourceItem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<AttachmentSourceItem> attachmentOptions;
    private OnAttachmentOptionClickListener onAttachmentOptionClickListener;

    public AttachmentAdapter(Context mContext, ArrayList<AttachmentSourceItem> attachmentOptions, OnAttachmentOptionClickListener onAttachmentOptionClickListener) {
        this.mContext = mContext;
        this.attachmentOptions = attachmentOptions;
        this.onAttachmentOptionClickListener = onAttachmentOptionClickListener;
    }

    public void setArrayList(ArrayList<AttachmentSourceItem> arrayList) {
        this.attachmentOptions = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_option, parent, false); //ViewHolder
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {

        final AttachmentSourceItem attachmentSourceItem = attachmentOptions.get(position);

        // The label and the top icon are each set only when present, so a missing name or drawable
        // leaves that part of the view as it was.
        if (!TextUtils.isEmpty(attachmentSourceItem.getName())) {
            h.tvAttachmentOption.setText(attachmentSourceItem.getName());
        }

        //Add drawables for attachment source icon
        if (attachmentSourceItem.getDrawable() != null) {
            // Placing the drawable in the top slot at its own intrinsic size stacks the icon above
            // the label.
            h.tvAttachmentOption.setCompoundDrawablesWithIntrinsicBounds(null, attachmentSourceItem.getDrawable(), null, null);
        }

        // The listener is called without a null check, so one must be passed to the constructor
        // before rows are tapped.
        h.itemView.setOnClickListener(v -> {
            onAttachmentOptionClickListener.onAttachmentSourceSelected(attachmentSourceItem.getAttachmentSource());
        });
    }

    @Override
    public int getItemCount() {
        return attachmentOptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttachmentOption;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAttachmentOption = itemView.findViewById(R.id.tvAttachmentOption);
        }
    }

    public interface OnAttachmentOptionClickListener {
        void onAttachmentSourceSelected(AttachmentSource attachmentSource);
    }

}
