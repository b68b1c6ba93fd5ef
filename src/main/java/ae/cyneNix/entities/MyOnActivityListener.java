/*
 * Receives a forwarded activity result: the request code, the result code and the returned Intent.
 */
package ae.cyneNix.entities;

import android.content.Intent;

public interface MyOnActivityListener {
    public void onActivityResult(int requestCode, int resultCode, Intent data);
}
