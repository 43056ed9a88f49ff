package com.gz.vitalwires.fragment.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows each string in the question's JSON options array as a checkbox and stores the selected
 * labels back as a JSON array string, or "" when none is selected.
 */
public class CheckboxCustomQuestionView extends BaseCustomQuestionView {

    private LinearLayout llRadioContainer, llAns;
    private TextView tvQus, tvError;
    private Set<String> checkedString = new HashSet<>();
    private CheckboxCallback callBackCheckBoxQuestion;

    public interface CheckboxCallback {
        void onAnswerChanged(CustomQuestionModel question, String answer, boolean checked);
    }

    public CheckboxCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public CheckboxCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CheckboxCustomQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_question_checkbox, this, true);
        llAns = findViewById(R.id.ll_ans);
        llRadioContainer = findViewById(R.id.ll_checkbox_container);
        tvQus = findViewById(R.id.tv_title_question_check);
        tvError = findViewById(R.id.tv_error);

        // The callback is only set when the hosting context implements CheckboxCallback; otherwise
        // changes only update the model.
        if (context instanceof CheckboxCallback) {
            callBackCheckBoxQuestion = (CheckboxCallback) context;
        }
    }

    private void setOptions() {
        // Cleared first so that calling setQuestion again does not add a second set of boxes.
        llRadioContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        try {
            // Options must be a JSON array string; if parsing fails, the catch below leaves the
            // container empty.
            JSONArray jsonOptions = new JSONArray(question.getOptions());
            // Rebuilt from the saved value below, so selections from a previous question do not
            // carry over.
            checkedString.clear();

            for (int i = 0; i < jsonOptions.length(); i++) {
                AppCompatCheckBox checkBox;

                checkBox = (AppCompatCheckBox) inflater.inflate(R.layout.question_check, llRadioContainer, false);

                checkBox.setText(jsonOptions.getString(i));
                // State is restored while no listener is attached, so restoring does not write the
                // answer back or notify the callback.
                checkBox.setChecked(false);
                checkBox.setOnCheckedChangeListener(null);

                ColorStateList colorStateListSelected = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},  // Unchecked state
                                new int[]{android.R.attr.state_checked}    // Checked state
                        },
                        new int[]{
                                getResources().getColor(R.color.light_gray),
                                getResources().getColor(R.color.color_primary_blue)
                        }
                );
                ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},  // Unchecked state
                        new int[]{android.R.attr.state_checked}    // Checked state
                },
                new int[]{
                        getResources().getColor(R.color.color_time_red),
                        getResources().getColor(R.color.color_primary_blue)
                }
        );
            // The red unchecked tint and the error text appear only when the value is empty, the
            // field is required and validation is on.
            if (TextUtils.isEmpty(question.getValue()) && question.getIs_required().equals(1) && addValidation) {
                tvError.setVisibility(VISIBLE);
                tvQus.setFocusable(true);
                checkBox.setSupportButtonTintList(colorStateList);
            } else {
                tvError.setVisibility(GONE);
                checkBox.setSupportButtonTintList(colorStateListSelected);
            }

            String ans = question.getValue();

            // A saved value is either a JSON array of labels or a single plain label; both match
            // labels ignoring case, so a saved "yes" checks a box labelled "Yes".
            if(!TextUtils.isEmpty(ans) && !ans.equals("[]") && Utils.getInstance().isJSONArray(ans)){
                JSONArray jsonArray = new JSONArray(ans);
                for(int j = 0; j < jsonArray.length(); j++){
                    if(checkBox.getText().toString().equalsIgnoreCase(jsonArray.getString(j))){
                        checkBox.setChecked(true);
                        checkedString.add(checkBox.getText().toString());
                    }
                }
            } else if(!TextUtils.isEmpty(ans) && !ans.equals("[]") && checkBox.getText().toString().equalsIgnoreCase(ans)){
                // Because this listener is attached before setChecked(true), restoring a plain
                // single value runs setAnswer and the callback, which rewrites the value as a
                // one-element JSON array.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        checkedString.add(checkBox.getText().toString());
                    } else {
                        checkedString.remove(checkBox.getText().toString());
                    }
                    setAnswer();
                    if (callBackCheckBoxQuestion != null) {
                        callBackCheckBoxQuestion.onAnswerChanged(question, checkBox.getText().toString(), isChecked);
                    }
                });
                checkBox.setChecked(true);
                checkedString.add(checkBox.getText().toString());
            }

            // The two summary screens show answers read-only, so the boxes there are disabled and
            // greyed.
            if(!(mContext instanceof TakeStock_ConfirmActivity) && !(mContext instanceof ViewRetailerStockSummaryActivity)){
                checkBox.setEnabled(true);
            } else {
                ColorStateList colorStateListDisabled = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},  // Unchecked state
                                new int[]{android.R.attr.state_checked}   // Checked state
                        },
                        new int[]{
                                getResourceColor(R.color.light_gray),
                                getResourceColor(R.color.light_gray)
                        }
                );
                checkBox.setSupportButtonTintList(colorStateListDisabled);
                checkBox.setEnabled(false);
                tvQus.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
                checkBox.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            }

                // Attached only after state is restored and replaces any earlier listener; every
                // later toggle rewrites the stored answer from checkedString.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        checkedString.add(checkBox.getText().toString());
                    } else {
                        checkedString.remove(checkBox.getText().toString());
                    }
                    setAnswer();
                    if (callBackCheckBoxQuestion != null) {
                        callBackCheckBoxQuestion.onAnswerChanged(question, checkBox.getText().toString(), isChecked);
                    }
                });
                // Inflated with attachToRoot false so the container's layout params apply; the box
                // is added only here.
                llRadioContainer.addView(checkBox);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupView() {
        if (question == null) return;
        if (question.getIs_required() == 1) {
            tvQus.setText(question.getField_name() + " *");
        } else {
            tvQus.setText(question.getField_name());
        }
        setOptions();
    }

    private void setAnswer() {
        // Order follows HashSet iteration, not the option order. An empty set serialises to "[]",
        // which is stored as "".
        String ans = new JSONArray(checkedString).toString();
        if (ans.contains("[]")) ans = "";
        question.setValue(ans);
        // Any change clears the required-field focus and error state on the title.
        tvQus.setFocusable(false);
        tvQus.setError(null);
    }
}
