package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment;

/**
 * One click listener shared by several fragments; kind picks the action and target must be the
 * matching fragment type.
 */
public final class FragmentClickHandler implements View.OnClickListener {
   // selects which fragment action the click runs
   public final int kind;
   public final Object target;

   public FragmentClickHandler(Fragment fragment, int kind) {
      this.kind = kind;
      this.target = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            AccountStatementFragment.onAllFilterClick((AccountStatementFragment) this.target, view);
            return;
         case 1:
            ((VanDistributorSelectionDialogFragment) this.target).dismiss();
            return;
         // Any kind other than 0 or 1 lands here.
         default:
            ((NoteInputDialogFragment) this.target).dismiss();
      }
   }
}
