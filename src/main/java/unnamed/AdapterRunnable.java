package unnamed;

/**
 * UI-thread task for the cart adapter; kind picks the adapter method it runs.
 */
final class AdapterRunnable implements Runnable {
    final CartSchemeAdapter adapter;
    final int kind;

    AdapterRunnable(CartSchemeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                CartSchemeAdapter.restoreInputFocus(adapter);
                break;
            case 8:
                adapter.updateTotals();
                break;
            default:
                break;
        }
    }
}
