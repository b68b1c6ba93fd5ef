/*
 * Backs a list of Dashboard items, one row per entry, each inflated from the landscape product
 * layout. The row count always follows the size of the list passed in, so the caller must call the
 * adapter's notify methods after changing that list. Binding sets no content, and the holder keeps
 * only the inflated view.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.entities.Dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.ViewHolder>
{
    Context mContext;
    OrderItemCallBack listener;
    ArrayList<Dashboard> arrayList;
    boolean isFromSeller = false;

    public WishListAdapter(Context mContext, ArrayList<Dashboard> arrayList, OrderItemCallBack listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.arrayList = arrayList;
    }


    /**
     * Same as the three-argument constructor but also sets isFromSeller; the other constructor
     * leaves it false.
     */
    public WishListAdapter(Context mContext, ArrayList<Dashboard> arrayList, OrderItemCallBack listener, boolean isFromSeller) {
        this.mContext = mContext;
        this.listener = listener;
        this.isFromSeller = isFromSeller;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_landscape, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WishListAdapter.ViewHolder viewHolder, final int i)
    {

    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public ViewHolder(View view)
        {
            super(view);
        }
    }
}
