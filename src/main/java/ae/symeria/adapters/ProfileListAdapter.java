/*
 * Shows profile menu rows, each with a title, a description and an arrow button. A tap on the row
 * or on its arrow goes to one listener, given at construction, with the clicked view and the row
 * position. The list is fixed at construction, and the adapter has no update method, so the
 * receiver tells entries apart by position.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.entities.EditProfileModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ViewHolder> {

    private Context mContext;

    ArrayList<EditProfileModel> arrayList;
    private OnProfileItemClickListener onProfileItemClickListener;

    public ProfileListAdapter(Context mContext, OnProfileItemClickListener onProfileItemClickListener, ArrayList<EditProfileModel> arrayList) {
        this.mContext = mContext;
        this.onProfileItemClickListener = onProfileItemClickListener;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Title and description come straight from the model with no null or language handling.
        EditProfileModel model = arrayList.get(position);
        holder.txtMainTitle.setText(model.getTitle());
        holder.txtSubTitle.setText(model.getDescription());

        // Set click listeners
        holder.itemView.setOnClickListener(view -> onProfileItemClickListener.onProfileItemClick(view, position));
        // The arrow button takes its own clicks, so it needs a separate listener for taps on it to
        // reach the callback. In that case v is btnArrow rather than the row's itemView, so a
        // receiver that checks v's id sees two different ids.
        holder.btnArrow.setOnClickListener(view -> onProfileItemClickListener.onProfileItemClick(view, position));


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnProfileItemClickListener {
        /**
         * v is either the row view or its arrow button, and position is the row's index at bind
         * time.
         */
        void onProfileItemClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView txtMainTitle, txtSubTitle;
        ImageButton btnArrow;

        public ViewHolder(View view) {
            super(view);
            txtMainTitle = view.findViewById(R.id.txtMainTitle);
            txtSubTitle = view.findViewById(R.id.txtSubTitle);
            btnArrow = view.findViewById(R.id.btnArrow);
        }
    }


}
