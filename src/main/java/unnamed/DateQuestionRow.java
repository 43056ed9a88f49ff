package unnamed;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * Question row that takes a date through a picker dialog.
 */
public class DateQuestionRow extends BaseQuestionFragment {

    private RelativeLayout dateContainer;
    public static final int defaultIndex = 0;
    private TextView hintText,notForInputText;
    private TextView answerText;
    private int year = 0;
    private int month = 0;
    private int day = 0;

    /**
     * Stores the picked date and shows it. The response is saved as yyyy-MM-dd, while the hint
     * shows dd MMM yyyy.
     */
    static void updateDate(DateQuestionRow ie, int year, int month, int day) {
        if (year != ie.year || month != ie.month || day != ie.day) {
            ie.day = day;
            ie.month = month;
            ie.year = year;
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Month and day are zero-padded as given, so month 3 and day 7 give "-03-07".
        stringBuilder.append(year).append("-")
                .append(String.format(Locale.US, "%02d", month)).append("-")
                .append(String.format(Locale.US, "%02d", day));
        String formattedDate = Utils.getInstance().reformatDate(
                stringBuilder.toString(),
                "yyyy-MM-dd",
                "dd MMM yyyy");
        ie.hintText.setText(formattedDate);

        ie.question.setResponse(stringBuilder.toString());
    }


    @Override
    public void bindViews() {

        final TextView questionLabel = (TextView) findView(R.id.tv_question);
        notForInputText = (TextView) findView(R.id.tvNotForInput);
        questionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionLabel.requestFocus();
            }
        });
        // Without a question, only the label click handler is attached and the other views stay
        // unbound.
        if (question==null){
            return;
        }
        // A required question is marked by appending " *" to its title.
        if(question.getIs_required().equals(1)) {
            setQuestionText(question.getName() + " *", R.id.tv_question);
        }
        else{
            setQuestionText(question.getName(), R.id.tv_question);
        }
        hintText = (TextView) findView(R.id.text_hint);
        answerText = (TextView) findView(R.id.tv_ans);
        dateContainer = (RelativeLayout) findView(R.id.rel_date);
        // Numeric questions get a number input type and a fixed height of 120.
        if (question.isTypeNumber()) {
          hintText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT, 120);
          hintText.setLayoutParams(layoutParams);
        }


        String response=question.getResponse();
        // A stored response is shown reformatted from yyyy-MM-dd to dd MMM yyyy.
        if(!TextUtils.isEmpty(response)) {
            hintText.setText(Utils.getInstance().reformatDate(response, "yyyy-MM-dd", "dd MMM yyyy"));
        } else{
            hintText.setText(response);
        }

        boolean viewAllowed = AppHelpers.matchesAppId(question.getView_allow_roles());
        boolean submitAllowed = AppHelpers.matchesAppId(question.getAllowed_roles());
        boolean modifyAllowed = AppHelpers.matchesAppId(question.getSubmit_allow_roles());

        // The view check comes first: a hidden question ignores the other role checks.
        if(!viewAllowed){
            Log.e("checkpoint", "campaign cannot view question");
            questionLabel.setVisibility(View.GONE);
            answerText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            dateContainer.setVisibility(View.GONE);

        }else if(!isEditable){
            notForInputText.setVisibility(View.GONE);
            questionLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
            dateContainer.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
            answerText.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(question.getResponse())) {
                answerText.setText(Utils.getInstance().reformatDate(question.getResponse(), "yyyy-MM-dd", "dd MMM yyyy"));
            }else{
                answerText.setText(getResources().getString(R.string.empty_response));
            }
        }else{
            hintText.setVisibility(View.VISIBLE);
            answerText.setVisibility(View.GONE);
            hintText.setEnabled(true);
            hintText.setTextColor(getResources().getColor(R.color.black));
            questionLabel.setTextColor(getResources().getColor(R.color.black));
            // Outside the submit flow the submitAllowed check decides; inside it, modifyAllowed
            // decides. Either failing disables the field and shows the not-for-input note.
            if(!isSubmitMode){
                if(!submitAllowed) {
                    hintText.setEnabled(false);
                    questionLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
                    hintText.setTextColor(getResources().getColor(R.color.light_gray));
                    hintText.setHint("");
                    notForInputText.setVisibility(View.VISIBLE);

                }
            }else{
                if(!modifyAllowed){
                    hintText.setEnabled(false);
                    questionLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
                    hintText.setTextColor(getResources().getColor(R.color.light_gray));
                    hintText.setHint("");
                    notForInputText.setVisibility(View.VISIBLE);
                }
            }
        }

        // An error shows only when the question is required, empty, and showValidation is set.
        if (TextUtils.isEmpty(question.getResponse()) && question.getIs_required().equals(1)) {
            if(showErrors) {
                questionLabel.setError(getString(R.string.mandatoryfield));
                questionLabel.requestFocus();
                questionLabel.setFocusable(true);
            }else{
                questionLabel.setError(null);
            }
        }else {
            questionLabel.setError(null);
        }

        // Keeping the hint unfocusable lets taps reach the container.
        hintText.setFocusable(false);
        // The picker is attached only while hintText is enabled, so the role checks above also
        // block it.
        if (hintText.isEnabled()) {
            dateContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Objects.requireNonNull(DateQuestionRow.this);
                        // The picker opens on the current date. Calendar.MONTH is zero-based, as
                        // DatePickerDialog expects.
                        Calendar calendar = Calendar.getInstance();
                        int defaultYear = calendar.get(Calendar.YEAR);
                        int defaultMonth = calendar.get(Calendar.MONTH);
                        int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
                        DatePickerDialog.OnDateSetListener onDateSetListener = new DateSetListener(DateQuestionRow.this);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DateTimePickerTheme, onDateSetListener, defaultYear, defaultMonth, defaultDay);
                        datePickerDialog.show();
                }


            });
        }

        hintText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Once the hint holds non-blank text, answerText stops taking focus.
                if(hintText.getText().toString().trim().length()>0)
                    answerText.setFocusable(false);
            }
        });


    }
    @Override
    public int getLayoutId(){
        return R.layout.row_date_picker_question;
    }

}
