package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.OrderPriceDialogFragment;

/**
 * Gives the bottom sheet rounded corners once the dialog is shown.
 */
public final  class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final Fragment totalOpportunityValueFragment;

    public BottomSheetShowListener(Fragment totalOpportunityValueFragment) {
        this.totalOpportunityValueFragment = totalOpportunityValueFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Fragment fragment = totalOpportunityValueFragment;
        OrderPriceDialogFragment.Companion totalOpportunityValueFragment = OrderPriceDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The listener must be attached to a BottomSheetDialog; any other dialog fails this cast.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // If the sheet container is absent, the background is left as is. requireContext throws if
        // the fragment is no longer attached.
        if (frameLayout != null) {
            frameLayout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_rounded_bottom_sheet));
        }
    }
}
