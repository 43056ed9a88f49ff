package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_jump_call layout.
 */
public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveSchedule;

  @NonNull
  public final LinearLayout beatRouteView;

  private FragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveSchedule, @NonNull LinearLayout beatRouteView) {
    this.rootView = rootView;
    this.btnSaveSchedule = btnSaveSchedule;
    this.beatRouteView = beatRouteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_jump_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.btn_save_schedule;
      Button btnSaveSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSchedule == null) {
        break missingId;
      }

      id = R.id.beat_route_view;
      LinearLayout beatRouteView = ViewBindings.findChildViewById(rootView, id);
      if (beatRouteView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentBinding((LinearLayout) rootView, btnSaveSchedule, beatRouteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
