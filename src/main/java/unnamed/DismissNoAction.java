package unnamed;

import android.content.DialogInterface;

/**
 * Stateless no-op button listener; one shared instance serves every dialog.
 */
public final class DismissNoAction implements DialogInterface.OnClickListener {
    public static final DismissNoAction INSTANCE = new DismissNoAction();

    private DismissNoAction() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
