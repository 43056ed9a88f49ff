package com.gz.vitalwires;

class PromotionalProductListAdapterTask implements Runnable {
    private final PromotionalProductList list;

    PromotionalProductListAdapterTask(PromotionalProductList list) {
        this.list = list;
    }

    public void run() {
        // Attaches the prepared adapter to the recycler view; view calls belong on the UI thread.
        list.recyclerView.setAdapter(list.adapter);
    }
}
