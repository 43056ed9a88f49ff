/*
 * Builds an AlertDialog around two number pickers, one for the month and one for the year, both
 * starting at today's values. The listener stored by setActivity is read only when OK is tapped.
 * It may therefore be set before or after the dialog is shown, and with a null listener OK just
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.gz.vitalwires.R;

import java.util.Calendar;

/**
 * Month and year picker shown from the attendance report. On OK the listener gets the chosen year,
 * the month as 1 to 12 and day 0, with a null DatePicker.
 */
public class MonthYearPickerDialog extends DialogFragment {
    private DatePickerDialog.OnDateSetListener listener;

    public void setActivity(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_month_year_picker, null);
        final NumberPicker monthPicker = (NumberPicker) view.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) view.findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, with January as 0, so the +1 matches the 1 to 12 range set
        // above.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        int year = calendar.get(Calendar.YEAR);
        // Only the current year and the ten years before it can be chosen; later years are out of
        // range.
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
