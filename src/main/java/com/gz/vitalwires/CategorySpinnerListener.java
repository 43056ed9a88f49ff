package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles the feedback category spinner. The choice goes into static fields of
 * SubmitFeedback_Promoter, and sections are shown or hidden to suit it.
 */
class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final SubmitFeedback_Promoter promoter;

    CategorySpinnerListener(SubmitFeedback_Promoter promoter) {
        this.promoter = promoter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        SubmitFeedback_Promoter.selectedCategoryPosition = i;
        try {
            // A non-numeric id or a position past categoryIds sets -1. The catch covers both
            // cases.
            SubmitFeedback_Promoter.selectedCategoryId = Integer.parseInt(promoter.categoryIds[i]);
        } catch (Exception e) {
            System.out.println(" Parsing  category list into ids exception");
            SubmitFeedback_Promoter.selectedCategoryId = -1;
        }
        // With id -1 no visibility is changed.
        if (SubmitFeedback_Promoter.selectedCategoryId == -1) {
            return;
        }
        // Only categories 1 and 4 show the detail layout.
        if (SubmitFeedback_Promoter.selectedCategoryId == 1 || SubmitFeedback_Promoter.selectedCategoryId == 4) {
            promoter.categoryDetailLayout.setVisibility(View.VISIBLE);
        } else {
            promoter.categoryDetailLayout.setVisibility(View.GONE);
        }
        // Category 7 shows the extra fields. Other categories hide them only when those views
        // exist.
        if (SubmitFeedback_Promoter.selectedCategoryId == 7) {
            SubmitFeedback_Promoter.showExtraFields(promoter);
        } else if (!(promoter.extraFieldLayout == null || promoter.extraFieldLayout == null || promoter.extraFieldLabel == null || promoter.extraFieldInput == null || promoter.extraFieldHint == null || promoter.extraFieldDivider == null)) {
            promoter.extraFieldLayout.setVisibility(View.GONE);
            promoter.extraFieldLabel.setVisibility(View.GONE);
            promoter.extraFieldInput.setVisibility(View.GONE);
            promoter.extraFieldHint.setVisibility(View.GONE);
            promoter.extraFieldDivider.setVisibility(View.GONE);
            promoter.extraFieldContainer.setVisibility(View.GONE);
        }
        // Categories 8 and 9 show the upload row and hide remarks. The return keeps the remarks
        // from being shown again below.
        if (SubmitFeedback_Promoter.selectedCategoryId == 8 || SubmitFeedback_Promoter.selectedCategoryId == 9) {
            promoter.showVisibility(new int[]{R.id.rlUpload});
            promoter.remarksLayout.setVisibility(View.GONE);
            promoter.remarksInput.setVisibility(View.GONE);
            return;
        }
        promoter.remarksLayout.setVisibility(View.VISIBLE);
        promoter.remarksInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
