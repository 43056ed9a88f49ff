package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnClickListener {
    public final LifecycleListener callback;

    public DismissCallbackListener(LifecycleListener lifecycleListener) {
        this.callback = lifecycleListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        LifecycleListener callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialogInterface.dismiss();
        callback.onStop();
    }
}
