package com.gz.vitalwires.fragment.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

/**
 * Base for one rendered custom question; subclasses draw it in setupView from question and
 * addValidation.
 */
public abstract class BaseCustomQuestionView extends LinearLayout {

    protected CustomQuestionModel question;
    protected boolean addValidation;
    protected Context mContext;

    protected int getResourceColor(int color){
        return ContextCompat.getColor(mContext, color);
    }

    public BaseCustomQuestionView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Both fields are set before setupView runs, so subclasses can read them; each call rebuilds
     * the view for the given, non-null model.
     */
    public void setQuestion(CustomQuestionModel question) {
        this.question = question;
        addValidation = question.getValidation();
        setupView();
    }

    protected abstract void setupView();

    public BaseCustomQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public BaseCustomQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }
}
