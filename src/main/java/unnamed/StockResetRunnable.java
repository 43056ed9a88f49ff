package unnamed;

class StockResetRunnable implements Runnable {
    final ProductStockSyncRunnable sync;

    StockResetRunnable(ProductStockSyncRunnable sync) {
        this.sync = sync;
    }

    /**
     * Used when the stock map has no entry for the product. It shows the product's stored values,
     * unconverted.
     */
    public void run() {
        sync.holder.totalView.setText(sync.item.getProduct().getVan_stock());
        sync.holder.loStockView.setText(sync.item.getProduct().getLastOrder());
        sync.holder.dividerView.setText(sync.item.getProduct().getSuggestOrder());
        sync.holder.priceView.setText(sync.item.getProduct().getRetailerStock());
        sync.holder.dsStockView.setText(sync.item.getProduct().getDistributorStock());
    }
}
