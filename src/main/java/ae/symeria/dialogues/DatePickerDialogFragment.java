/*
 * Shows a date picker that opens on today's date, can be limited by minimum and maximum dates, and
 * reports the chosen day to a callback as numbers and strings. Callers chain disablePastDate,
 * disableFutureDate, disablePastYears and setOnDateSelected on a new instance before it is shown.
 * onCreateDialog reads those fields once to set the picker's bounds. onDateSet runs when the user
 * confirms, and it formats the date for the callback. The settings live only in fields, not in the
 * arguments bundle, so a fragment that the system recreates gets the defaults.
 */
package ae.symeria.dialogues;

import ae.symeria.R;
import ae.symeria.util.AppUtils;
import ae.cyneNix.constants.AppConstants;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = "ae.symeria.dialogues.DatePickerDialogFragment";

    private OnDateSelected onDateSelected = null;
    /**
     * Holds the last dialog built by onCreateDialog. The local variable of the same name there
     * shadows this field until the final assignment.
     */
    DatePickerDialog dialog = null;

    private boolean disablePastDate = false;
    private boolean disableFutureDate = false;
    private boolean disablePastYears = false;
    private int pastYears = 0;
    private long currentDateInMillis = 0;

    public static DatePickerDialogFragment getInstance() {
        return new DatePickerDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {


        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.date_picker, this, year, month, day);
        // Both buttons route to the dialog itself, and as a DatePickerDialog it calls onDateSet on
        // this fragment when the positive button is pressed.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), dialog);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), dialog);

        if (disablePastDate) {
            dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        }

        if (disableFutureDate) {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }

        // The order of these checks settles conflicts: a past-years limit replaces any max date
        // set by disableFutureDate. With pastYears 2, the latest day that can be picked is today
        // two years back.
        if (disablePastYears) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -pastYears);
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }

        // A positive time passed to disablePastDate replaces the "now" minimum set above. Zero
        // leaves the minimum at the current moment.
        if (currentDateInMillis > 0) {
            dialog.getDatePicker().setMinDate(currentDateInMillis);
        }
        this.dialog = dialog;
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (getOnDateSelected() != null) {
            // DatePicker months run from 0 to 11, hence the +1. Nothing is zero-padded, so day 7,
            // month index 0 and year y give "7-1-y" and "y-1-7".
            String dateToShowServer = dayOfMonth + "-" + (month + 1) + "-" + year;
            String dateToShowAppString = year + "-" + (month + 1) + "-" + dayOfMonth;
            String dateDisplay = AppUtils.convertOneDateStringFormatToAnother(dateToShowServer, AppConstants.DATE_DISPLAY,
                    AppConstants.DATE_DISPLAY, "");
            // The year-first string goes to the date parameter and the converted string goes to
            // appString.
            getOnDateSelected().onAppDate(year, (month + 1), dayOfMonth, dateToShowAppString, dateDisplay);
        }
    }

    public DatePickerDialogFragment disablePastDate(long currentDateInMillis) {
        disablePastDate = true;
        this.currentDateInMillis = currentDateInMillis;
        return this;
    }

    public DatePickerDialogFragment disableFutureDate() {
        disableFutureDate = true;
        return this;
    }

    public DatePickerDialogFragment disablePastYears(int pastYears) {
        disablePastYears = true;
        this.pastYears = pastYears;
        return this;
    }

    private OnDateSelected getOnDateSelected() {
        return onDateSelected;
    }

    public DatePickerDialogFragment setOnDateSelected(OnDateSelected onDateSelected) {
        this.onDateSelected = onDateSelected;
        return this;
    }

    public interface OnDateSelected {
        void onAppDate(int year, int month, int day, String date, String appString);
    }
}
