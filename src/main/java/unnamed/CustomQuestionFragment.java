package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.customviews.TextCustomQuestionView;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;

/**
 * Base of the custom-field question fragments hosted by the order, payment, stock, contact and
 * day screens. The fragment inflates the layout its subclass names and binds the model in
 * setupViews; answers are written back into the model's value (and path).
 */
public abstract class CustomQuestionFragment extends Fragment implements View.OnClickListener {

    protected CustomQuestionModel question;
    /** The model's field_type, e.g. "date" or "datetime". */
    protected String questionType;
    /** Shows the error of a required, unanswered question. */
    protected boolean showErrors;
    protected View rootView;

    /**
     * Picks the fragment for the model's field_type; a type without a fragment gives null.
     */
    public static CustomQuestionFragment newInstance(CustomQuestionModel question, boolean showErrors) {
        CustomQuestionFragment fragment;
        switch (String.valueOf(question.getField_type())) {
            case "date":
            case "datetime":
                fragment = new DatePickerQuestion();
                break;
            case "image":
                fragment = new CustomImageQuestionFragment();
                break;
            case "multiple_image":
                fragment = new UploadImageQuestionFragment();
                break;
            case "signature":
                fragment = new SignatureFragment();
                break;
            case "select":
                fragment = new SingleSelectFragment();
                break;
            case "string":
            case "text":
            case "numeric":
                fragment = new TextQuestion();
                break;
            default:
                return null;
        }
        fragment.question = question;
        fragment.questionType = question.getField_type();
        fragment.showErrors = showErrors;
        return fragment;
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        setupViews();
        return rootView;
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void setQuestionText(String text, int id) {
        ((TextView) findView(id)).setText(text);
    }

    public void setHintText(String text, int id) {
        ((TextView) findView(id)).setText(text);
    }

    public void showBorderError(int id) {
        findView(id).setBackgroundResource(R.drawable.shape_dotted_border_red);
    }

    public void clearBorderError(int id) {
        findView(id).setBackgroundResource(R.drawable.transparent);
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A string, text or numeric question: the tree's TextCustomQuestionView (the one the product
     * rows and stock summaries show), which writes the trimmed answer into the model's value and,
     * after a refused submit, shows the error of a required question left empty.
     */
    public static class TextQuestion extends CustomQuestionFragment {

        @Override
        public int getLayoutId() {
            return R.layout.view_custom_text_question;
        }

        @Override
        public void setupViews() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            question.setTypeNumber("numeric".equals(questionType));
            question.setValidation(showErrors);
            TextCustomQuestionView view = new TextCustomQuestionView(requireContext());
            view.setQuestion(question);
            rootView = view;
            return view;
        }
    }
}
