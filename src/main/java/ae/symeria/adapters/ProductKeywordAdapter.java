/*
 * Lists product keywords, one row each with a delete button, and only displays them. Delete taps
 * go by position to a listener set through setListener, and the caller removes the item and hands
 * back a list through updateAdapter.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.cyneNix.entities.addproduct.ProductKeyWord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProductKeywordAdapter extends RecyclerView.Adapter<ProductKeywordAdapter.ViewHolder> {

    Context mContext;
    ArrayList<ProductKeyWord> arrayList;
    OnItemDeleteListener listener;

    public ProductKeywordAdapter(Context context, ArrayList<ProductKeyWord> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public void updateAdapter(ArrayList<ProductKeyWord> categoryModelArrayList) {
        this.arrayList = categoryModelArrayList;
        notifyDataSetChanged();
    }

    /**
     * The constructor sets no listener. It has to be set before a delete button is tapped, because
     * the click handler calls it directly.
     */
    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_keyword, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductKeyWord model = arrayList.get(position);
        // A null entry skips setting the text, but its delete button is still wired below.
        if (model != null) {


            // A null or empty value shows as "". Otherwise surrounding whitespace is trimmed, so "
            // red " shows as "red".
            holder.tvKeyword.setText(TextUtils.isEmpty(model.getValue()) ? "" : model.getValue().trim());
        }

        // The position is fixed when the row binds, so the list has to be rebound after any
        // removal for later taps to report the right index.
        holder.btnDelete.setOnClickListener(view -> {
            listener.onDelete(position);
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvKeyword;
        ImageButton btnDelete;

        public ViewHolder(View view) {
            super(view);
            tvKeyword = view.findViewById(R.id.tvKeyword);
            btnDelete = view.findViewById(R.id.btnDelete);
        }
    }


    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
