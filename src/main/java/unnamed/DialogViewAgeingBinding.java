package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for the ageing dialog. Only the root is kept; the three child views are looked up only
 * to confirm the layout contains them.
 */
public final class DialogViewAgeingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogViewAgeingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCrossBtn1, @NonNull RecyclerView recyclerAgeingData,
      @NonNull TextView tvDialogViewAgeing) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewAgeingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break it names the first view that was not
    // found.
    missingId: {
      id = R.id.ivCrossBtn1;
      ImageView ivCrossBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossBtn1 == null) {
        break missingId;
      }

      id = R.id.recyclerAgeingData;
      RecyclerView recyclerAgeingData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAgeingData == null) {
        break missingId;
      }

      id = R.id.tvDialogViewAgeing;
      TextView tvDialogViewAgeing = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogViewAgeing == null) {
        break missingId;
      }

      return new DialogViewAgeingBinding((ConstraintLayout) rootView, ivCrossBtn1,
          recyclerAgeingData, tvDialogViewAgeing);
    }
    // The error message shows the resource name for the failing id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
