package com.gz.vitalwires.fragment.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Single-choice question shown as a spinner whose options come from a JSON array string, with a
 * leading "Select" entry meaning no answer.
 */
public class SingleSelectCustomQuestionView extends BaseCustomQuestionView {

    private TextView tvQus,tvError;
    private Spinner spinner;

    private SelectionCallback callBackSingleSelectQuestion;



    /**
     * A host activity that implements this is told of every selection, including a reset to
     * "Select", which arrives as "".
     */
    public interface SelectionCallback{
        void onItemChosen(CustomQuestionModel question, String answer);
    }

    public SingleSelectCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public SingleSelectCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleSelectCustomQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_custom_single_select, this, true);

        tvQus = findViewById(R.id.tv_question);
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(null);
        tvError = findViewById(R.id.tv_error);

        // The callback is taken only from the context. Other hosts get no notification.
        if (context instanceof SelectionCallback) {
            callBackSingleSelectQuestion = (SelectionCallback) context;
        }

    }
    /**
     * Builds the spinner only when options are present. Index 0 is the "Select" placeholder, so
     * option i of the JSON array sits at position i + 1. Malformed JSON is logged, and the
     * adapter, listener and first enabled state are then skipped.
     */
    private void setSpinner(
    ) {

        String selectedOption = question.getValue();
        String optionsString = question.getOptions();

        if (!TextUtils.isEmpty(optionsString)) {
            try {
                List<String> spinnerArray = new ArrayList<>();
                spinnerArray.add("Select");

                JSONArray jsonArray = new JSONArray(optionsString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String option = jsonArray.getString(i);
                    spinnerArray.add(option);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getContext(),
                        R.layout.simple_spinner_item_custom,
                        spinnerArray
                );
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);

                // Preselect matching option
                if (!TextUtils.isEmpty(selectedOption)) {
                    // getPosition matches the exact stored text. A stored value not among the
                    // options leaves the placeholder selected.
                    int spinnerPosition = adapter.getPosition(selectedOption);
                    if (spinnerPosition >= 0) {
                        spinner.setSelection(spinnerPosition);
                    }
                }

                // Item selection listener
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String selected = (String) spinner.getItemAtPosition(position);
                         // The placeholder is mapped to an empty answer so required-field checks
                         // see it as unanswered.
                         if(selected.equals("Select")){
                             selected="";
                         }

                        question.setValue(selected);


                        // Hide error once a value is chosen
                        if (!TextUtils.isEmpty(selected)) {
                            tvError.setVisibility(View.GONE);
                        }

                        // Callback
                        if (callBackSingleSelectQuestion != null) {
                            callBackSingleSelectQuestion.onItemChosen(question, selected);
                        }


                        // Gray out the selected text on read-only screens
                        if (view instanceof TextView &&
                                (getContext() instanceof TakeStock_ConfirmActivity ||
                                        getContext() instanceof ViewRetailerStockSummaryActivity)) {
                            ((TextView) view).setTextColor(ContextCompat.getColor(
                                    view.getContext(),
                                    R.color.light_gray
                            ));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        question.setValue("");
                    }
                });

                if (
                        (getContext() instanceof TakeStockRemarkActivity &&
                                ((TakeStockRemarkActivity) getContext()).fromScreen.equalsIgnoreCase("my_activity")) ||
                                getContext() instanceof ViewRetailerStockSummaryActivity) {

                spinner.setEnabled(false);
                } else {
                    spinner.setEnabled(true);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ((mContext instanceof TakeStock_ConfirmActivity) ||
                (mContext instanceof ViewRetailerStockSummaryActivity)) {
            tvQus.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            spinner.setEnabled(false);
        }else if (!(mContext instanceof TakeStockRemarkActivity &&
                ((TakeStockRemarkActivity) mContext).fromScreen.equalsIgnoreCase("my_activity"))) {
            spinner.setEnabled(true);
        }
    }

    @Override
    protected void setupView() {
        // Nothing is bound until a question is assigned.
        if (question == null) return;

        if(question.getIs_required() == 1){
            tvQus.setText(question.getField_name() + " *");
        }else{
            tvQus.setText(question.getField_name());
        }
        // The error is shown only when validation was requested, the question is required and the
        // value is empty.
        if(TextUtils.isEmpty(question.getValue()) && question.getIs_required()  == 1 && addValidation){
            tvError.setVisibility(VISIBLE);
            tvQus.requestFocus();
            tvQus.setFocusable(true);
        }else {
            tvError.setVisibility(GONE);
            tvQus.setError(null);
        }

        setSpinner();
    }

}
