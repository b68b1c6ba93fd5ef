/*
 * Callback with two click methods for order items, each given the view and position.
 */
package ae.symeria.callbacks;

import android.view.View;

public interface OrderItemCallBack {
    void onItemClick(View v, int position);
    void onItemClickForDetail(View v, int position);
}
