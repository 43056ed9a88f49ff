package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.OptionsVmBean;

import java.util.ArrayList;

/**
 * Selection on a product-backed single-select question: the chosen option's value becomes the
 * question's response, its id the selected option id, and both are reported to the host
 * activity. With nothing selected the saved response is kept.
 */
class ResponseSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SingleSelectVmFragment fragment;
    final String defaultResponse;

    ResponseSpinnerListener(SingleSelectVmFragment fragment, String defaultResponse) {
        this.fragment = fragment;
        this.defaultResponse = defaultResponse;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        OptionsVmBean option = (OptionsVmBean) parent.getItemAtPosition(position);
        fragment.question.setResponse(option.getValue());
        ArrayList<Integer> selectedIds = new ArrayList<>();
        selectedIds.add(option.getId());
        fragment.question.setResponse_selected_option_ids(selectedIds);
        fragment.questionView.setFocusable(false);
        ((RunningCampaignsActivity) fragment.host).onSpinnerResponse(fragment.question, option.getValue(), option.getId());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.question.setResponse(defaultResponse);
    }
}
