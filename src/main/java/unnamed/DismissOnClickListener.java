package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public final LifecycleListener callback;

    public DismissOnClickListener(LifecycleListener lifecycleListener) {
        callback = lifecycleListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {

        // Throws before dismissing when the callback is null. Otherwise the dialog is dismissed
        // before onStart runs.
        Intrinsics.checkNotNullParameter(this.callback, "$callback");
        dialogInterface.dismiss();
        this.callback.onStart();

    }

}
