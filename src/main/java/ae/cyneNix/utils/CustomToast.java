/*
 * makeText builds a platform Toast for the message and replaces its view with a white, centred
 * TextView on a rounded, coloured GradientDrawable; the caller still has to call show().
 */
package ae.cyneNix.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast on a rounded background whose colour tells its kind: 1 success, 2 warning, 3 error.
 */
public class CustomToast {

    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private static final int SUCCESS = 1;
    private static final int WARNING = 2;

    /**
     * duration is Toast.LENGTH_SHORT or LENGTH_LONG; call show() on the result.
     */
    public static Toast makeText(Context context, String message, int duration, int type) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // 12 dp of padding, e.g. 24 px at density 2, gives 48 px left and right, 24 px top and
        // bottom, and a 48 px corner radius.
        int padding = ViewUtils.convertDpToPixel(12, context);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(padding * 2);
        // Any type other than SUCCESS or WARNING, such as 3 or 0, gets the red error colour.
        background.setColor(type == SUCCESS ? Color.parseColor("#388E3C")
                : type == WARNING ? Color.parseColor("#F57C00") : Color.parseColor("#D32F2F"));
        view.setBackground(background);
        toast.setView(view);
        return toast;
    }
}
