package unnamed;

import android.view.View;

/**
 * Actions of a ProductListAdapter3 group header. As a click listener, kind 0 (info icon) hands
 * over to the UI thread, where kind 5 opens the order info band, and kind 1 (group image) opens
 * the group picture.
 */
class GroupHeaderAction implements View.OnClickListener, Runnable {
    final ProductListAdapter3 adapter;
    final ProductListAdapter3.SkuRowHolder holder;
    final String groupId;
    final int kind;

    GroupHeaderAction(ProductListAdapter3 adapter, ProductListAdapter3.SkuRowHolder holder, String groupId, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupId = groupId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ProductListAdapter3.refreshRowOnUi(adapter, holder, groupId, view);
        } else if (kind == 1) {
            ProductListAdapter3.openPicView(adapter, holder, groupId, view);
        }
    }

    @Override
    public void run() {
        if (kind == 5) {
            ProductListAdapter3.openOrderInfo(adapter, holder, groupId);
        }
    }
}
