/*
 * Shows recipient file details as cards that display each file name. A tap on a card passes its
 * position to the OnItemClickListener set through setListener, leaving the caller to look up the
 * file. updateAdapter swaps the list reference and redraws every card.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.cyneNix.entities.sellersales.paymentDetails.RecipientFileDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ViewHolder> {

    Context mContext;
    ArrayList<RecipientFileDetail> arrayList;
    public interface OnItemClickListener
    {
        void OnItemClick(int position);
    }

    /**
     * Must be set before any card is tapped, because the click lambda calls it directly and a null
     * listener throws NullPointerException.
     */
    OnItemClickListener listener;

    public DocumentAdapter(Context context,ArrayList<RecipientFileDetail> detailResponseArrayList )
    {
        mContext = context;
        this.arrayList = detailResponseArrayList ;
    }

    /**
     * Keeps the given list itself, so later outside changes to it show on the next rebind.
     */
    public void updateAdapter( ArrayList<RecipientFileDetail> detailResponseArrayList)
    {
        this.arrayList = detailResponseArrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document , parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        RecipientFileDetail item = arrayList.get(position);
        holder.tvFileName.setText(item.getFileName());

        // Passes the position captured when the card was bound.
        holder.cvItemView.setOnClickListener(v->listener.OnItemClick(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFileName;
        public CardView cvItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFileName = itemView.findViewById(R.id.tvFileName);
            cvItemView = itemView.findViewById(R.id.cvItemView);

        }
    }
}
