package unnamed;

import android.view.View;

import com.gz.vitalwires.DispatchDetail;

public final class DetailClickListener implements View.OnClickListener {

    public final DispatchAdapter$ViewHolder holder;

    public DetailClickListener(DispatchAdapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's host must be a DispatchDetail, or this cast throws.
        DispatchDetail detail = (DispatchDetail) this.holder.this$0.host;
        detail.loadDispatchOrder();
    }
}
