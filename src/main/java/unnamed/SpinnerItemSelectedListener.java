package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.OptionsVmBean;
import com.gz.vitalwires.model.Response.vm.ElementData;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the chosen spinner entry into the question's element data and reports it to the host
 * activity.
 */
class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SingleSelectVmFragment question;
    final String defaultResponse;
    final List options;

    SpinnerItemSelectedListener(SingleSelectVmFragment question, List options, String defaultResponse) {
        this.question = question;
        this.options = options;
        this.defaultResponse = defaultResponse;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int sel_id = 0;
        // Row 0 is drawn grey, like a placeholder.
        if (position == 0)
            ((TextView) parent.getChildAt(0)).setTextColor(question.getResources().getColor(R.color.newgrey));
        if (!question.spinner.isEnabled()) {
            try {
                ((TextView) question.spinner.getSelectedView()).setTextColor(question.getResources().getColor(R.color.newgrey));
            } catch (Exception e) {
            }
        }
        String value = (String) question.spinner.getItemAtPosition(position);
        // The "Select" entry is stored as an empty response and leaves the question focusable.
        if (value.equals("Select")) {
            value = "";
        } else {
            question.questionView.setFocusable(false);
        }
        question.question.setResponse(value);
        // When no option matches, sel_id stays 0 and a list holding only 0 is still recorded.
        for (int i = 0; i < this.options.size(); i++) {
            if (value.equals(((OptionsVmBean) this.options.get(i)).getValue())) {
                sel_id = ((OptionsVmBean) this.options.get(i)).getId();
                break;
            }
        }
        ArrayList<Integer> sel_list = new ArrayList<>();
        sel_list.add(Integer.valueOf(sel_id));
        question.question.setResponse_selected_option_ids(sel_list);
        Log.e("checkpoint", "setOnItemSelectedListener");
        ElementData elementData = question.question;
        ((RunningCampaignsActivity) question.host).onSpinnerResponse(elementData, value, sel_id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        question.question.setResponse(this.defaultResponse);
        question.questionView.setFocusable(false);
    }
}
