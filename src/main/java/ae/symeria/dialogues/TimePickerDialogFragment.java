/*
 * Wraps the platform TimePickerDialog in a fragment that opens at 00:00 in 12-hour mode. When a
 * time is chosen, it sets that hour and minute on the current date, formats the result with the
 * app's time pattern and passes it to an optional callback. The callback is set through a chaining
 * setter and lives only in a field, so a fragment rebuilt by the system has no callback.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.cyneNix.constants.AppConstants;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{

    private TimePickerDialogFragment.OnTimeSelected onTimeSelected;


    public static TimePickerDialogFragment getInstance() {
        return new TimePickerDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The final argument asks for 12-hour display. The picker starts at hour 0, minute 0
        // instead of the current time.
        return new TimePickerDialog(getActivity(),R.style.time_picker,this,0,0,false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        if(onTimeSelected!=null){
            // For example, choosing 14:05 sets HOUR_OF_DAY to 14 and MINUTE to 5 on today's
            // calendar. The seconds are left at the current value before the result is formatted.
            Calendar calender =Calendar.getInstance();
            calender.set(Calendar.HOUR_OF_DAY,hourOfDay);
            calender.set(Calendar.MINUTE,minute);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(AppConstants.TIME_DATE_FORMAT);
            String timeDisplay = simpleDateFormat.format(calender.getTime());
            onTimeSelected.onTimeSet(view,hourOfDay,minute,timeDisplay);
        }
    }

    private TimePickerDialogFragment.OnTimeSelected getOnTimeSelected(){
        return onTimeSelected;
    }

    /**
     * Returns this, so the call can be chained between getInstance() and show().
     */
    public TimePickerDialogFragment setOnTimeSelected(TimePickerDialogFragment.OnTimeSelected onTimeSelected){
        this.onTimeSelected=onTimeSelected;
        return this;
    }

    public interface OnTimeSelected {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, String  intervalBasedString);
    }


}
