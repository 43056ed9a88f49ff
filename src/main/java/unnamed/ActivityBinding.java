/*
 * Gives typed access to the activity_stock_request_create layout. inflate builds the layout and
 * hands the root to bind, which looks up fifteen views by id in a fixed order and either passes
 * them all to the private constructor or throws, naming the first id it could not find. Every
 * field is final, so each binding stays tied to the view tree it was built from; a new tree needs
 * a new bind call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_stock_request_create layout.
 */
public final class ActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was called with, not one found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup, so if the view under lv_sku_list is not an ExpandableListView,
   * the implicit cast throws ClassCastException in bind.
   */
  @NonNull
  public final ExpandableListView lvSkuList;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llVanStockToggle;

  @NonNull
  public final SwitchCompat switchVanStock;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final ImageView ivAction;

  /**
   * Bound from the id tv_total_value, as totalSkuView is from tv_total_sku; these field names
   * differ from their ids, so search bind for the id when renaming either side.
   */
  @NonNull
  public final TextView totalValueView;

  @NonNull
  public final TextView totalSkuView;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * headerFirstRow and headerSecondRow are found separately from headerContainer; bind checks only
   * that each id exists somewhere under the root, not how the views nest.
   */
  @NonNull
  public final LinearLayout headerFirstRow;

  @NonNull
  public final LinearLayout headerSecondRow;

  @NonNull
  public final LinearLayout createOnlyView;

  private ActivityBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView lvSkuList, @NonNull TextView tvDistributorName, @NonNull EditText etSearch, @NonNull TextView tvNoData, @NonNull ImageView ivScan, @NonNull LinearLayout llVanStockToggle, @NonNull SwitchCompat switchVanStock, @NonNull Button btnReview, @NonNull ImageView ivAction, @NonNull TextView totalValueView, @NonNull TextView totalSkuView, @NonNull LinearLayout headerContainer, @NonNull LinearLayout headerFirstRow, @NonNull LinearLayout headerSecondRow, @NonNull LinearLayout createOnlyView) {
    this.rootView = rootView;
    this.lvSkuList = lvSkuList;
    this.tvDistributorName = tvDistributorName;
    this.etSearch = etSearch;
    this.tvNoData = tvNoData;
    this.ivScan = ivScan;
    this.llVanStockToggle = llVanStockToggle;
    this.switchVanStock = switchVanStock;
    this.btnReview = btnReview;
    this.ivAction = ivAction;
    this.totalValueView = totalValueView;
    this.totalSkuView = totalSkuView;
    this.headerContainer = headerContainer;
    this.headerFirstRow = headerFirstRow;
    this.headerSecondRow = headerSecondRow;
    this.createOnlyView = createOnlyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters have no container to be built
   * against and are left out.
   */
  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stock_request_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both cases, so a missing id surfaces here.
    return bind(root);
  }

  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A labelled block: a failed lookup breaks out with id still naming it, which skips the return
    // and reaches the throw.
    missingId: {
      // Lookups go in this order; when several ids are missing, only the first one reached is
      // named in the exception, e.g. et_search before iv_scan.
      id = R.id.lv_sku_list;
      ExpandableListView lvSkuList = ViewBindings.findChildViewById(rootView, id);
      if (lvSkuList == null) {
        break missingId;
      }

      id = R.id.tv_distributor_name;
      TextView tvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_van_stock_toggle;
      LinearLayout llVanStockToggle = ViewBindings.findChildViewById(rootView, id);
      if (llVanStockToggle == null) {
        break missingId;
      }

      id = R.id.switch_van_stock;
      SwitchCompat switchVanStock = ViewBindings.findChildViewById(rootView, id);
      if (switchVanStock == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView totalValueView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueView == null) {
        break missingId;
      }

      id = R.id.tv_total_sku;
      TextView totalSkuView = ViewBindings.findChildViewById(rootView, id);
      if (totalSkuView == null) {
        break missingId;
      }

      id = R.id.ll_header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ll_header_first_row;
      LinearLayout headerFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstRow == null) {
        break missingId;
      }

      id = R.id.ll_header_second_row;
      LinearLayout headerSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondRow == null) {
        break missingId;
      }

      id = R.id.ll_create_only;
      LinearLayout createOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (createOnlyView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityBinding((LinearLayout) rootView, lvSkuList, tvDistributorName, etSearch, tvNoData, ivScan, llVanStockToggle, switchVanStock, btnReview, ivAction, totalValueView, totalSkuView, headerContainer, headerFirstRow, headerSecondRow, createOnlyView);
    }
    // getResourceName turns the int id into package:id/entry form, e.g.
    // com.gz.vitalwires:id/iv_scan, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout that lacks any of the fifteen views fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
