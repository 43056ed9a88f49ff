package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.R;

/** Dialog set-up shared by bottom sheets. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** Stretches the sheet to the full height and opens it fully expanded. */
    public static void setupFullScreen(BottomSheetDialog dialog) {
        View sheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheet.setLayoutParams(params);
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
