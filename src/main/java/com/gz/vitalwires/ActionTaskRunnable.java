package com.gz.vitalwires;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

/**
 * caseId 0 hides the schedule list progress bar; any other value reloads customers.
 */
public final class ActionTaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public ActionTaskRunnable(final Object o, final int caseId) {
        this.caseId = caseId;
        this.target = o;
    }

    public final void run() {
        switch (this.caseId) {
            case 0: {
                ((MyScheduledListActivity) this.target).binding.progressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                // For every non-zero caseId, target must be a CustomerSelectionActivity.
                final CustomerSelectionActivity target = (CustomerSelectionActivity) this.target;
                final int defaultCode = CustomerSelectionActivity.NO_VALUE;
                Intrinsics.checkNotNullParameter((Object) target, "this$0");
                target.loadCustomers();
                return;
            }
        }
    }
}
