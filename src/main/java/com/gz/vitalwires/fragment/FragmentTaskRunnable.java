package com.gz.vitalwires.fragment;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

import unnamed.AccountStatementFragment;
import unnamed.AssociatedCustomersFragment;
import unnamed.RetailerDetailsFragment;

/**
 * Kind picks both the target type and the action: 0 CustomerTargetFragment, 1
 * AccountStatementFragment, 2 AssociatedCustomersFragment, anything else RetailerDetailsFragment.
 */
public final class FragmentTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Any Fragment is accepted here, so a kind that does not match the target fails with
     * ClassCastException only when run.
     */
    public FragmentTaskRunnable(Fragment target, int kind) {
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
                AccountStatementFragment accountStatementFragment = (AccountStatementFragment) this.target;
                AccountStatementFragment.dismissProgress(accountStatementFragment);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when this runs.
                Utils.getInstance().showShortToast(accountStatementFragment.requireContext(), accountStatementFragment.getString(R.string.toastNoNetwork));
                return;
            case 2:
                AssociatedCustomersFragment associatedCustomersFragment = (AssociatedCustomersFragment) this.target;
                AssociatedCustomersFragment.Companion.getOnRetailerAction().invoke(associatedCustomersFragment);
                return;
            default:
                ((RetailerDetailsFragment) this.target).reloadRetailerProfile();
        }
    }
}
