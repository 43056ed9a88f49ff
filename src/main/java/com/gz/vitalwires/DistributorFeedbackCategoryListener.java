/*
 * Handles a category pick in the distributor feedback form. It stores the picked position and
 * parses the matching distributor.categoryIds entry into the shared static feedbackType, then
 * shows or hides form sections for that type. Type 1 or 4 shows menuGroup. Type 7 builds the
 * call-state views through setupCallStateViews, and any other type hides them. Types 8 and 9 hide
 * the preview image and SKU selector. A parse failure sets -1 and returns before any view changes.
 */
package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

class DistributorFeedbackCategoryListener implements AdapterView.OnItemSelectedListener {
    final SubmitFeedbackActivity_Distributor distributor;

    DistributorFeedbackCategoryListener(SubmitFeedbackActivity_Distributor submitFeedbackActivity_Distributor) {

        this.distributor = submitFeedbackActivity_Distributor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        // categoryIndex is stored before parsing, so it still updates when the entry cannot be
        // parsed.
        SubmitFeedbackActivity_Distributor.categoryIndex = pos;

        try {
            // For example, "7" gives 7. A non-numeric entry, or a pos past the array end, lands in
            // the catch.
            SubmitFeedbackActivity_Distributor.feedbackType = Integer.parseInt(distributor.categoryIds[pos]);
        } catch (Exception ec) {
            System.out.println(" Parsing  category list into ids exception");
            SubmitFeedbackActivity_Distributor.feedbackType = -1;
        }
        if (SubmitFeedbackActivity_Distributor.feedbackType == -1) {
            return;
        }

        if (SubmitFeedbackActivity_Distributor.feedbackType == 1
                || SubmitFeedbackActivity_Distributor.feedbackType == 4) {
            distributor.menuGroup.setVisibility(View.VISIBLE);
        } else {
            distributor.menuGroup.setVisibility(View.GONE);
        }
        if (SubmitFeedbackActivity_Distributor.feedbackType == 7) {

            SubmitFeedbackActivity_Distributor.setupCallStateViews(distributor);

        } else {
            if (distributor.callStatusLayout
                    != null && distributor.callStatusLayout != null && distributor.datePickerText != null && distributor.datePickerLayout != null && distributor.dateLabel != null && distributor.callStateSpinner != null) {

                distributor.callStatusLayout.setVisibility(View.GONE);
                distributor.datePickerText.setVisibility(View.GONE);
                distributor.datePickerLayout.setVisibility(View.GONE);
                distributor.dateLabel.setVisibility(View.GONE);
                distributor.callStateSpinner.setVisibility(View.GONE);
                distributor.callStateLabel.setVisibility(View.GONE);
            }
        }

        if (SubmitFeedbackActivity_Distributor.feedbackType != 8 &&
                SubmitFeedbackActivity_Distributor.feedbackType != 9) {
            distributor.previewImage.setVisibility(View.VISIBLE);
            distributor.skuSelectorView.setVisibility(View.VISIBLE);
        } else {
            distributor.showVisibility(new int[]{R.id.rlUpload});
            distributor.previewImage.setVisibility(View.GONE);
            distributor.skuSelectorView.setVisibility(View.GONE);
        }

    }

    /**
     * With nothing selected, feedbackType and categoryIndex keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
