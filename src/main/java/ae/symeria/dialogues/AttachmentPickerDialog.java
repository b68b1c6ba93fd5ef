/*
 * Offers attachment sources in a two-column grid and forwards the chosen source to a listener
 * passed to getInstance. Camera is always listed, and Gallery only when some installed app can
 * handle a pick intent for images and videos. The listener lives in a static field, so a dialog
 * the system re-creates after a configuration change still reports to it. onDestroy clears it only
 * when the dialog is going away for good. The nested decoration computes offsets that give grid
 * items equal gaps.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.adapters.AttachmentAdapter;
import ae.symeria.fragments.chat.AttachmentSource;
import ae.symeria.fragments.chat.AttachmentSourceFactory;
import ae.symeria.fragments.chat.AttachmentSourceItem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AttachmentPickerDialog extends BaseDialogFragment<AttachmentPickerDialog> implements AttachmentAdapter.OnAttachmentOptionClickListener {
    /**
     * Static, so it outlives the fragment instance. It is shared by all instances, and the latest
     * getInstance call wins.
     */
    private static AttachmentAdapter.OnAttachmentOptionClickListener onAttachmentOptionClickListener;
    private Context mContext;

    public static AttachmentPickerDialog getInstance(AttachmentAdapter.OnAttachmentOptionClickListener optionClickListener) {
        onAttachmentOptionClickListener = optionClickListener;
        return new AttachmentPickerDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_attachment_picker, null); //parent layout file
        // The inflated view's context is used for the builder, the grid and the package-manager
        // lookup.
        mContext = dialogLayout.getContext();
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //remove title
        // The window calls are skipped if the dialog has no window.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // transparent background
            alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // dim effect
            alertDialog.getWindow().getAttributes().gravity = (Gravity.CENTER);
        }
        initializeViews(dialogLayout);
        alertDialog.setView(dialogLayout);
        return alertDialog;
    }

    private void initializeViews(View dialogLayout) {
        RecyclerView rvAttachments = dialogLayout.findViewById(R.id.rvAttachment);
        // Two columns; with both sources present they fill one row.
        rvAttachments.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvAttachments.setAdapter(new AttachmentAdapter(mContext, getAttachmentOptions(), this));

    }

    private ArrayList<AttachmentSourceItem> getAttachmentOptions() {
        ArrayList<AttachmentSourceItem> attachmentOptions = new ArrayList<>();
        // Camera goes first and is never filtered out.
        attachmentOptions.add(AttachmentSourceFactory.getAttachmentOptionItem(AttachmentSource.CAMERA, mContext));
        if (checkGalleryAppAvailability())
            attachmentOptions.add(AttachmentSourceFactory.getAttachmentOptionItem(AttachmentSource.GALLERY, mContext));
        return attachmentOptions;
    }

    private boolean checkGalleryAppAvailability() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/* video/*");
        // resolveActivity returns null when no installed activity matches the intent's action,
        // data and type, and Gallery is then left out.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttachmentSourceSelected(AttachmentSource attachmentSource) {
        // The listener is notified before dismiss, and dismiss runs even when no listener is set.
        if (onAttachmentOptionClickListener != null) {
            onAttachmentOptionClickListener.onAttachmentSourceSelected(attachmentSource);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is kept while the activity is changing configuration, so the re-created
        // dialog can still use it. It is cleared when the activity is gone or the destroy is not
        // part of such a change.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            onAttachmentOptionClickListener = null;
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns, which must match the grid's span count for the column arithmetic to
         * hold.
         */
        private int spanCount;
        /**
         * Gap in pixels between items and, with includeEdge, also along the grid's outer edges.
         */
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // Example with spanCount 2 and spacing 10: column 0 gets left 10 and right 5, column 1
            // gets left 5 and right 10, so the outer edges are 10 and the middle gap is 5+5=10.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset; every row gets a bottom offset, so gaps
                // between rows are also equal to spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same example without edges: column 0 gets left 0 and right 5, column 1 gets left
                // 5 and right 0, leaving a 10 gap in the middle and none at the sides.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top offset, which sets the gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
