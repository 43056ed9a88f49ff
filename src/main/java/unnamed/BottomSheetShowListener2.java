package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment;

/**
 * Applies a rounded background to the bottom sheet once the dialog is shown.
 */
public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {
    public final VanDistributorSelectionDialogFragment fragment;

    public BottomSheetShowListener2(VanDistributorSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Fragment fragment = this.fragment;
        int i = VanDistributorSelectionDialogFragment.defaultMode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        // The cast requires a BottomSheetDialog. A missing container view leaves the default
        // background unchanged.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            frameLayout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_rounded_bottom_sheet));
        }
    }
}
