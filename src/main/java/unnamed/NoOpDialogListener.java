package unnamed;

import android.content.DialogInterface;

/**
 * Stateless listener shared through INSTANCE; the private constructor keeps it to that single
 * object.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    private NoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        // The click takes no action.
    }
}
