/*
 * Gives typed access to the views of an inflated reason_sheet layout: a root_layout container, two
 * title texts, two close images and three lists. Both inflate overloads end in bind, which
 * resolves all eight ids in a fixed order and stops at the first one that is absent. The layout
 * must therefore contain every one of them for a binding to be built, even though a caller may use
 * only some. getRoot returns the view bind was given, cast to LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the reason_sheet layout.
 */
public final class ReasonSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this one is filled by View.findViewById, which checks rootView itself
   * before its descendants. ViewBindings.findChildViewById searches only below the root, so this
   * field may be the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvDistributorList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView rvReasons;

  /**
   * Private; instances come only from bind, once all eight views have been found.
   */
  private ReasonSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView tvTitle, @NonNull RecyclerView rvDistributorList, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView, @NonNull ImageView closeButton, @NonNull TextView titleText, @NonNull RecyclerView rvReasons) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.rvDistributorList = rvDistributorList;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.rvReasons = rvReasons;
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
  public static ReasonSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent even when not attaching lets the inflater build the root's LayoutParams for
   * that parent's type.
   */
  @NonNull
  public static ReasonSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reason_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonSheetBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A break leaves the block with id still set to the failing lookup. For example, if iv_close
    // is missing, id holds R.id.iv_close, and recycler_view, close_button, titleText and
    // rv_reasons are never searched.
    missingId: {
      id = R.id.root_layout;
      // The sheet's root itself (its fragments hand it to their dialogs), so looked up from rootView.
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rvDistributorList;
      RecyclerView rvDistributorList = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributorList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rv_reasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ReasonSheetBinding((LinearLayout) rootView, rootLayout, tvTitle, rvDistributorList, ivClose, recyclerView, closeButton, titleText, rvReasons);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
