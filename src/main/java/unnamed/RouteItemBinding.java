package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the layout_route_select layout.
 */
public final class RouteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView urgentVisitText;

  @NonNull
  public final TextView unscheduledText;

  private RouteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView routeName, @NonNull TextView urgentVisitText, @NonNull TextView unscheduledText) {
    this.rootView = rootView;
    this.routeName = routeName;
    this.urgentVisitText = urgentVisitText;
    this.unscheduledText = unscheduledText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_route_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.urgent_visit_text;
      TextView urgentVisitText = ViewBindings.findChildViewById(rootView, id);
      if (urgentVisitText == null) {
        break missingId;
      }

      id = R.id.unscheduled_text;
      TextView unscheduledText = ViewBindings.findChildViewById(rootView, id);
      if (unscheduledText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RouteItemBinding((LinearLayout) rootView, routeName, urgentVisitText, unscheduledText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
