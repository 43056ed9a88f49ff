package com.gz.vitalwires;

class SkuDetailClearRunnable implements Runnable {
    final SkuDetailActivity activity;

    SkuDetailClearRunnable(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Clears old custom field views before rebinding. If the container is null, rebinding
        // still happens.
        if (this.activity.customFieldsContainer != null) {
            this.activity.customFieldsContainer.removeAllViews();
        }
        this.activity.bindProductDetails();
    }
}
