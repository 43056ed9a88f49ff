package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen feedback category. It stores the index and the numeric id in static fields
 * and shows or hides form sections.
 */
class SubmitFeedbackItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final SubmitFeedbackActivity activity;

    SubmitFeedbackItemSelectedListener(SubmitFeedbackActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        SubmitFeedbackActivity.categoryIndex = i;
        // An id that won't parse, or an index past categoryIds, sets feedbackType to -1. After
        // that, only the title check just below runs.
        try {
            SubmitFeedbackActivity.feedbackType = Integer.parseInt(activity.categoryIds[i]);
        } catch (Exception e) {
            System.out.println(" Parsing  category list into ids exception");
            SubmitFeedbackActivity.feedbackType = -1;
        }
        // Promotion and competition titles hide the product row, even when the id failed to parse.
        if (!activity.categoryTitles[i].equalsIgnoreCase("Retailer's Feedback") && (activity.categoryTitles[i].equalsIgnoreCase("Promotion activities") || activity.categoryTitles[i].equalsIgnoreCase("Competition activation") || activity.categoryTitles[i].equalsIgnoreCase("Competition Branding"))) {
            activity.productRow.setVisibility(View.GONE);
        }
        if (SubmitFeedbackActivity.feedbackType != -1) {
            // Types 1 and 4 show the menu group; every other valid type hides it.
            if (SubmitFeedbackActivity.feedbackType == 1 || SubmitFeedbackActivity.feedbackType == 4) {
                activity.menuGroup.setVisibility(View.VISIBLE);
            } else {
                activity.menuGroup.setVisibility(View.GONE);
            }
            // Type 7 rebuilds the views. Any other type hides the call-status and date controls,
            // but only when all of the checked views exist.
            if (SubmitFeedbackActivity.feedbackType == 7) {
                SubmitFeedbackActivity.initViews(activity);
            } else if (!(activity.callStatusLayout == null || activity.callStatusLayout == null || activity.dateView == null || activity.datePickerLayout == null || activity.dateLabelView == null || activity.callStateSpinner == null)) {
                activity.callStatusLayout.setVisibility(View.GONE);
                activity.dateView.setVisibility(View.GONE);
                activity.datePickerLayout.setVisibility(View.GONE);
                activity.dateLabelView.setVisibility(View.GONE);
                activity.callStateSpinner.setVisibility(View.GONE);
                activity.callStateLabel.setVisibility(View.GONE);
            }
            // Types 8 and 9 show the upload area with no product row. Other types show the preview
            // image and the product row.
            if (SubmitFeedbackActivity.feedbackType == 8 || SubmitFeedbackActivity.feedbackType == 9) {
                activity.showVisibility(new int[]{R.id.rlUpload});
                activity.productRow.setVisibility(View.GONE);
            } else {
                activity.previewImage.setVisibility(View.VISIBLE);
                activity.productRow.setVisibility(View.VISIBLE);
            }
            // Repeated here because the branch above can make the product row visible again.
            if (!activity.categoryTitles[i].equalsIgnoreCase("Retailer's Feedback") && (activity.categoryTitles[i].equalsIgnoreCase("Promotion activities") || activity.categoryTitles[i].equalsIgnoreCase("Competition activation") || activity.categoryTitles[i].equalsIgnoreCase("Competition Branding"))) {
                activity.productRow.setVisibility(View.GONE);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
