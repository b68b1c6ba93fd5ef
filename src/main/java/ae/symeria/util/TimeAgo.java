package ae.symeria.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Turns a time in milliseconds into a short relative text in the device language, such as
 * "5 min. ago" or "Yesterday". Times older than a week show the date instead.
 */
public class TimeAgo {

    private final Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    public String getTimeAgo(long timeInMillis) {
        long now = System.currentTimeMillis();
        if (now - timeInMillis >= DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.formatDateTime(context, timeInMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        }
        return DateUtils.getRelativeTimeSpanString(timeInMillis, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }
}
