/*
 * Builds a ViewBinding for the team_user_profile layout, in the same way as the other binding
 * classes. bind looks up twelve child views by id, one after another, and stops at the first one
 * missing. It then wraps them with the root in one immutable object. The static inflate overloads
 * create the view tree and then pass it to bind. Two of the contact children are typed as plain
 * View, so their lookups succeed whatever view class holds those ids. Each other child is cast to
 * its declared type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.gz.vitalwires.R;
import com.gz.vitalwires.widget.MySpinner;

/**
 * Binding for the team_user_profile layout.
 */
public final class TeamUserProfileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapToggle;

  @NonNull
  public final TextView performanceTitle;

  /**
   * Typed as MySpinner, so the view under date_filter_spinner must be that class or a subclass of
   * it.
   */
  @NonNull
  public final MySpinner dateFilterSpinner;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView lastLoginText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView nextButton;

  /**
   * Declared as View, so no cast can fail here, whatever widget holds this id.
   */
  @NonNull
  public final View primaryContactButton;

  @NonNull
  public final View secondaryContactButton;

  /**
   * Private, so a binding only exists after bind has confirmed that every child is present.
   */
  private TeamUserProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView mapToggle, @NonNull TextView performanceTitle, @NonNull MySpinner dateFilterSpinner, @NonNull ImageView avatarImage, @NonNull TextView nameText, @NonNull TextView roleText, @NonNull TextView lastLoginText, @NonNull TabLayout tabLayout, @NonNull ImageView previousButton, @NonNull ImageView nextButton, @NonNull View primaryContactButton, @NonNull View secondaryContactButton) {
    this.rootView = rootView;
    this.mapToggle = mapToggle;
    this.performanceTitle = performanceTitle;
    this.dateFilterSpinner = dateFilterSpinner;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.roleText = roleText;
    this.lastLoginText = lastLoginText;
    this.tabLayout = tabLayout;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.primaryContactButton = primaryContactButton;
    this.secondaryContactButton = secondaryContactButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. The caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static TeamUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.team_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamUserProfileBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Any lookup that finds nothing breaks to the throw after this block. Falling out of the block
    // therefore always means something is missing.
    missingId: {
      // Lookups run in field order. When several ids are missing, only the first in this order is
      // reported, so a fix may reveal the next one.
      id = R.id.map_toggle;
      TextView mapToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapToggle == null) {
        break missingId;
      }

      id = R.id.performance_title;
      TextView performanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (performanceTitle == null) {
        break missingId;
      }

      id = R.id.date_filter_spinner;
      // findChildViewById is generic, so the cast to MySpinner happens on assignment. A view of
      // another class under this id throws ClassCastException, not the missing-view error.
      MySpinner dateFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterSpinner == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.last_login_text;
      TextView lastLoginText = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The same assignment cast applies: this id must hold a TabLayout.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.primary_contact_button;
      // As a plain View, this lookup fails only when the id is absent.
      View primaryContactButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryContactButton == null) {
        break missingId;
      }

      id = R.id.secondary_contact_button;
      View secondaryContactButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContactButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new TeamUserProfileBinding((LinearLayout) rootView, mapToggle, performanceTitle, dateFilterSpinner, avatarImage, nameText, roleText, lastLoginText, tabLayout, previousButton, nextButton, primaryContactButton, secondaryContactButton);
    }
    // id still holds the failing lookup. For example, if previous_button is absent, the message
    // ends with id/previous_button.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, and a broken
    // layout fails on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
