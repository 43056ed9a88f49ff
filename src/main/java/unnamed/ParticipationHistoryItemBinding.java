/*
 * Gives typed access to the four text views of an inflated participation_history_item row. Both
 * inflate overloads end in bind, which looks each required child up by id in a fixed order and
 * builds the binding only when all four are found. The first missing child ends the lookup with a
 * NullPointerException carrying its resource name. getRoot hands back the same view that bind was
 * given.
 */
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
 * Binding for the participation_history_item layout.
 */
public final class ParticipationHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignNameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView siteNameText;

  /**
   * Private, so bind is the only way in, and the fields are set only after every lookup has
   * succeeded.
   */
  private ParticipationHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView campaignNameText, @NonNull TextView dateText, @NonNull TextView addressText, @NonNull TextView siteNameText) {
    this.rootView = rootView;
    this.campaignNameText = campaignNameText;
    this.dateText = dateText;
    this.addressText = addressText;
    this.siteNameText = siteNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no ViewGroup to build LayoutParams from, so the root's layout
   * attributes in the XML are not applied.
   */
  @NonNull
  public static ParticipationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent even when not attaching lets the inflater build the root's LayoutParams for
   * that parent's type.
   */
  @NonNull
  public static ParticipationHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.participation_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipationHistoryItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A break jumps past the return straight to the throw. For example, if date_text is absent, id
    // still holds R.id.date_text and the last two views are never searched.
    missingId: {
      id = R.id.campaign_name_text;
      TextView campaignNameText = ViewBindings.findChildViewById(rootView, id);
      if (campaignNameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.site_name_text;
      TextView siteNameText = ViewBindings.findChildViewById(rootView, id);
      if (siteNameText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ParticipationHistoryItemBinding((LinearLayout) rootView, campaignNameText, dateText, addressText, siteNameText);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
