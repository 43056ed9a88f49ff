/*
 * Holds the adapter, row holder and line item captured when the row was bound, and on a click
 * passes them with the clicked view to CartSchemeAdapter.openSkuDetail.
 */
package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.ProductLineItem;

/**
 * kind picks the cart adapter's click handler for a row's product image.
 */
final class ProductImageClickListener implements View.OnClickListener {
    final CartSchemeAdapter adapter;
    final CartSchemeAdapter.ChildViewHolder holder;
    final ProductLineItem item;
    final int kind;

    ProductImageClickListener(CartSchemeAdapter adapter, CartSchemeAdapter.ChildViewHolder holder, ProductLineItem item, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 falls to default, and the click is dropped.
        switch (kind) {
            case 0:
                CartSchemeAdapter.openSkuDetail(adapter, holder, item, view);
                break;
            default:
                break;
        }
    }
}
