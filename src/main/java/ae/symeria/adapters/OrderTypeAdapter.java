/*
 * Shows selectable order-type chips and forwards taps to an OrderItemCallBack. Selection comes
 * from each OrderType's getSelected flag. The adapter never changes that flag, so a tap only shows
 * once the callback's owner updates the flags and refreshes the adapter.
 */
package ae.symeria.adapters;

import ae.symeria.R;
import ae.symeria.callbacks.OrderItemCallBack;
import ae.symeria.entities.OrderType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {
    Context mContext;
    OrderItemCallBack listener;
    ArrayList<OrderType> arrayList;

    public OrderTypeAdapter(Context mContext, ArrayList<OrderType> arrayList, OrderItemCallBack listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_type, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderType objOrderType = arrayList.get(position);
        holder.tvTypeName.setText(objOrderType.getTitle());
        // A selected chip gets the brown rounded background, white text and a visible drop arrow.
        // Otherwise it gets the gray border and greyish-brown text, and the arrow is INVISIBLE, so
        // it still takes its space in the layout.
        if (objOrderType.getSelected()) {
            holder.imgDropArrow.setVisibility(View.VISIBLE);
            holder.bgSet.setBackgroundResource(R.drawable.brown_bg_corner);
            holder.tvTypeName.setTextColor(mContext.getResources().getColor(R.color.color_white));
        } else {
            holder.bgSet.setBackgroundResource(R.drawable.gray_border_bg);
            holder.imgDropArrow.setVisibility(View.INVISIBLE);
            holder.tvTypeName.setTextColor(mContext.getResources().getColor(R.color.greyishBrown));
        }
        // Passes the tapped view and the bind-time position to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgSet;
        ImageView imgDropArrow;
        TextView tvTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            bgSet = itemView.findViewById(R.id.bgSet);
            imgDropArrow = itemView.findViewById(R.id.imgDropArrow);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
        }
    }
}
