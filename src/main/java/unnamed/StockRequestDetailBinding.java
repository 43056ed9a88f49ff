/*
 * Binds the stock_request_detail view tree: two RecyclerViews for stock issues and stock requests,
 * two tab labels and their layout, a self-inventory button, a no-data label, a reconcile-date
 * label and a distributor name with its label. Callers get a binding from an inflate overload, or
 * from bind on a root that is already inflated. bind checks the ten views in a fixed order and
 * fails on the first missing one, so a binding never holds a null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the stock_request_detail layout.
 */
public final class StockRequestDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding sets no adapter or layout manager on either list; the caller has to set both.
   */
  @NonNull
  public final RecyclerView rvStockIssues;

  @NonNull
  public final Button btnSelfInventory;

  @NonNull
  public final LinearLayout layoutStockTabs;

  @NonNull
  public final RecyclerView rvStockRequests;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvReconcileDate;

  @NonNull
  public final TextView tvIssuesTab;

  @NonNull
  public final TextView tvRequestsTab;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvDistributorLabel;

  /**
   * The constructor is private and called only from bind, so each field is assigned once from a
   * looked-up view and is never null.
   */
  private StockRequestDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvStockIssues, @NonNull Button btnSelfInventory, @NonNull LinearLayout layoutStockTabs, @NonNull RecyclerView rvStockRequests, @NonNull TextView tvNoData, @NonNull TextView tvReconcileDate, @NonNull TextView tvIssuesTab, @NonNull TextView tvRequestsTab, @NonNull TextView tvDistributorName, @NonNull TextView tvDistributorLabel) {
    this.rootView = rootView;
    this.rvStockIssues = rvStockIssues;
    this.btnSelfInventory = btnSelfInventory;
    this.layoutStockTabs = layoutStockTabs;
    this.rvStockRequests = rvStockRequests;
    this.tvNoData = tvNoData;
    this.tvReconcileDate = tvReconcileDate;
    this.tvIssuesTab = tvIssuesTab;
    this.tvRequestsTab = tvRequestsTab;
    this.tvDistributorName = tvDistributorName;
    this.tvDistributorLabel = tvDistributorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockRequestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a root with no parent. The caller must put getRoot into a hierarchy itself,
    // for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockRequestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stock_request_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockRequestDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Lookups run in field order. If both rv_stock_issues and tv_no_data were absent, the
    // exception would name only rv_stock_issues, because the first failure breaks out at once.
    missingId: {
      id = R.id.rv_stock_issues;
      RecyclerView rvStockIssues = ViewBindings.findChildViewById(rootView, id);
      if (rvStockIssues == null) {
        break missingId;
      }

      id = R.id.btn_self_inventory;
      Button btnSelfInventory = ViewBindings.findChildViewById(rootView, id);
      if (btnSelfInventory == null) {
        break missingId;
      }

      id = R.id.layout_stock_tabs;
      LinearLayout layoutStockTabs = ViewBindings.findChildViewById(rootView, id);
      if (layoutStockTabs == null) {
        break missingId;
      }

      id = R.id.rv_stock_requests;
      RecyclerView rvStockRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvStockRequests == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_reconcile_date;
      TextView tvReconcileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReconcileDate == null) {
        break missingId;
      }

      id = R.id.tv_issues_tab;
      TextView tvIssuesTab = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuesTab == null) {
        break missingId;
      }

      id = R.id.tv_requests_tab;
      TextView tvRequestsTab = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestsTab == null) {
        break missingId;
      }

      id = R.id.tv_distributor_name;
      TextView tvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tv_distributor_label;
      TextView tvDistributorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorLabel == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new StockRequestDetailBinding((LinearLayout) rootView, rvStockIssues, btnSelfInventory, layoutStockTabs, rvStockRequests, tvNoData, tvReconcileDate, tvIssuesTab, tvRequestsTab, tvDistributorName, tvDistributorLabel);
    }
    // This line is reached only through one of the breaks, so id is the last id tried, the one
    // whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block. The layout and this class must
    // stay in step whenever one of these views is renamed or removed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
