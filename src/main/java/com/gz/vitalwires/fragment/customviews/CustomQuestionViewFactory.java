package com.gz.vitalwires.fragment.customviews;

import android.content.Context;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

public class CustomQuestionViewFactory {
    /**
     * field_type must be non-null and one of the cases below; any other value leaves the view
     * null, and setQuestion then throws NullPointerException.
     */
    public static BaseCustomQuestionView create(Context context, CustomQuestionModel question) {
        BaseCustomQuestionView baseCustomQuestionView = null;
        switch (question.getField_type()) {
            case "checkbox":
                baseCustomQuestionView = new CheckboxCustomQuestionView(context);
                break;
            case "numeric":
                // The numeric flag is set on the model before setQuestion below builds the view,
                // so the text view sees it from the start.
                question.setTypeNumber(true);
                baseCustomQuestionView = new TextCustomQuestionView(context);
                break;
            case "string":
                question.setTypeNumber(false);
                baseCustomQuestionView = new TextCustomQuestionView(context);
                break;
            case "date":
            // Date and datetime fields share one view.
            case "datetime":
                baseCustomQuestionView = new DateTimeCustomQuestionView(context);
                // Set before setQuestion below builds the view: "datetime" adds the time step.
                ((DateTimeCustomQuestionView) baseCustomQuestionView).setFieldType(question.getField_type());
                break;
            case "select":
                baseCustomQuestionView = new SingleSelectCustomQuestionView(context);
                break;
            case "radio":
                baseCustomQuestionView = new RadioCustomQuestionView(context);
                break;
            case "image":
                baseCustomQuestionView = new ImageCustomQuestionView(context);
                // The upload listener is attached only when the context implements it, and before
                // setQuestion builds the view.
                if(context instanceof ImageCustomQuestionView.ImageUploadListener){
                    ((ImageCustomQuestionView) baseCustomQuestionView).setActionListener((ImageCustomQuestionView.ImageUploadListener) context);
                }
                break;
            case "signature":
               baseCustomQuestionView = new SignatureCustomQuestionView(context);
               break;
        }

        baseCustomQuestionView.setQuestion(question);
        return baseCustomQuestionView;
    }
}
