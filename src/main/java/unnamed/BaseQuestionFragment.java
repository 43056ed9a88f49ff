package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.vm.ElementData;

/**
 * Base of the campaign (VM) question fragments. The host hands over the element with
 * setQuestion; the fragment inflates the layout its subclass names and binds the element in
 * bindViews. Answers are written back into the element's response.
 */
public abstract class BaseQuestionFragment extends Fragment implements View.OnClickListener {

    protected ElementData question;
    /** False shows the stored answer read-only. */
    protected boolean isEditable = true;
    /** True checks the submit roles, false the edit roles. */
    protected boolean isSubmitMode;
    /** Shows the error of a required, unanswered question. */
    protected boolean showErrors;
    protected Context context;
    protected View rootView;

    public abstract int getLayoutId();

    public abstract void bindViews();

    public void setQuestion(ElementData question, boolean isEditable, boolean isSubmitMode, boolean showErrors) {
        this.question = question;
        this.isEditable = isEditable;
        this.isSubmitMode = isSubmitMode;
        this.showErrors = showErrors;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        return rootView;
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void setQuestionText(String text, int id) {
        ((TextView) findView(id)).setText(text);
    }

    public void setErrorText(String text, int id) {
        ((TextView) findView(id)).setText(text);
    }

    public void hideView(int id) {
        findView(id).setVisibility(View.GONE);
    }

    public void hideViews(int... ids) {
        for (int id : ids) {
            findView(id).setVisibility(View.GONE);
        }
    }

    public void showViews(int... ids) {
        for (int id : ids) {
            findView(id).setVisibility(View.VISIBLE);
        }
    }

    public void showBorderError(int id) {
        findView(id).setBackgroundResource(R.drawable.shape_dotted_border_red);
    }

    public void clearBorderError(int id) {
        findView(id).setBackgroundResource(R.drawable.transparent);
    }

    public int getColorCompat(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int messageRes) {
        showMessage(getString(messageRes));
    }

    /** A non-empty answer that does not match the element's validation_pattern. */
    public boolean isInvalidInput(ElementData element) {
        String pattern = element.getValidation_pattern();
        String response = element.getResponse();
        return !TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(response) && !response.matches(pattern);
    }

    @Override
    public void onClick(View view) {
    }
}
