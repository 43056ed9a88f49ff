package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.gz.vitalwires.OrderSummaryViewTypeActivity;

/**
 * Delayed screen change. type picks the case, and activity must be the type that case casts it to.
 */
public final class DelayedIntentRunnable implements Runnable {
    public final Activity activity;
    public final DialogInterface dialog;
    public final Intent intent;
    public final int type;

    public DelayedIntentRunnable(Activity activity, DialogInterface dialog, Intent intent, int type) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                // Closes the progress and the dialog, then replaces the order summary with the
                // next screen.
                ((OrderSummaryViewTypeActivity) this.activity).hideProgressDialog();
                this.dialog.dismiss();
                this.activity.startActivity(this.intent);
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
