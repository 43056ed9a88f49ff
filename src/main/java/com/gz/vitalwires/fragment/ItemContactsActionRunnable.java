package com.gz.vitalwires.fragment;

import androidx.fragment.app.Fragment;

import unnamed.AssociatedCustomersFragment;
import unnamed.RetailerDetailsFragment;

/**
 * Kind 0 expects an ItemFragment, 1 an AddContactsFragment, 2 an AssociatedCustomersFragment, and
 * any other value a RetailerDetailsFragment.
 */
public final class ItemContactsActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Any Fragment is accepted, so the kind and target pairing is checked only by the cast at run
     * time.
     */
    public ItemContactsActionRunnable(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GetRetailersCoroutine.INSTANCE.runUiUpdate((ItemFragment) this.target);
                return;
            case 1:
                AddContactsFragment.refreshContacts((AddContactsFragment)
                        this.target);
                return;
            case 2:
                AssociatedCustomersFragment.Companion.getShowNoCustomers().invoke((AssociatedCustomersFragment) this.target);
                return;
            default:
                ((RetailerDetailsFragment) this.target).fetchRetailerExtraFields();
        }
    }
}
