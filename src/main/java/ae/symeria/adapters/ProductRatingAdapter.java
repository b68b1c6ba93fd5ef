/*
 * Shows a rating breakdown with one row per RatingPercentage. Each row has a progress bar filled
 * to the percentage, an index label from getCount and the percentage as text. The list is fixed at
 * construction, and the adapter has no listener or update method.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.RatingPercentage;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductRatingAdapter extends RecyclerView.Adapter<ProductRatingAdapter.ViewHolder> {

    ArrayList<RatingPercentage> arrayList;

    public ProductRatingAdapter(ArrayList<RatingPercentage> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        RatingPercentage model = arrayList.get(position);

        // The int cast truncates, so a percentage of 66.7 fills the bar to 66 while the text below
        // shows "66.7%".
        int percent = (int) model.getPercentage();

        // setProgress with an animate flag exists only from API 24 (N), and older devices jump to
        // the value without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.progressBar.setProgress(percent, true);
        } else {
            holder.progressBar.setProgress(percent);
        }
        holder.tvIndex.setText(model.getCount());
        // The raw percentage value is shown with a "%" appended, for example 40.0 becomes "40.0%".
        holder.tvPercentage.setText(model.getPercentage() + "%");
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        AppCompatTextView tvIndex, tvPercentage;

        public ViewHolder(View view) {
            super(view);
            tvIndex = view.findViewById(R.id.tvIndex);
            progressBar = view.findViewById(R.id.progressBar);
            tvPercentage = view.findViewById(R.id.tvPercentage);

        }
    }

}
