package unnamed;

class ItemLoadFinisher implements Runnable {
    final ItemLoadRunnable runnable;

    ItemLoadFinisher(ItemLoadRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Runs on the UI thread. Both items and selectedItems are replaced with displayItems before
     * the loader restarts; refresh decides which list callback fires.
     */
    public void run() {
        runnable.adapter.items.clear();
        runnable.adapter.selectedItems.clear();
        runnable.adapter.items.addAll(runnable.adapter.displayItems);
        runnable.adapter.selectedItems.addAll(runnable.adapter.displayItems);
        CartSchemeAdapter.restartLoader(runnable.adapter, runnable.adapter.displayItems);
        if (runnable.adapter.dialog2 != null)
            runnable.adapter.dialog2.dismiss();
        if (!runnable.refresh)
            runnable.adapter.listView.onListLoaded();
        else
            runnable.adapter.listView.onListRefreshed();
    }
}
