package com.gz.vitalwires.fragment;

import androidx.fragment.app.Fragment;

/**
 * Kind 0 expects a CustomerTargetFragment, 1 an AddContactsFragment, and any other value an
 * ItemFragment. A mismatch fails at the cast.
 */
public final class CustomerItemActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CustomerItemActionRunnable(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ShowProgressKt.showProgress((CustomerTargetFragment) this.target);
                return;
            case 1:
                AddContactsFragment.stopRefreshing((AddContactsFragment) this.target);
                return;
            default:
                ItemFragment.hideLoadMoreProgress((ItemFragment) this.target);
        }
    }
}
