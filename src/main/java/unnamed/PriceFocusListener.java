package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.ProductLineItem;

/**
 * Marks the row's product in selectedIds while its price field has focus, so the price watcher
 * acts only on edits the user makes there.
 */
final class PriceFocusListener implements View.OnFocusChangeListener {
    final CartSchemeAdapter adapter;
    final ProductLineItem item;

    PriceFocusListener(CartSchemeAdapter adapter, ProductLineItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            adapter.selectedIds.add(item.getProduct().getId());
        } else {
            adapter.selectedIds.remove(item.getProduct().getId());
        }
    }
}
