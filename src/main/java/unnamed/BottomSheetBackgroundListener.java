package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.gz.vitalwires.R;

/**
 * Gives the bottom sheet rounded corners by replacing its container background when the dialog is
 * shown. Kind 0 expects a ReasonBottomSheetFragment owner, and every other kind expects a
 * StockRemarkSheet.
 */
public final class BottomSheetBackgroundListener implements DialogInterface.OnShowListener {
   public final Object owner;
   public final int kind;

   public BottomSheetBackgroundListener(BottomSheetDialogFragment fragment, int kind) {
      this.owner = fragment;
      this.kind = kind;
   }

   @Override
   public final void onShow(DialogInterface dialogInterface) {
      switch (this.kind) {
         case 0:
            ReasonBottomSheetFragment reasonSheet = (ReasonBottomSheetFragment)this.owner;
            Intrinsics.checkNotNullParameter(reasonSheet, "this$0");
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            // The dialog must be a BottomSheetDialog, or this cast throws.
            FrameLayout reasonLayout = (FrameLayout)((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
            // If the design_bottom_sheet container is not found, the default background is kept.
            if (reasonLayout != null) {
               // requireContext throws if the fragment is no longer attached when the dialog
               // shows.
               reasonLayout.setBackground(ContextCompat.getDrawable(reasonSheet.requireContext(), R.drawable.bg_rounded_bottom_sheet));
            }
            break;
         default:
            StockRemarkSheet remarkSheet = (StockRemarkSheet)this.owner;
            Intrinsics.checkNotNullParameter(remarkSheet, "this$0");
            Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
            FrameLayout remarkLayout = (FrameLayout)((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
            if (remarkLayout != null) {
               remarkLayout.setBackground(ContextCompat.getDrawable(remarkSheet.requireContext(), R.drawable.bg_rounded_bottom_sheet));
            }
      }
   }
}
