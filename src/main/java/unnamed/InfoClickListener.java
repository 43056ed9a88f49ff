/*
 * Row click handler with a fixed kind. Kind 3 passes the adapter, the row's ProductLineItem and
 * the clicked view to CartSchemeAdapter.refreshItem. Any other kind ignores the click.
 */
package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.ProductLineItem;

/**
 * kind picks the cart adapter's click handler for a row's info button.
 */
final class InfoClickListener implements View.OnClickListener {
    final CartSchemeAdapter adapter;
    final ProductLineItem item;
    final int kind;

    InfoClickListener(CartSchemeAdapter adapter, ProductLineItem item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                CartSchemeAdapter.refreshItem(adapter, item, view);
                break;
            default:
                break;
        }
    }
}
