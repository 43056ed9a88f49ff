package unnamed;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.utils.Utils;

import java.util.Calendar;
import java.util.Objects;

public class DatePickerQuestion extends CustomQuestionFragment {
    public static final int DEFAULT_INDEX = 0;
    private TextView hintView;
    private RelativeLayout dateContainer;
    String dateValue;
    String dateTimeValue;
    private TextView errorView;

    /**
     * The stored value is formatted for display based on questionType. For "datetime", "yyyy-MM-dd
     * HH:mm:ss" becomes "dd MMM yyyy, HH:mm a"; otherwise "yyyy-MM-dd" becomes "dd MMM yyyy".
     */
    static void updateDisplay(DatePickerQuestion datePicker, TextView label) {
        Objects.requireNonNull(datePicker);
        label.setError(null);
        String formattedDate;
        if (datePicker.questionType.equals("datetime")) {
            formattedDate = Utils.getInstance().reformatDate(datePicker.dateTimeValue, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy, HH:mm a");
        } else {
            formattedDate = Utils.getInstance().reformatDate(datePicker.dateValue, "yyyy-MM-dd", "dd MMM yyyy");
        }
        datePicker.setHintText(formattedDate, R.id.text_hint);
        // The question keeps the display form, not the source pattern.
        datePicker.question.setValue(formattedDate);
    }

    @Override
    public void setupViews() {
        // With no question bound, no views are looked up and no click listener is attached.
        if (this.question == null) {
            return;
        }
        final TextView questionLabel = (TextView) findView(R.id.tv_question);
        this.hintView = (TextView) findView(R.id.text_hint);
        this.dateContainer = (RelativeLayout) findView(R.id.rel_date);
        TextView answerView = (TextView) findView(R.id.tv_ans);
        this.errorView = (TextView) findView(R.id.tv_error);
        // A null is_required leaves the question text as the layout set it; 1 appends an asterisk.
        if (this.question.getIs_required() != null) {
            if (this.question.getIs_required().intValue() == 1) {
                setQuestionText(this.question.getField_name() + " *", R.id.tv_question);
            } else {
                setQuestionText(this.question.getField_name(), R.id.tv_question);
            }
        }
        this.hintView.setHint(this.questionType.equals("datetime") ? R.string.text_select_date_time : R.string.select_placeholder);
        // The error shows only when the value is empty, is_required is 1 and showError is set.
        // Integer.valueOf(1).equals also copes with a null is_required.
        if (TextUtils.isEmpty(this.question.getValue()) && Integer.valueOf(1).equals(this.question.getIs_required()) && this.showErrors) {
            this.errorView.setVisibility(View.VISIBLE);
            this.dateContainer.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));
        } else {
            questionLabel.setError(null);
            this.errorView.setVisibility(View.GONE);
        }
        // The enabled state changes only when a value exists; an empty question keeps the layout
        // defaults.
        if (!TextUtils.isEmpty(this.question.getValue())) {
            this.hintView.setText(this.question.getValue());
            // Read-only when the screen is TakeStockRemarkActivity with fromScreen "my_activity"
            // (any case), or when it is ViewRetailerStockSummaryActivity.
            if ((getActivity() instanceof TakeStockRemarkActivity && ((TakeStockRemarkActivity) getActivity()).fromScreen.equalsIgnoreCase("my_activity")) || (getActivity() instanceof ViewRetailerStockSummaryActivity)) {
                this.hintView.setEnabled(false);
                this.dateContainer.setClickable(false);
                this.dateContainer.setEnabled(false);
            } else {
                this.hintView.setEnabled(true);
                this.dateContainer.setClickable(true);
                this.dateContainer.setEnabled(true);
            }
        }
        // setOnClickListener makes the container clickable again, so the disabled state set above
        // is what blocks taps.
        this.dateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerQuestion datePicker = DatePickerQuestion.this;
                TextView textView = questionLabel;
                Objects.requireNonNull(datePicker);
                // The picker always opens on today's date, not on the stored value.
                Calendar instance = Calendar.getInstance();
                int year = instance.get(1);
                // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, matching
                // what DatePickerDialog expects.
                int month = instance.get(2);
                int day = instance.get(5);
                new DatePickerDialog(datePicker.getActivity(), R.style.DateTimePickerTheme, new QuestionDateSetListener(datePicker, instance, textView), year, month, day).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.row_date_picker_question;
    }
}
