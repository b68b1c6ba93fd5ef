/*
 * Shows one module's questions with HTML answers that expand and collapse. Each FAQListItem stores
 * whether it is open, and binding reads that flag. A recycled row therefore shows the correct
 * answer visibility and arrow without animating. Tapping a question animates the answer panel,
 * rotates the arrow and writes the new state back to the item. Localized text comes from AppUtils,
 * and isArabic is handed to each answer view.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.cyneNix.faq.FAQListItem;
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FAQInnerAdapter extends RecyclerView.Adapter<FAQInnerAdapter.ViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference. setOpen changes these items, so the open state lasts as long as the
     * caller keeps the list.
     */
    ArrayList<FAQListItem> faqItems;
    Boolean isArabic;

    public FAQInnerAdapter(Activity activity, ArrayList<FAQListItem> list, Boolean isArabic) {
        this.mActivity = activity;
        this.faqItems = list;
        this.isArabic = isArabic;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_answer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FAQListItem item = faqItems.get(position);
        // The question is trimmed; the answer below is passed as HTML without trimming.
        holder.tvQuestion.setText(AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.getQNameEn(), item.getQNameAr()).trim());

        String ans = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, item.getANameEn(), item.getANameAr());
        holder.tvAnswer.setHtmlText(ans);
        holder.tvAnswer.setArabic(isArabic);

        // Restores visibility and arrow directly from isOpen with no animation, so scrolling does
        // not replay expansions.
        holder.llAnswer.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        holder.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(item.isOpen() ? 90 : 270), null);

        holder.tvQuestion.setOnClickListener((view) -> {
            toggleLanguage(holder, position);
        });

    }

    /**
     * Reads and writes the item at the bound position, so the stored flag and the view stay in
     * step. For example, a closed item tapped once expands with the arrow at 90 and becomes open.
     * Tapped again, it collapses with the arrow at 270, its question text set to black, and
     * becomes closed.
     */
    private void toggleLanguage(@NonNull ViewHolder holder, int position) {

        if (!faqItems.get(position).isOpen()) {
            AnimationsUtil.expandWithAnimator(holder.llAnswer);
            holder.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(90), null);
            faqItems.get(position).setOpen(true);
        } else {
            AnimationsUtil.collapseWithAnimator(holder.llAnswer);
            holder.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mActivity, R.drawable.ic_forward_arrow_profile), null);
            holder.tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(270), null);
            holder.tvQuestion.setTextColor(mActivity.getColor(R.color.black));
            faqItems.get(position).setOpen(false);
        }
    }

    /**
     * Builds a copy of arrow_forward rotated clockwise by the given degrees. The cast requires a
     * BitmapDrawable, and a new bitmap is allocated on every call.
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
        private TextView tvQuestion;
        private SymeriaHtmlTextView tvAnswer;
        private LinearLayout llAnswer;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            llAnswer = itemView.findViewById(R.id.llAnswer);
            // Sets a collapsed arrow at creation; onBindViewHolder then replaces it according to
            // each item's isOpen.
            tvQuestion.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rotate(270), null);
        }
    }
}
