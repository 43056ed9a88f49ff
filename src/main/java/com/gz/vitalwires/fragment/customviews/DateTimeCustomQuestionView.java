package com.gz.vitalwires.fragment.customviews;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows the saved answer and opens a date picker, followed by a time picker when fieldType is
 * "datetime"; the formatted display text is stored as the answer.
 */
public class DateTimeCustomQuestionView extends BaseCustomQuestionView {

    private TextView etAns, tvError;
    private RelativeLayout rel_date;
    private String eventDate;
    private String eventDateTime;
    private String fieldType;

    public DateTimeCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public DateTimeCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DateTimeCustomQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_date_picker_question, this, true);
        etAns = findViewById(R.id.text_hint);
        tvError = findViewById(R.id.tv_error);
        rel_date = findViewById(R.id.rel_date);
    }

    /**
     * Only "datetime" adds the time step and the date-time hint; null or any other value means
     * date only. It must be set before setQuestion for the hint to reflect it.
     */
    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    protected void setupView() {
        if (question == null) return;

        TextView tvQuestion = findViewById(R.id.tv_question);

        if (question.getIs_required() != null && question.getIs_required() == 1) {
            tvQuestion.setText(question.getField_name() + " *");
        } else {
            tvQuestion.setText(question.getField_name());
        }

        etAns.setHint(fieldType != null && fieldType.equals("datetime") ? R.string.text_select_date_time : R.string.select_placeholder);

        if (TextUtils.isEmpty(question.getValue()) && question.getIs_required() != null && question.getIs_required() == 1 && addValidation) {
            tvError.setVisibility(VISIBLE);
            rel_date.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.new_error_edittext));
        } else {
            tvError.setVisibility(GONE);
        }

        // The read-only styling for the two summary screens is applied only when a value is
        // present.
        if (!TextUtils.isEmpty(question.getValue())) {
            etAns.setText(question.getValue());
            if (mContext instanceof TakeStock_ConfirmActivity || mContext instanceof ViewRetailerStockSummaryActivity) {
                tvQuestion.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
                etAns.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
                etAns.setEnabled(false);
                rel_date.setClickable(false);
                rel_date.setEnabled(false);
            } else {
                etAns.setEnabled(true);
                rel_date.setClickable(true);
                rel_date.setEnabled(true);
            }
        }

        // setOnClickListener makes rel_date clickable again, but while it is disabled it still
        // does not deliver clicks.
        rel_date.setOnClickListener(v -> handleDateFieldClick(tvQuestion, v));
    }

    private void handleDateFieldClick(TextView tvQuestion, View v) {
        openDatePicker(tvQuestion);
    }

    private void openDatePicker(TextView tvQuestion) {
        // The picker always opens at the current date, not at the saved value.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DateTimePickerTheme,
                (view, year, monthOfYear, dayOfMonth) -> {
                    // Calendar months are zero-based like the dialog's monthOfYear, so it is
                    // passed on unchanged.
                    c.set(year, monthOfYear, dayOfMonth);

                    SimpleDateFormat eventDateNew = new SimpleDateFormat("yyyy-MM-dd");
                    eventDate = eventDateNew.format(c.getTime());

                    if (fieldType != null && fieldType.equals("datetime")) {
                        openTimePicker(c, tvQuestion);
                    } else {
                        formatAndSetDate(tvQuestion);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
    }

    private void openTimePicker(Calendar c, TextView tvQuestion) {
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                (view, hourOfDay, minuteOfDay) -> {
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minuteOfDay);

                    SimpleDateFormat eventDateNew = new SimpleDateFormat(" HH:mm:ss");
                    String time = eventDateNew.format(c.getTime());

                    eventDateTime = eventDate + " " + time;

                    formatAndSetDate(tvQuestion);
                }, hour, minute, true);

        timePickerDialog.setTitle(getContext().getString(R.string.select_time));
        timePickerDialog.show();
    }

    /**
     * Turns the chosen date into display form, for example yyyy-MM-dd into dd MMM yyyy, and clears
     * any error on the title.
     */
    private void formatAndSetDate(TextView tvQuestion) {
        final String inputFormat = "yyyy-MM-dd";
        final String outputFormat = "dd MMM yyyy";
        final String inputFormatTime = "yyyy-MM-dd HH:mm:ss";
        final String outputFormatTime = "dd MMM yyyy, HH:mm a";
        tvQuestion.setError(null);
        String finalDate;
        if (fieldType != null && fieldType.equals("datetime")) {
            finalDate = Utils.getInstance().reformatDate(eventDateTime, inputFormatTime, outputFormatTime);
        } else {
            finalDate = Utils.getInstance().reformatDate(eventDate, inputFormat, outputFormat);
        }
        etAns.setText(finalDate);
        // The stored answer is the display text, so setupView later shows it back unchanged.
        question.setValue(finalDate);
    }
}
