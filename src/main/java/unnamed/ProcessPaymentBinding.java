package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the process_payment layout.
 */
public final class ProcessPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChangeDistributorBinding distributorSection;

  private ProcessPaymentBinding(@NonNull RelativeLayout rootView, @NonNull ChangeDistributorBinding distributorSection) {
    this.rootView = rootView;
    this.distributorSection = distributorSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.process_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.lyChangeDistributor;
      View distributorSectionView = ViewBindings.findChildViewById(rootView, id);
      if (distributorSectionView == null) {
        break missingId;
      }
      ChangeDistributorBinding distributorSection = ChangeDistributorBinding.bind(distributorSectionView);

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new ProcessPaymentBinding((RelativeLayout) rootView, distributorSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
