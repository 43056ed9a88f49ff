/*
 * Binds the copilot layout's root and five named children into one object, so callers never look
 * views up by id. Both inflate forms build the view tree and pass it to bind. bind checks each
 * required child by id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name. Instances come only from bind, since the
 * constructor is private.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the copilot layout.
 */
public final class CopilotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView scorecardWebview;

  @NonNull
  public final ImageView reloadWebview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewDisableBlur;

  @NonNull
  public final View errorLayout;

  /**
   * Private so that every binding passes through bind's lookups, which rule out null for each of
   * the six views before they are stored here.
   */
  private CopilotBinding(@NonNull RelativeLayout rootView, @NonNull WebView scorecardWebview, @NonNull ImageView reloadWebview, @NonNull ProgressBar progressBar, @NonNull View viewDisableBlur, @NonNull View errorLayout) {
    this.rootView = rootView;
    this.scorecardWebview = scorecardWebview;
    this.reloadWebview = reloadWebview;
    this.progressBar = progressBar;
    this.viewDisableBlur = viewDisableBlur;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopilotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout's root layout parameters are not resolved against any
    // parent and the view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopilotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.copilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopilotBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the return.
    // Only when all five lookups find a view is the binding constructed.
    missingId: {
      id = R.id.scorecard_webview;
      WebView scorecardWebview = ViewBindings.findChildViewById(rootView, id);
      if (scorecardWebview == null) {
        break missingId;
      }

      id = R.id.reload_webview;
      ImageView reloadWebview = ViewBindings.findChildViewById(rootView, id);
      if (reloadWebview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_disable_blur;
      View viewDisableBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewDisableBlur == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new CopilotBinding((RelativeLayout) rootView, scorecardWebview, reloadWebview, progressBar, viewDisableBlur, errorLayout);
    }
    // id still holds the id that just failed, e.g. R.id.progressBar when the first two were found.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
