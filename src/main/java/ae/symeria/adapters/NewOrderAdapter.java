package ae.symeria.adapters;

import android.view.View;

/**
 * New-orders list on the seller dashboard; its row click contract is what the dashboard
 * implements.
 */
public class NewOrderAdapter {

    public interface OrderNewItemClick {
        void onOrderNewItemClick(View view, int position);
    }
}
