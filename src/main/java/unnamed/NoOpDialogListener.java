package unnamed;

import android.content.DialogInterface;

import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;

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
        // Only reads the activity's static value; the click takes no further action.
        int zeroValue = TourVisitActivity_kotlin.ZERO_VALUE;
    }
}
