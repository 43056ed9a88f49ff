package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the bound order's remarks in step with the remarks field, so typed text survives the row
 * being rebound.
 */
class RemarksWatcher implements TextWatcher {
    final SummaryViewHolder holder;

    RemarksWatcher(SummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (holder.order != null) {
            holder.order.setRemarks(s.toString());
        }
    }
}
