package unnamed;

import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.RunningCampaignsActivity;
import com.gz.vitalwires.dao.OptionsVmBean;

import java.util.ArrayList;
import java.util.List;

 class CampaignOptionsListener implements CompoundButton.OnCheckedChangeListener {
    final List options;
    final CampaignOptionsAdapter adapter;
    final ArrayList selectedValues;
    final CheckBox checkBox;
    CampaignOptionsListener(CampaignOptionsAdapter adapter1, ArrayList selectedValues1, CheckBox checkBox1, List options1) {
        adapter = adapter1;
        selectedValues = selectedValues1;
        checkBox = checkBox1;
        options = options1;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // loggedIn is cleared on every change, whether checked or unchecked.
        AppController.loggedIn = Boolean.FALSE;
        // Stays 0 when no option value matches the checkbox text.
        int optionId = 0;
        if (!isChecked) {
            for (int i = 0; i < options.size(); i++) {
                if (checkBox.getText().toString().equals(((OptionsVmBean) options.get(i)).getValue())) {
                    optionId = ((OptionsVmBean) options.get(i)).getId();
                    break;
                }
            }
            // The id is first made present once in a fresh list and then removed. So the stored
            // ids never contain it afterwards. Example: [4, 7] with 7 unchecked gives [4].
            ArrayList<Integer> optionIds = new ArrayList<>();
            if (adapter.elementData.getResponse_selected_option_ids() != null) {
                optionIds.addAll(adapter.elementData.getResponse_selected_option_ids());
                if (!optionIds.contains(optionId)) {
                    optionIds.add(optionId);
                }
            } else {
                optionIds.add(optionId);
            }

            adapter.elementData.setResponse_selected_option_ids(optionIds);
            ArrayList<Integer> ids = adapter.elementData.getResponse_selected_option_ids();
            // Casting to Integer selects remove(Object), which removes by value and not by index.
            ids.remove((Integer) optionId);
            adapter.elementData.setResponse_selected_option_ids(ids);
            selectedValues.remove(checkBox.getText().toString());
            // After an uncheck the activity is notified with option id 0.
            CampaignOptionsAdapter.updateSelectedValues(adapter, selectedValues);
            ((RunningCampaignsActivity) adapter.callback).onElementDataChanged(adapter.elementData, 0);
        } else {
            Log.e("checkpoint", "onCheckedChanged isChecked fist");
            // Nothing stops the same text being added more than once.
            selectedValues.add(checkBox.getText().toString());
            CampaignOptionsAdapter.updateSelectedValues(adapter, selectedValues);
            adapter.handleOptionChecked(checkBox, options);
        }
    }
}
