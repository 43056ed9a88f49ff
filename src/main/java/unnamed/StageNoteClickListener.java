package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.DistributorDetailActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersActivity;
import com.gz.vitalwires.utils.Utils;

class StageNoteClickListener implements View.OnClickListener {
    final StageReasonSheet owner;

    StageNoteClickListener(StageReasonSheet sheet) {
        this.owner = sheet;
    }

    @Override
    public void onClick(View view) {
        // Goes on when there is a typed reason that is not blank, or a selected reason. Otherwise
        // a toast asks for a note.
        if (!TextUtils.isEmpty((CharSequence)this.owner.reasonInput.getText().toString().trim()) || this.owner.selectedReason.getValue() != null) {
            // Any host other than RetailersActivity is cast to DistributorDetailActivity, so a
            // third kind of host throws ClassCastException. Both hosts receive the same 103
            // dispatch.
            if (this.owner.getContext() instanceof RetailersActivity) {
                ((RetailersActivity)this.owner.getContext()).controller.requestPermissions(103);
            } else {
                ((DistributorDetailActivity)this.owner.getContext()).dataLoader.requestPermissions(103);
            }

        } else {
            Utils.getInstance().showShortToast(this.owner.getContext(), this.owner.getResources().getString(R.string.text_stage_no_note));
        }
    }
}
