/*
 * Gives typed access to three views of the activity_process_return_order_summary layout, whose
 * root must be a RelativeLayout; inflate builds the layout, and bind looks the views up by id and
 * throws if one is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_process_return_order_summary layout.
 */
public final class ActivityBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout distributorLayout;

  @NonNull
  public final TextView distributorName;

  @NonNull
  public final TextView distributorAddress;

  private ActivityBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout distributorLayout, @NonNull TextView distributorName, @NonNull TextView distributorAddress) {
    this.rootView = rootView;
    this.distributorLayout = distributorLayout;
    this.distributorName = distributorName;
    this.distributorAddress = distributorAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only lends its layout parameters; addView below then
    // attaches the root once, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_process_return_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBinding2 bind(@NonNull View rootView) {
    int id;
    // A labelled block: a failed lookup breaks out with id holding that lookup's id, so the
    // message can name it.
    missingId: {
      id = R.id.distributor_layout;
      LinearLayout distributorLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributorLayout == null) {
        break missingId;
      }

      id = R.id.distributor_name;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      id = R.id.distributor_address;
      TextView distributorAddress = ViewBindings.findChildViewById(rootView, id);
      if (distributorAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityBinding2((RelativeLayout) rootView, distributorLayout, distributorName, distributorAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If distributor_layout and distributor_name were both missing, only distributor_layout is
    // named, since it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
