package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.utils.Utils;

public class TextQuestionFragment extends BaseQuestionFragment {
  private EditText input;
  private TextView answer;
  @Override
  public void bindViews() {
    Log.e("checkpoint", "TextQuestionFragment");
    final TextView questionView = (TextView) findView(R.id.tv_question);
    TextView notForInput = (TextView) findView(R.id.tvNotForInput);
    questionView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        questionView.requestFocus();
      }
    });
    // Without element data, only the question's click-to-focus listener is set.
    if (question == null) return;

    // A required question, signalled by 1, gets a trailing asterisk.
    if (question.getIs_required().equals(1)) {
      setQuestionText(question.getName() + " *", R.id.tv_question);
    } else {
      setQuestionText(question.getName(), R.id.tv_question);
    }
    input = (EditText) findView(R.id.et_ques);
    TextView error = (TextView) findView(R.id.tv_error);
    hideView(R.id.tv_error);
    answer = (TextView) findView(R.id.tv_ans);

    // Numeric questions accept signed decimals and get a two-line box with custom margins.
    if (question.isTypeNumber()) {
      input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
          | InputType.TYPE_NUMBER_FLAG_SIGNED);
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(Utils.getInstance().scaleDpToPixels(14),
          Utils.getInstance().convertDpToPixels(8, getResources()),
          Utils.getInstance().scaleDpToPixels(14), 0);
      input.setLines(2);
      input.setSingleLine(false);
      input.setLayoutParams(layoutParams);
    }
    String response = question.getResponse();
    if (!TextUtils.isEmpty(response)) {
      input.setText(response);
    } else {
      input.setText(response);
    }
    // Each flag checks one role list on the element against this app.
    boolean viewAllowed = AppHelpers.matchesAppId(question.getView_allow_roles());
    boolean submitAllowed = AppHelpers.matchesAppId(question.getSubmit_allow_roles());
    boolean editAllowed = AppHelpers.matchesAppId(question.getAllowed_roles());

    // Without view permission, the question, answer and input are all hidden.
    if (!viewAllowed) {
      Log.e("checkpoint", "campaign cannot view question");
      questionView.setVisibility(View.GONE);
      answer.setVisibility(View.GONE);
      input.setVisibility(View.GONE);
    } else {
      // Read-only mode swaps the input for a text answer, with a placeholder when there is no
      // response.
      if (!isEditable) {
        Log.e("checkpoint", "campaign readonly screen - my Activity");
        notForInput.setVisibility(View.GONE);
        questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
        input.setVisibility(View.GONE);
        answer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(question.getResponse())) {
          answer.setText(question.getResponse());
        } else {
          answer.setText(getResources().getString(R.string.empty_response));
        }
      } else {
        input.setVisibility(View.VISIBLE);
        answer.setVisibility(View.GONE);
        input.setEnabled(true);
        input.setTextColor(getResources().getColor(R.color.black));
        questionView.setTextColor(getResources().getColor(R.color.black));
        // The edit screen gates input on the allowed roles, and the submit screen on the submit
        // roles.
        if (!isSubmitMode) {
          Log.e("checkpoint", "campaign edit screen");
          // Disabled questions are greyed, lose their hint and show the not-for-input notice.
          if (!editAllowed) {
            input.setEnabled(false);
            questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
            input.setTextColor(getResources().getColor(R.color.light_gray));
            input.setHint("");
            notForInput.setVisibility(View.VISIBLE);
          }
        } else {
          Log.e("checkpoint", "campaign submit screen");
          if (!submitAllowed) {
            input.setEnabled(false);
            questionView.setTextColor(getResources().getColor(R.color.new_light_grey));
            input.setTextColor(getResources().getColor(R.color.light_gray));
            input.setHint("");
            notForInput.setVisibility(View.VISIBLE);
          }
        }
      }
    }
    // Errors appear only when showErrors is set and the input is still enabled. A missing required
    // answer takes precedence over an invalid one.
    if (TextUtils.isEmpty(question.getResponse())
        && question.getIs_required().equals(1)
        && showErrors && input.isEnabled()) {
      questionView.setError(getString(R.string.mandatoryfield));
      questionView.requestFocus();
      questionView.setFocusable(true);
    } else if (isInvalidInput(question) && showErrors
        && input.getText().toString().length() >= 1 && input.isEnabled()) {
      questionView.setError(getString(R.string.enter_valid_input));
      questionView.requestFocus();
      questionView.setFocusable(true);
    } else {
      questionView.setError(null);
    }
    // Every edit writes the trimmed text back to the element data, so the response always tracks
    // the field.
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
          String cleanText = AppHelpers.getTrimmedText(input);
          question.setResponse(cleanText);
          questionView.setFocusable(false);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
        String cleanText = AppHelpers.getTrimmedText(input);
        question.setResponse(cleanText);
        if (cleanText.length() > 0) {
          answer.setFocusable(false);
        }
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.row_text_question;
  }

}
