package unnamed;

import android.content.DialogInterface;

public final class AttendanceDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog; the private constructor keeps it the
     * only one.
     */
    public static final AttendanceDialogClickListener INSTANCE;

    static {
        AttendanceDialogClickListener listener = new AttendanceDialogClickListener();
        INSTANCE = listener;
    }

    private AttendanceDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
