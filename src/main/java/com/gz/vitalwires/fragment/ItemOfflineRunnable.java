package com.gz.vitalwires.fragment;

import androidx.fragment.app.Fragment;

import unnamed.AssociatedCustomersFragment;

/**
 * Kind 0 expects an ItemFragment. Any other kind expects an AssociatedCustomersFragment, or the
 * cast throws when run.
 */
public final class ItemOfflineRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ItemOfflineRunnable(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GetRetailersOfflineCoroutine.INSTANCE.runUiUpdate((ItemFragment) this.target);
                return;
            default:
                AssociatedCustomersFragment.Companion.getStartRefresh().invoke((AssociatedCustomersFragment) this.target);
        }
    }
}
