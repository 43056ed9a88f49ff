/*
 * Binds activity_my_inventory: it looks up each required child by id once and keeps it in a final
 * field, so callers reach views without findViewById. inflate never attaches while inflating; only
 * when asked does it add the root to parent itself, and then it calls bind. bind checks the ids in
 * a fixed order and stops at the first missing one, so the exception names that id. The root must
 * be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * View binding for activity_my_inventory. Every listed view must exist in the layout, or inflate throws.
 */
public final class ActivityMyInventoryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the cast in bind fixes its type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutDistributor;

  @NonNull
  public final LinearLayout layoutQuantity;

  /**
   * Two separate lists; this class sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView rvGroupSku;

  @NonNull
  public final RecyclerView rvIndividualSku;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvIndividual;

  @NonNull
  public final TextView tvIssueValue;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvLastReconciliationDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewActionDivider;

  @NonNull
  public final View viewQuantityDivider;

  /**
   * Private, so instances come only from bind after every view has been found, and no field is
   * ever null.
   */
  private ActivityMyInventoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction, @NonNull EditText etSearch, @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutDistributor, @NonNull LinearLayout layoutQuantity, @NonNull RecyclerView rvGroupSku, @NonNull RecyclerView rvIndividualSku, @NonNull TextView tvDistributorName, @NonNull TextView tvGroup, @NonNull TextView tvIndividual, @NonNull TextView tvIssueValue, @NonNull TextView tvItemCount, @NonNull TextView tvLastReconciliationDate, @NonNull TextView tvNoData, @NonNull TextView tvUserName, @NonNull View viewActionDivider, @NonNull View viewQuantityDivider) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etSearch = etSearch;
    this.layoutContainer = layoutContainer;
    this.layoutDistributor = layoutDistributor;
    this.layoutQuantity = layoutQuantity;
    this.rvGroupSku = rvGroupSku;
    this.rvIndividualSku = rvIndividualSku;
    this.tvDistributorName = tvDistributorName;
    this.tvGroup = tvGroup;
    this.tvIndividual = tvIndividual;
    this.tvIssueValue = tvIssueValue;
    this.tvItemCount = tvItemCount;
    this.tvLastReconciliationDate = tvLastReconciliationDate;
    this.tvNoData = tvNoData;
    this.tvUserName = tvUserName;
    this.viewActionDivider = viewActionDivider;
    this.viewQuantityDivider = viewQuantityDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout_ attributes resolve against
    // parent, and leaves the add to the step below.
    View root = inflater.inflate(R.layout.activity_my_inventory, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInventoryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each lookup breaks out of it on null, and only the final return leaves it
    // normally.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById searches the root's descendants. The assignment fixes the result's
      // class, so a view of another class under this id throws ClassCastException.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutDistributor;
      LinearLayout layoutDistributor = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistributor == null) {
        break missingId;
      }

      id = R.id.layoutQuantity;
      LinearLayout layoutQuantity = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuantity == null) {
        break missingId;
      }

      // The order of these checks decides which id the exception names when several are missing;
      // the first one missing in this sequence wins.
      id = R.id.rvGroupSku;
      RecyclerView rvGroupSku = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupSku == null) {
        break missingId;
      }

      id = R.id.rvIndividualSku;
      RecyclerView rvIndividualSku = ViewBindings.findChildViewById(rootView, id);
      if (rvIndividualSku == null) {
        break missingId;
      }

      id = R.id.tvDistributorName;
      TextView tvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvIndividual;
      TextView tvIndividual = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividual == null) {
        break missingId;
      }

      id = R.id.tvIssueValue;
      TextView tvIssueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueValue == null) {
        break missingId;
      }

      id = R.id.tvItemCount;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tvLastReconciliationDate;
      TextView tvLastReconciliationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastReconciliationDate == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A plain View field accepts any view class, so this check and the next only test that the
      // ids exist.
      id = R.id.viewActionDivider;
      View viewActionDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewActionDivider == null) {
        break missingId;
      }

      id = R.id.viewQuantityDivider;
      View viewQuantityDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewQuantityDivider == null) {
        break missingId;
      }

      // Casts the root only after all lookups, so a missing child is reported before a wrong root
      // type.
      return new ActivityMyInventoryBinding((LinearLayout) rootView, btnAction, etSearch, layoutContainer, layoutDistributor, layoutQuantity, rvGroupSku, rvIndividualSku, tvDistributorName, tvGroup, tvIndividual, tvIssueValue, tvItemCount, tvLastReconciliationDate, tvNoData, tvUserName, viewActionDivider, viewQuantityDivider);
    }
    // getResourceName gives the package-qualified name, in the form package:id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails here at bind time, with the id's name in
    // the message, not later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

