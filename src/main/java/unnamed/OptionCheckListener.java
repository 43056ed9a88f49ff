package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.OptionsVmBean;

import java.util.ArrayList;
import java.util.List;

class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
    final OptionViewHolder adapter;
    final List options;

    OptionCheckListener(OptionViewHolder adapter1, List options1) {
        adapter = adapter1;
        options = options1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read from the group, not from the checkedId parameter.
        int id = adapter.radioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) adapter.findView(id);
        adapter.elementData.setResponse((String) radioButton.getText());
        // Stays 0 when no option value matches the button text.
        int optionId = 0;
        for (int i = 0; i < options.size(); i++) {
            if (radioButton.getText().toString().equals(((OptionsVmBean) options.get(i)).getValue())) {
                optionId = ((OptionsVmBean) options.get(i)).getId();
                break;
            }
        }
        // Single choice: the stored ids are replaced by a one-element list.
        ArrayList<Integer> optionIds = new ArrayList<>();
        optionIds.add(optionId);
        adapter.elementData.setResponse_selected_option_ids(optionIds);
        adapter.optionsView.setFocusable(false);
        // The callback must be a RunningCampaignsActivity. It receives the chosen option id.
        RunningCampaignsActivity activity = (RunningCampaignsActivity) adapter.callback;
        adapter.elementData.getResponse();
        activity.onElementDataChanged(adapter.elementData, optionId);
    }
}
