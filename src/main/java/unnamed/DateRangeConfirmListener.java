package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.gz.vitalwires.Opportunity.OpportunityFilterActivity;
import com.gz.vitalwires.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Confirms a date picked in the range dialog and stores it as the start/end filter for the
 * question at questionIndex.
 */
class DateRangeConfirmListener implements View.OnClickListener {
    final FilterDialogHolder owner;
    final DatePicker datePicker;
    final SimpleDateFormat dateFormat;
    final AppCompatTextView dateTextView;
    final AppCompatCheckBox checkBox;
    final int questionIndex;
    final String startDate;
    final String endDate;
    final Dialog dialog;

    DateRangeConfirmListener(
            FilterDialogHolder owner,
            DatePicker datePicker,
            SimpleDateFormat dateFormat,
            AppCompatTextView dateTextView,
            AppCompatCheckBox checkBox,
            int questionIndex,
            String startDate,
            String endDate,
            Dialog dialog) {
        this.owner = owner;
        this.datePicker = datePicker;
        this.dateFormat = dateFormat;
        this.dateTextView = dateTextView;
        this.checkBox = checkBox;
        this.questionIndex = questionIndex;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
        // DatePicker months are zero-based, as GregorianCalendar expects, so no adjustment is
        // needed.
        GregorianCalendar calendar = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        Date selectedDate = new Date(calendar.getTimeInMillis());
        serverFormat.format(selectedDate);
        // Stored filter values use this display-format text, not yyyy-MM-dd.
        String dateText = dateFormat.format(selectedDate);
        dateTextView.setText(dateText);

        // Only a checked box writes the filter; an unchecked one just gets checked and the dialog
        // closes with nothing stored.
        if (checkBox.isChecked()) {
            String label = checkBox.getText().toString();
            // The label must match this resource text exactly to take the end-date branch.
            String noEndDateText = owner.activity.getString(R.string.no_activity_end_date);

            // With the no-end-date label the picked date becomes the end and startDate is kept;
            // otherwise the picked date becomes the start and endDate is kept.
            if (label.equals(noEndDateText)) {
                // Gives start:S,end:P, with S the kept start and P the picked text.
                String filterValue = AppHelpers2.newBuilder("start:")
                        .append(startDate)
                        .append(",end:")
                        .append(dateText)
                        .toString();
                owner.filters.get(questionIndex).setValue(filterValue);

                // The map keeps start and end as two entries, in that order, keyed by question id;
                // owner.activity must be an OpportunityFilterActivity.
                ArrayList<String> values = new ArrayList<>();
                values.add(AppHelpers2.newBuilder("start:").append(startDate).toString());
                values.add("end:" + dateText);

                ((OpportunityFilterActivity) owner.activity).getFilterMap().put(
                        owner.filters.get(questionIndex).getQuestion_id(), values);
            } else {
                String filterValue = AppHelpers.joinThreeToNewBuilder("start:", dateText, ",end:")
                        .append(endDate)
                        .toString();
                owner.filters.get(questionIndex).setValue(filterValue);

                ArrayList<String> values = new ArrayList<>();
                values.add("start:" + dateText);
                values.add("end:" + endDate);

                ((OpportunityFilterActivity) owner.activity).getFilterMap().put(
                        owner.filters.get(questionIndex).getQuestion_id(), values);
            }
        } else {
            checkBox.setChecked(true);
        }

        // Reached on every path, so the dialog always closes.
        dialog.dismiss();
    }
}
