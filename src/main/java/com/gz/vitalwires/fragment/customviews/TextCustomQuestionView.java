package com.gz.vitalwires.fragment.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;
import com.gz.vitalwires.TakeStock_ConfirmActivity;
import com.gz.vitalwires.ViewRetailerStockSummaryActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.utils.Utils;

/**
 * Free-text or numeric question backed by an EditText. The question's value is kept in sync with
 * the trimmed input.
 */
public class TextCustomQuestionView extends BaseCustomQuestionView {

    private TextView tvQus, tvAns, tvError;

    private EditText etAns;

    public TextCustomQuestionView(Context context) {
        super(context);
        init(context);
    }

    public TextCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextCustomQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.view_custom_text_question, this, true);

        tvQus = findViewById(R.id.tv_question);
        etAns = findViewById(R.id.et_ques);
        tvAns = findViewById(R.id.tv_ans);
        tvError = findViewById(R.id.tv_error);


    }

    @Override
    protected void setupView() {
        if (question == null) return;

        // Numeric questions get a decimal number keyboard and a multi-line box of 2 to 10 lines,
        // at least 47dp tall, with 14dp side and 8dp top margins.
        if (question.isTypeNumber()) {
            etAns.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(Utils.getInstance().convertDpToPixels(14f, getResources()), Utils.getInstance().convertDpToPixels(8f, getResources()), Utils.getInstance().convertDpToPixels(14f, getResources()), 0);
            etAns.setLayoutParams(layoutParams);
            etAns.setLines(6);
            etAns.setMinLines(2);
            etAns.setMaxLines(10);
            etAns.setSingleLine(false);
            etAns.setMinimumHeight(Utils.getInstance().convertDpToPixels(47f, getResources()));
        }

        if (question.getIs_required() == 1) {
            tvQus.setText(question.getField_name() + " *");
        } else {
            tvQus.setText(question.getField_name());
        }
        // Only a non-empty value is copied in, so a blank answer leaves the field's existing text
        // or hint.
        if (!TextUtils.isEmpty(question.getValue())) {
            etAns.setText(question.getValue());
        }
        // The error is shown only when validation was requested, the question is required and the
        // value is empty.
        if (
                TextUtils.isEmpty(question.getValue()) &&
                        question.getIs_required() == 1 &&
                        addValidation) {
            tvError.setVisibility(VISIBLE);
            etAns.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.new_error_edittext));
            tvQus.setFocusable(true);
        } else {
            tvError.setVisibility(GONE);
            etAns.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle));
            tvQus.setError(null);
        }


        // Confirm and summary screens make the answer read-only and grey out both texts.
        if (
                (mContext instanceof TakeStock_ConfirmActivity) ||
                        (mContext instanceof ViewRetailerStockSummaryActivity)
        ) {
            etAns.setEnabled(false);
            tvQus.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            etAns.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
        } else {
            etAns.setEnabled(true);
        }

        etAns.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The value is trimmed, so whitespace-only input is stored as "" and counts as
                // unanswered.
                question.setValue(etAns.getText().toString().trim());
                tvQus.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                question.setValue(etAns.getText().toString().trim());
            }
        });
    }

}
