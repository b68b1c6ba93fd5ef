package ae.symeria.adapters;

import android.view.View;

/**
 * Previous-orders list; its row click contract is what the order and cart screens implement.
 */
public class MyPreviousOrders {

    public interface OnItemMyOrderClick {
        void onItemMyOrderClick(View view, int position);
    }
}
