package unnamed;

import android.view.View;

/**
 * Closes the reason sheet and reopens stage selection for the same retailer and current stage.
 */
class DialogReopenClickListener implements View.OnClickListener {
    final StageReasonSheet sheet;

    DialogReopenClickListener(StageReasonSheet stageReasonSheet) {
        this.sheet = stageReasonSheet;
    }

    @Override
    public void onClick(View v) {
        this.sheet.getDialog().dismiss();
        DialogLauncher.newStageDialog(this.sheet.retailerId, this.sheet.currentStageId, this.sheet.stages, this.sheet.retailerName, "dialog_stage", this.sheet.retailer).show(this.sheet.getFragmentManager(), "");
    }
}
