package unnamed;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final DispatchProductViewHolder holder;

    ClickForwarder(DispatchProductViewHolder dispatchProductViewHolder) {
        this.holder = dispatchProductViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click on this view runs the product image's click handler.
        this.holder.productImage.callOnClick();
    }
}
