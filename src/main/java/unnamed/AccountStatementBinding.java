/*
 * Gives typed access to the account_statement layout: inflate builds the layout and passes its
 * root to bind, and bind finds each of fifteen child views by id in a fixed order before calling
 * the private constructor. When any lookup fails, bind throws instead of returning, so every
 * binding that exists has all its fields set. The fields are final and never reassigned, so a
 * binding stays tied to the one view tree it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the account_statement layout.
 */
public final class AccountStatementBinding implements ViewBinding {
  /**
   * The view passed to bind and handed back by getRoot; unlike the other fields it is not looked
   * up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndDate;

  /**
   * bind assigns its generic lookup result to this type, so if the view under rv_account_statement
   * is not a RecyclerView the implicit cast throws ClassCastException there.
   */
  @NonNull
  public final RecyclerView rvAccountStatement;

  @NonNull
  public final TextView resetDatesButton;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final HorizontalScrollView filterScrollView;

  /**
   * Plain View fields such as this one accept any view class under their id, so the layout can
   * change that view's type without touching the binding.
   */
  @NonNull
  public final View lastConfirmedBalanceLayout;

  @NonNull
  public final View confirmedBalanceDivider;

  @NonNull
  public final View soaDownloadLayout;

  @NonNull
  public final TextView tvConfirmedBalance;

  @NonNull
  public final View confirmedBalanceContainer;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView allDistributorsButton;

  @NonNull
  public final View allDistributorsDivider;

  @NonNull
  public final TextView tvDistributorName;

  private AccountStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStartDate, @NonNull TextView tvEndDate, @NonNull RecyclerView rvAccountStatement, @NonNull TextView resetDatesButton, @NonNull TextView tvNoData, @NonNull HorizontalScrollView filterScrollView, @NonNull View lastConfirmedBalanceLayout, @NonNull View confirmedBalanceDivider, @NonNull View soaDownloadLayout, @NonNull TextView tvConfirmedBalance, @NonNull View confirmedBalanceContainer, @NonNull TextView tvOutstandingAmount, @NonNull TextView allDistributorsButton, @NonNull View allDistributorsDivider, @NonNull TextView tvDistributorName) {
    this.rootView = rootView;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
    this.rvAccountStatement = rvAccountStatement;
    this.resetDatesButton = resetDatesButton;
    this.tvNoData = tvNoData;
    this.filterScrollView = filterScrollView;
    this.lastConfirmedBalanceLayout = lastConfirmedBalanceLayout;
    this.confirmedBalanceDivider = confirmedBalanceDivider;
    this.soaDownloadLayout = soaDownloadLayout;
    this.tvConfirmedBalance = tvConfirmedBalance;
    this.confirmedBalanceContainer = confirmedBalanceContainer;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.allDistributorsButton = allDistributorsButton;
    this.allDistributorsDivider = allDistributorsDivider;
    this.tvDistributorName = tvDistributorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build the root's XML layout parameters
   * against, so they are left out.
   */
  @NonNull
  public static AccountStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing an id fails here, before
    // the caller gets a binding.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one from inflate; lookups search the views
   * below rootView, so rootView itself is never matched by id.
   */
  @NonNull
  public static AccountStatementBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A labelled block: each failed lookup breaks out with id still set to that lookup's id,
    // skipping the return and reaching the throw below.
    missingId: {
      // Order matters for the message only: if both tv_end_date and tv_no_data were missing, the
      // break at tv_end_date comes first and only it is named.
      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.rv_account_statement;
      RecyclerView rvAccountStatement = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountStatement == null) {
        break missingId;
      }

      id = R.id.reset_dates_button;
      TextView resetDatesButton = ViewBindings.findChildViewById(rootView, id);
      if (resetDatesButton == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.filter_scroll_view;
      HorizontalScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.last_confirmed_balance_layout;
      View lastConfirmedBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastConfirmedBalanceLayout == null) {
        break missingId;
      }

      id = R.id.confirmed_balance_divider;
      View confirmedBalanceDivider = ViewBindings.findChildViewById(rootView, id);
      if (confirmedBalanceDivider == null) {
        break missingId;
      }

      id = R.id.soa_download_layout;
      View soaDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (soaDownloadLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirmed_balance;
      TextView tvConfirmedBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmedBalance == null) {
        break missingId;
      }

      id = R.id.confirmed_balance_container;
      View confirmedBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmedBalanceContainer == null) {
        break missingId;
      }

      id = R.id.tv_outstanding_amount;
      TextView tvOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.all_distributors_button;
      TextView allDistributorsButton = ViewBindings.findChildViewById(rootView, id);
      if (allDistributorsButton == null) {
        break missingId;
      }

      id = R.id.all_distributors_divider;
      View allDistributorsDivider = ViewBindings.findChildViewById(rootView, id);
      if (allDistributorsDivider == null) {
        break missingId;
      }

      id = R.id.tv_distributor_name;
      TextView tvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new AccountStatementBinding((LinearLayout) rootView, tvStartDate, tvEndDate, rvAccountStatement, resetDatesButton, tvNoData, filterScrollView, lastConfirmedBalanceLayout, confirmedBalanceDivider, soaDownloadLayout, tvConfirmedBalance, confirmedBalanceContainer, tvOutstandingAmount, allDistributorsButton, allDistributorsDivider, tvDistributorName);
    }
    // getResourceName yields package:type/entry, e.g. com.gz.vitalwires:id/tv_end_date, so the
    // message shows the id's full name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout lacking a required view fails
    // at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
