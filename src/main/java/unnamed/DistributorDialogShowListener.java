package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.DistributorSelectionDialogFragment;

/**
 * Runs once the dialog is shown and the bottom sheet view exists, so its background can be
 * replaced.
 */
public final class DistributorDialogShowListener implements DialogInterface.OnShowListener {
    public final DistributorSelectionDialogFragment fragment;

    public DistributorDialogShowListener(DistributorSelectionDialogFragment distributorSelectionDialogFragment) {
        this.fragment = distributorSelectionDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Fragment distributorSelectionDialogFragment = this.fragment;
        int i = DistributorSelectionDialogFragment.defaultMode;
        Intrinsics.checkNotNullParameter(distributorSelectionDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // Works only for BottomSheetDialog; any other dialog type throws ClassCastException here.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // If the sheet container isn't found, the default background stays.
        if (frameLayout != null) {
            // requireContext() throws if the fragment is no longer attached.
            frameLayout.setBackground(ContextCompat.getDrawable(distributorSelectionDialogFragment.requireContext(), R.drawable.bg_rounded_bottom_sheet));
        }
    }
}
