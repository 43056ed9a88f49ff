package com.gz.vitalwires.fragment.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStockRemarkActivity;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Renders the JSON-array options of a question as radio buttons. The chosen option's text, not its
 * index, is stored as the answer value.
 */
public class RadioCustomQuestionView extends BaseCustomQuestionView {

    private RadioGroup rg;
    private TextView tvQus;
    private TextView tvError;

    public interface OptionSelectionListener {
        void onOptionSelected(CustomQuestionModel question, String value);
    }

    private OptionSelectionListener callBackRadioQuestion;

    public RadioCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public RadioCustomQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadioCustomQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_question_radio, this, true);
        rg = findViewById(R.id.radio_group);
        rg.setOnCheckedChangeListener(null);
        tvQus = findViewById(R.id.tv_title_question_radio);
        tvError = findViewById(R.id.tv_error);
        // The selection callback is only wired when the hosting context implements the listener,
        // and otherwise it stays null.
        if (context instanceof OptionSelectionListener) {
            callBackRadioQuestion = (OptionSelectionListener) context;
        }
    }


    @Override
    protected void setupView() {
        if (question == null) return;

        // Set title with *
        if (question.getIs_required() == 1) {
            tvQus.setText(question.getField_name() + " *");
        } else {
            tvQus.setText(question.getField_name());
        }

        // Populate options
        setOptions();
    }

    private void setOptions() {
        // Clearing first keeps repeated setupView calls from stacking duplicate buttons.
        rg.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        String options = question.getOptions();
        try {
            JSONArray choices = new JSONArray(options);
            for (int j = 0; j < choices.length(); j++) {
                AppCompatRadioButton option = (AppCompatRadioButton) inflater.inflate(R.layout.question_radio, rg, false);
                option.setText(choices.getString(j));
                // Button ids equal their position in the options array, 0 to n-1.
                option.setId(j);
                rg.addView(option);

                ColorStateList myList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                getResources().getColor(R.color.color_time_red),
                                getResources().getColor(R.color.color_primary_blue)
                        }
                );
                ColorStateList greyList = new ColorStateList(
                        new int[][]{
                                new int[]{-android.R.attr.state_checked},
                                new int[]{android.R.attr.state_checked}
                        },
                        new int[]{
                                getResources().getColor(R.color.light_gray),
                                getResources().getColor(R.color.color_primary_blue)
                        }
                );

                // The error and red unchecked tint appear only for a required question with no
                // value while validation is on. Every iteration resets tvError to the same
                // outcome.
                if (!TextUtils.isEmpty(question.getValue()) || question.getIs_required() != 1 || !addValidation) {
                    tvError.setVisibility(GONE);
                    option.setSupportButtonTintList(greyList);
                } else {
                    tvError.setVisibility(VISIBLE);
                    tvQus.setFocusable(true);
                    option.setSupportButtonTintList(myList);
                }

                String field_value = question.getValue();
                // Matching against the stored value ignores case. With an empty value no button's
                // checked state is touched.
                if (!TextUtils.isEmpty(field_value)) {
                    if (field_value.equalsIgnoreCase(choices.getString(j))) option.setChecked(true);
                    else option.setChecked(false);
                }

                // On read-only screens each button is tinted grey and every button added so far is
                // disabled. By the last iteration that covers the whole group.
                if (mContext instanceof TakeStock_ConfirmActivity ||
                        mContext instanceof ViewRetailerStockSummaryActivity) {
                    option.setSupportButtonTintList(new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked}
                            },
                            new int[]{
                                    getResourceColor(R.color.light_gray),
                            getResourceColor(R.color.light_gray)
                            }
                    ));
                    for (int k = 0; k < rg.getChildCount(); k++) {
                        rg.getChildAt(k).setEnabled(false);
                    }

                    tvQus.setTextColor(ContextCompat.getColor(mContext,R.color.light_gray));
                    option.setTextColor(ContextCompat.getColor(mContext,R.color.light_gray));
                } else {
                    for (int k = 0; k < rg.getChildCount(); k++) {
                        rg.getChildAt(k).setEnabled(true);
                    }
                }

                // Reassigned on every iteration, and the last assignment stays. The stored value
                // is the button text, so it must match an option string for the state to be
                // restored.
                rg.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton selected = findViewById(checkedId);
                    if (selected != null) {
                        question.setValue(selected.getText().toString());
                        tvQus.setFocusable(false);
                        tvQus.setError(null);
                        if (callBackRadioQuestion != null)
                            callBackRadioQuestion.onOptionSelected(question, question.getValue());
                    }
                });
            }

            // && binds tighter than ||, so the group is disabled on the remark screen opened from
            // "my_activity" or on any summary screen. fromScreen must be non-null on the remark
            // screen.
            if (getContext() instanceof TakeStockRemarkActivity && ((TakeStockRemarkActivity) getContext()).fromScreen.equalsIgnoreCase("my_activity") ||
                getContext() instanceof ViewRetailerStockSummaryActivity) {
                for (int k = 0; k < rg.getChildCount(); k++) {
                    rg.getChildAt(k).setEnabled(false);
                }
            }

        } catch (JSONException e) {
            // Malformed options JSON stops population at that point, leaving the group empty or
            // partly filled.
            e.printStackTrace();
        }
    }

}
