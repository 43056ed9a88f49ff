package unnamed;

import android.view.View;

import com.gz.vitalwires.model.Response.Request.ManualDiscountOptions;

class DiscountClickListener implements View.OnClickListener {
    final DiscountOptionsAdapter.DiscountViewHolder holder;
    final ManualDiscountOptions discountOption;

    DiscountClickListener(DiscountOptionsAdapter.DiscountViewHolder holder, ManualDiscountOptions discountOption) {
        this.holder = holder;
        this.discountOption = discountOption;
    }

    /**
     * The adapter's fragment must implement ManualDiscountListener, or a click throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((ManualDiscountListener) holder.adapter.fragment).onDiscountOptionsSelected(discountOption);
    }
}
