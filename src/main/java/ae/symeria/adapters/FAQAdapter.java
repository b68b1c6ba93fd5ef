/*
 * Shows FAQ modules as expandable rows, each with a name header and a nested list of questions
 * built with FAQInnerAdapter. Tapping the header expands or collapses the question panel with an
 * animation and swaps the end arrow between two rotations of one bitmap. Whether a module is open
 * is not stored, so every bind shows the module collapsed. The isArabic flag is only passed
 * through to the inner adapters.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.faq.FAQItem;
import ae.cyneNix.utils.AnimationsUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    private Activity mActivity;
    ArrayList<FAQItem> faqItems;
    /**
     * Forwarded to each FAQInnerAdapter, which hands it to the answer views.
     */
    Boolean isArabic;

    public FAQAdapter(Activity activity, ArrayList<FAQItem> list, Boolean isArabic) {
        this.mActivity = activity;
        this.faqItems = list;
        this.isArabic = isArabic;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FAQItem item = faqItems.get(position);
        // Both language arguments are the module name, so the header shows it whichever language
        // is active.
        holder.tvName.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.getModuleName(), item.getModuleName()).trim());

        // A new layout manager and inner adapter are created on every bind. An empty or null
        // question list sets the adapter to null so a recycled row does not show the previous
        // module's questions.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (item.getList() != null && item.getList().size() > 0) {
            FAQInnerAdapter faqInnerAdapter = new FAQInnerAdapter(mActivity, item.getList(), isArabic);
            holder.recyclerView.setAdapter(faqInnerAdapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }

        // Collapses the panel and resets the arrow to 270 degrees on bind, so an expanded recycled
        // row does not carry its state to another module. An open module scrolled off screen comes
        // back closed.
        if (holder.llQue.getVisibility() != View.GONE) {
            holder.llQue.setVisibility(View.GONE);
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(270), null);
        }

        holder.tvName.setOnClickListener((view) -> {
            toggleLanguage(holder, position);
        });

    }

    /**
     * Chooses by the panel's current visibility. A GONE panel expands and its arrow turns to 90
     * degrees; any other state collapses it and sets 270.
     */
    private void toggleLanguage(@NonNull ViewHolder holder, int position) {
        if (holder.llQue.getVisibility() == View.GONE) {
            AnimationsUtil.expandWithAnimator(holder.llQue);
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(90), null);
        } else {
            AnimationsUtil.collapseWithAnimator(holder.llQue);
            holder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(270), null);
        }
    }

    /**
     * Returns a new copy of arrow_forward rotated clockwise by the given degrees, so 90 and 270
     * are opposite quarter turns. The cast requires that drawable to be a BitmapDrawable. A new
     * bitmap is allocated on every call, and filtering smooths the rotated edges.
     */
    private Drawable rotate(int value) {
        Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(mActivity, R.drawable.arrow_forward)).getBitmap();

        Matrix matrix = new Matrix();
        matrix.postRotate(value);

        Bitmap source = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(mActivity.getResources(), source);
    }

    @Override
    public int getItemCount() {
        return faqItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private LinearLayout llQue;
        private RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            llQue = itemView.findViewById(R.id.llQue);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // Sets the collapsed arrow on creation, before the first bind.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(270), null);
        }
    }
}
