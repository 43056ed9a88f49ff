package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date picked for a DateQuestionRow. The dialog's month is zero-based, so one is added before
 * updateDate stores it.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DateQuestionRow row;

    DateSetListener(DateQuestionRow row) {
        this.row = row;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        DateQuestionRow.updateDate(row, year, month + 1, dayOfMonth);
    }
}
