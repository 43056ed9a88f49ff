package com.gz.vitalwires;

import android.util.Log;

import com.gz.vitalwires.model.Response.vm.ElementData;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Runnable that adds or removes the dependent questions tied to elementData when option optionId
 * changes. It edits activity.campaignData in place and does nothing unless the activity is in
 * preview or read-only mode.
 */
class DependentQuestionUpdater implements Runnable{

    final RunningCampaignsActivity activity;
    final ElementData elementData;
    final int optionId;

    DependentQuestionUpdater(RunningCampaignsActivity activity, ElementData elementData , int optionId){
        this.activity=activity;
        this.elementData=elementData;
        this.optionId=optionId;
    }

    @Override
    public void run() {

        /** Apply Strict mode dependent questions */
        if (activity.isStrictMode) {
            // In strict mode, dependent questions change only in preview or read-only mode;
            // otherwise run() just logs.
            if (activity.isPreview || activity.isReadOnly) {
                if (activity.dependentQuestions != null) {
                    // Counts the questions inserted in this run, so each new one goes after the
                    // previous one instead of straight after elementData.
                    int counter = 0;
                    for (int i = 0; i < activity.dependentQuestions.size(); i++) {
                        // Entries with a null dependent question id are skipped.
                        if (activity.dependentQuestions.get(i).getDependent_question_id() != null) {
                            if (activity.dependentQuestions.get(i).getDependent_question_id().equals(elementData.getId())) {
                                // Matching option: show the dependent question if it is not in the
                                // group yet. Any other option of the same element leads to the
                                // hide check in the else branch.
                                if (optionId == activity.dependentQuestions.get(i).getDependent_option_id()) {

                                    // Stays 0 when no group contains elementData, so group 0 is
                                    // then used.
                                    int position = 0;
                                    for (int j = 0; j < activity.campaignData.getElement().size(); j++) {
                                        if (activity.campaignData.getElement().get(j).getElement().contains(elementData)) {
                                            position = j;
                                            break;
                                        }
                                    }

                                    // A question already in the group is never added twice, and
                                    // counter only advances on a real insert.
                                    if (!activity.campaignData.getElement().get(position).getElement().contains(activity.dependentQuestions.get(i))) {
                                        counter++;

                                        // Example: elementData at index 4 and counter 2 gives
                                        // index 6. If elementData is missing from the group,
                                        // indexOf returns -1 and inserts start at counter - 1.
                                        final int index = activity.campaignData.getElement().get(position).getElement().indexOf(elementData) + counter;
                                        // An index equal to size appends. A larger index would
                                        // make List.add throw, so that case appends at the end
                                        // instead.
                                        if (index <= activity.campaignData.getElement().get(position).getElement().size()) {
                                            Objects.requireNonNull(activity).campaignData.getElement().get(position).getElement().add(index, activity.dependentQuestions.get(i));
                                        } else {
                                            Objects.requireNonNull(activity).campaignData.getElement().get(position).getElement().add(activity.campaignData.getElement().get(position).getElement().size(), activity.dependentQuestions.get(i));
                                        }
                                        // The group's response is cleared after every insert.
                                        activity.campaignData.getElement().get(position).setResponse("");

                                        // The list is redrawn after every insert.
                                        activity.refreshElements(activity.campaignData);
                                    }

                                } else {
                                    // A different option of the same element was chosen; hide the
                                    // dependent question if its option is no longer selected.
                                    int position = 0;
                                    for (int j = 0; j < activity.campaignData.getElement().size(); j++) {
                                        if (activity.campaignData.getElement().get(j).getElement().contains(elementData)) {
                                            position = j;
                                            break;
                                        }
                                    }
                                    // Only acts when the dependent question is currently in the
                                    // group.
                                    if (activity.campaignData.getElement().get(position).getElement().contains(activity.dependentQuestions.get(i))) {

                                        {
                                            {
                                                // For input type 3 the selection may exist only as a
                                                // JSON array in the response, so the ids are rebuilt
                                                // from it when needed.
                                                if (elementData.getQuestion_input_type() == 3) {
                                                    try {

                                                        Boolean isContained = false;
                                                        ArrayList<Integer> demoIDs = new ArrayList<>();
                                                        ArrayList<Integer> responseIDs = elementData.getResponse_selected_option_ids();

                                                        // Fills the list returned by
                                                        // getResponse_selected_option_ids with the ids of
                                                        // params whose value appears in the JSON response.
                                                        // Malformed JSON ends in the catch below.
                                                        if (activity.isStrictMode && responseIDs.isEmpty()) {
                                                            for (int k = 0; k < elementData.getParams().size(); k++) {
                                                                // The response is parsed again for every param.
                                                                JSONArray array = new JSONArray(elementData.getResponse());
                                                                for (int b = 0; b < array.length(); b++) {

                                                                    if (elementData.getParams().get(k).getValue().equals(array.get(b))) {
                                                                        responseIDs.add(elementData.getParams().get(k).getId());
                                                                        Objects.requireNonNull(activity);
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        if (responseIDs != null) {
                                                            for (int k = 0; k < responseIDs.size(); k++) {
                                                                if (responseIDs.get(k) == activity.dependentQuestions.get(i).getDependent_option_id()) {
                                                                    isContained = true;
                                                                    break;
                                                                }

                                                            }

                                                        }
                                                        // applyDependentOption runs, and the list is
                                                        // redrawn, only when the dependent option is not
                                                        // among the selections.
                                                        if (!isContained) {
                                                            RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                            activity.refreshElements(activity.campaignData);
                                                        }
                                                    } catch (Exception e) {
                                                        // Any failure, such as bad JSON or a null id list,
                                                        // is handled as if the option were not selected.
                                                        e.printStackTrace();
                                                        RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                        activity.refreshElements(activity.campaignData);
                                                    }
                                                } else {
                                                    // For other input types the selected-id list is used
                                                    // as is and must not be null.
                                                    if (!elementData.getResponse_selected_option_ids().contains(activity.dependentQuestions.get(i).getDependent_option_id())) {
                                                        RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                        activity.refreshElements(activity.campaignData);
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                            }

                        }

                        // Logging only; it has no effect on the update.
                        if (i == (activity.dependentQuestions.size() - 1)) {
                            Log.e("checkpoint", "last item");
                        }
                        Log.e("checkpoint", "originalElementList position: " + i);
                    }
                }
            }
        }
        /**Apply Non-strict mode dependent questions*/
        else {
            // Mirrors the strict branch, but also clears the dependent question's own answer
            // before inserting it and never rebuilds ids from the JSON response.
            if (activity.isPreview || activity.isReadOnly) {
                if (activity.dependentQuestions != null) {
                    int counter = 0;
                    for (int i = 0; i < activity.dependentQuestions.size(); i++) {
                        if (activity.dependentQuestions.get(i).getDependent_question_id() != null) {
                            if (activity.dependentQuestions.get(i).getDependent_question_id().equals(elementData.getId())) {
                                if (optionId == activity.dependentQuestions.get(i).getDependent_option_id()) {
                                    int position = 0;
                                    for (int j = 0; j < activity.campaignData.getElement().size(); j++) {
                                        if (activity.campaignData.getElement().get(j).getElement().contains(elementData)) {
                                            position = j;
                                            break;
                                        }
                                    }

                                    if (!activity.campaignData.getElement().get(position).getElement().contains(activity.dependentQuestions.get(i))) {

                                        counter++;

                                        final int index = activity.campaignData.getElement().get(position).getElement().indexOf(elementData) + counter;

                                        if (index <= activity.campaignData.getElement().get(position).getElement().size()) {

                                            // Cleared so that a question inserted again starts
                                            // without its earlier answer.
                                            activity.dependentQuestions.get(i).setResponse("");
                                            activity.campaignData.getElement().get(position).getElement().add(index, activity.dependentQuestions.get(i));
                                        } else {
                                            activity.dependentQuestions.get(i).setResponse("");
                                            activity.campaignData.getElement().get(position).getElement().add(activity.campaignData.getElement().get(position).getElement().size(), activity.dependentQuestions.get(i));
                                        }

                                        activity.campaignData.getElement().get(position).setResponse("");

                                        activity.refreshElements(activity.campaignData);
                                    }

                                } else {
                                    int position = 0;

                                    for (int j = 0; j < activity.campaignData.getElement().size(); j++) {
                                        if (activity.campaignData.getElement().get(j).getElement().contains(elementData)) {
                                            position = j;
                                            break;
                                        }
                                    }
                                    if (activity.campaignData.getElement().get(position).getElement().contains(activity.dependentQuestions.get(i))) {
                                        if (elementData.getQuestion_input_type() == 3) {
                                            try {

                                                Boolean isContained = false;
                                                ArrayList<Integer> demoIDs = new ArrayList<>();
                                                ArrayList<Integer> responseIDs = elementData.getResponse_selected_option_ids();
                                                // There is no JSON fallback here; a null list counts
                                                // as nothing selected.
                                                if (responseIDs != null) {
                                                    for (int k = 0; k < responseIDs.size(); k++) {
                                                        if (responseIDs.get(k) == activity.dependentQuestions.get(i).getDependent_option_id()) {
                                                            isContained = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (!isContained) {
                                                    RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                    activity.refreshElements(activity.campaignData);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                activity.refreshElements(activity.campaignData);
                                            }
                                        } else {
                                            if (!elementData.getResponse_selected_option_ids().contains(activity.dependentQuestions.get(i).getDependent_option_id())) {
                                                RunningCampaignsActivity.applyDependentOption(activity, activity.campaignData.getElement().get(position).getElement(), elementData, activity.dependentQuestions.get(i).getDependent_option_id());
                                                activity.refreshElements(activity.campaignData);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        Log.e("checkpoint", "originalElementList position: " + i);
                        if (i == (activity.dependentQuestions.size() - 1)) {
                            Log.e("checkpoint", "last item");
                        }
                    }

                }
            }

        }
        // Reached in every mode, including when no update was made.
        Log.e("checkpoint", "end");
        Log.e("checkpoint", "end thread");
    }

}
