package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picked for a DatePickerQuestion: the calendar is moved to it, both stored values are
 * written from it and the label is refreshed.
 */
class QuestionDateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerQuestion question;
    final Calendar calendar;
    final TextView label;

    QuestionDateSetListener(DatePickerQuestion question, Calendar calendar, TextView label) {
        this.question = question;
        this.calendar = calendar;
        this.label = label;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        question.dateValue = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        question.dateTimeValue = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
        DatePickerQuestion.updateDisplay(question, label);
    }
}
