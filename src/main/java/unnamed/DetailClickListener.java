package unnamed;

import android.view.View;

import com.gz.vitalwires.DispatchDetail;

public final class DetailClickListener implements View.OnClickListener {

    public final DispatchViewHolder holder;

    public DetailClickListener(DispatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder's context must be a DispatchDetail, or this cast throws.
        DispatchDetail detail = (DispatchDetail) this.holder.context;
        detail.loadDispatchOrder();
    }
}
