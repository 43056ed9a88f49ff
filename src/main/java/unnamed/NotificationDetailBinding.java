/*
 * Binds the notification_detail layout to typed view fields. The inflate overloads inflate the
 * layout unattached, optionally add it to the parent, and then call bind. bind looks up five
 * required children by id in a fixed order and builds the binding only if all are found. The first
 * missing view makes it throw NullPointerException naming that resource. Because of that check,
 * every public field is non-null once a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the notification_detail layout.
 */
public final class NotificationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView crossLabelIcon;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private NotificationDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionView, @NonNull TextView timeView, @NonNull ImageView avatarView, @NonNull Button actionButton, @NonNull ImageView crossLabelIcon) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.timeView = timeView;
    this.avatarView = avatarView;
    this.actionButton = actionButton;
    this.crossLabelIcon = crossLabelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is the RelativeLayout the layout was bound from, for adding to a parent or setting
    // as content.
    return rootView;
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which is allowed only because attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Any break leaves this block and falls to the throw below, with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Example: if avatar_view is absent, id is R.id.avatar_view when the block breaks, and the
      // message ends with that resource's name.
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cross_label_icon;
      ImageView crossLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossLabelIcon == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new NotificationDetailBinding((RelativeLayout) rootView, descriptionView, timeView, avatarView, actionButton, crossLabelIcon);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
