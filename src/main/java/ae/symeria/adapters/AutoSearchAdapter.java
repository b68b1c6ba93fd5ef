/*
 * Shows auto-complete search suggestions as tappable text rows separated by divider views. The
 * list comes from the constructor or from updateAdapter. The click listener is set separately
 * through setListener, which must happen before any suggestion is tapped because the click calls
 * it directly.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.search.AutoSearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AutoSearchAdapter extends RecyclerView.Adapter<AutoSearchAdapter.ViewHolder> {

    Context mContext;
    ArrayList<AutoSearch> arrayList;
    OnSearchItemClickListener listener;


    public AutoSearchAdapter(Context mContext, ArrayList<AutoSearch> arrayList) {
        this.mContext = mContext;
        this.arrayList = arrayList;
    }

    public void updateAdapter(ArrayList<AutoSearch> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public void setListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_search, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {
        final AutoSearch autoSearch = arrayList.get(position);

        h.tvFilterName.setText(autoSearch.getFilterNames());
        // The tap passes back the suggestion's filter-names text, the same string shown in the
        // row.
        h.tvFilterName.setOnClickListener(view -> listener.OnSearchItemClick(autoSearch.getFilterNames()));
        // The divider is hidden only on the last row: with three suggestions, positions 0 and 1
        // show it and position 2 does not.
        h.view.setVisibility((position ==  arrayList.size()-1) ? View.GONE : View.VISIBLE);

        //align text
        AppUtils.setTextViewGravity(h.tvFilterName);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFilterName;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFilterName = itemView.findViewById(R.id.tvFilterName);
            view = itemView.findViewById(R.id.view);
        }
    }

    public interface OnSearchItemClickListener {
        void OnSearchItemClick(String name);
    }


}
