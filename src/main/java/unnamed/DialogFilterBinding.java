/*
 * Wraps the views of R.layout.dialog_filter as fifty-four typed fields. Four of these are included
 * sub-layouts held as LayoutSearchBinding objects rather than raw views. inflate builds the tree
 * and passes it to bind, which resolves every id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name. Only when all lookups succeed does bind call the
 * private constructor, so a returned binding has no null field. The root of the layout must be a
 * LinearLayout, because bind casts it to one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the dialog_filter layout.
 */
public final class DialogFilterBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView retailerStatusGroupcheck;

  /**
   * A nested binding, not a View. bind finds the include's root by included_layout and wraps it
   * with LayoutSearchBinding.bind. searchLayout, dateRangeView and optionsLayout are built the
   * same way.
   */
  @NonNull
  public final LayoutSearchBinding includedLayout;

  @NonNull
  public final ListView rvFilterOptions;

  @NonNull
  public final AppCompatTextView classGroupcheck;

  @NonNull
  public final LayoutSearchBinding searchLayout;

  @NonNull
  public final ListView filterList;

  @NonNull
  public final AppCompatTextView retailerSubType;

  @NonNull
  public final AppCompatTextView route;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final AppCompatTextView ageingCheck;

  @NonNull
  public final AppCompatTextView chainGroupcheck;

  @NonNull
  public final AppCompatTextView invoiceStatusCheck;

  @NonNull
  public final AppCompatTextView retailerCreatedGroupcheck;

  @NonNull
  public final AppCompatTextView retailerNonActedUponGroupcheck;

  @NonNull
  public final AppCompatTextView retailerType;

  @NonNull
  public final AppCompatTextView stagesgroupcheck;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button saveExitButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout dateRangeLayout;

  @NonNull
  public final LayoutSearchBinding dateRangeView;

  @NonNull
  public final LayoutSearchBinding optionsLayout;

  /**
   * Typed ListView, like filterRecyclerView and recyclerView below. The element behind each of
   * these ids must be a ListView or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ListView filterListView;

  @NonNull
  public final ListView filterRecyclerView;

  @NonNull
  public final ListView recyclerView;

  @NonNull
  public final ListView itemList;

  @NonNull
  public final LinearLayout llCustomParent;

  /**
   * One of several close controls. btnClose is a Button, while ivClose, closeIcon and this field
   * are ImageViews. Each comes from its own id and is a separate view.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout llNonActedUponGroup;

  @NonNull
  public final LinearLayout llCreatedGroup;

  @NonNull
  public final LinearLayout llClassGroup;

  @NonNull
  public final LinearLayout llChainGroup;

  @NonNull
  public final LinearLayout llStatusGroup;

  @NonNull
  public final RelativeLayout rlRetailerSubType;

  @NonNull
  public final RelativeLayout rlRetailerType;

  @NonNull
  public final LinearLayout stagesLayout;

  @NonNull
  public final LinearLayout routeLayout;

  @NonNull
  public final LinearLayout ageingLayout;

  @NonNull
  public final LinearLayout invoiceStatusLayout;

  @NonNull
  public final LinearLayout btnDateRange;

  @NonNull
  public final LinearLayout btnInvoice;

  @NonNull
  public final LinearLayout btnStage;

  @NonNull
  public final LinearLayout btnCategory;

  @NonNull
  public final LinearLayout btnRetailerStatus;

  @NonNull
  public final LinearLayout btnChain;

  @NonNull
  public final LinearLayout btnSubType;

  @NonNull
  public final LinearLayout btnAgeing;

  @NonNull
  public final LinearLayout btnType;

  /**
   * Arguments arrive in the same order in which bind resolves them. Many share a type, such as
   * LinearLayout or AppCompatTextView, so swapping two of the same type still compiles but binds
   * the wrong views. The argument order must therefore follow the field list exactly.
   */
  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView retailerStatusGroupcheck, @NonNull LayoutSearchBinding includedLayout, @NonNull ListView rvFilterOptions, @NonNull AppCompatTextView classGroupcheck, @NonNull LayoutSearchBinding searchLayout, @NonNull ListView filterList, @NonNull AppCompatTextView retailerSubType, @NonNull AppCompatTextView route, @NonNull Button btnApply, @NonNull AppCompatTextView ageingCheck, @NonNull AppCompatTextView chainGroupcheck, @NonNull AppCompatTextView invoiceStatusCheck, @NonNull AppCompatTextView retailerCreatedGroupcheck, @NonNull AppCompatTextView retailerNonActedUponGroupcheck, @NonNull AppCompatTextView retailerType, @NonNull AppCompatTextView stagesgroupcheck, @NonNull Button btnClose, @NonNull Button btnDone, @NonNull Button btnReset, @NonNull ImageView ivClose, @NonNull Button cancelButton, @NonNull ImageView closeIcon, @NonNull Button saveExitButton, @NonNull Button clearButton, @NonNull LinearLayout dateRangeLayout, @NonNull LayoutSearchBinding dateRangeView, @NonNull LayoutSearchBinding optionsLayout, @NonNull ListView filterListView, @NonNull ListView filterRecyclerView, @NonNull ListView recyclerView, @NonNull ListView itemList, @NonNull LinearLayout llCustomParent, @NonNull ImageView closeButton, @NonNull Button applyButton, @NonNull LinearLayout llNonActedUponGroup, @NonNull LinearLayout llCreatedGroup, @NonNull LinearLayout llClassGroup, @NonNull LinearLayout llChainGroup, @NonNull LinearLayout llStatusGroup, @NonNull RelativeLayout rlRetailerSubType, @NonNull RelativeLayout rlRetailerType, @NonNull LinearLayout stagesLayout, @NonNull LinearLayout routeLayout, @NonNull LinearLayout ageingLayout, @NonNull LinearLayout invoiceStatusLayout, @NonNull LinearLayout btnDateRange, @NonNull LinearLayout btnInvoice, @NonNull LinearLayout btnStage, @NonNull LinearLayout btnCategory, @NonNull LinearLayout btnRetailerStatus, @NonNull LinearLayout btnChain, @NonNull LinearLayout btnSubType, @NonNull LinearLayout btnAgeing, @NonNull LinearLayout btnType) {
    this.rootView = rootView;
    this.retailerStatusGroupcheck = retailerStatusGroupcheck;
    this.includedLayout = includedLayout;
    this.rvFilterOptions = rvFilterOptions;
    this.classGroupcheck = classGroupcheck;
    this.searchLayout = searchLayout;
    this.filterList = filterList;
    this.retailerSubType = retailerSubType;
    this.route = route;
    this.btnApply = btnApply;
    this.ageingCheck = ageingCheck;
    this.chainGroupcheck = chainGroupcheck;
    this.invoiceStatusCheck = invoiceStatusCheck;
    this.retailerCreatedGroupcheck = retailerCreatedGroupcheck;
    this.retailerNonActedUponGroupcheck = retailerNonActedUponGroupcheck;
    this.retailerType = retailerType;
    this.stagesgroupcheck = stagesgroupcheck;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnReset = btnReset;
    this.ivClose = ivClose;
    this.cancelButton = cancelButton;
    this.closeIcon = closeIcon;
    this.saveExitButton = saveExitButton;
    this.clearButton = clearButton;
    this.dateRangeLayout = dateRangeLayout;
    this.dateRangeView = dateRangeView;
    this.optionsLayout = optionsLayout;
    this.filterListView = filterListView;
    this.filterRecyclerView = filterRecyclerView;
    this.recyclerView = recyclerView;
    this.itemList = itemList;
    this.llCustomParent = llCustomParent;
    this.closeButton = closeButton;
    this.applyButton = applyButton;
    this.llNonActedUponGroup = llNonActedUponGroup;
    this.llCreatedGroup = llCreatedGroup;
    this.llClassGroup = llClassGroup;
    this.llChainGroup = llChainGroup;
    this.llStatusGroup = llStatusGroup;
    this.rlRetailerSubType = rlRetailerSubType;
    this.rlRetailerType = rlRetailerType;
    this.stagesLayout = stagesLayout;
    this.routeLayout = routeLayout;
    this.ageingLayout = ageingLayout;
    this.invoiceStatusLayout = invoiceStatusLayout;
    this.btnDateRange = btnDateRange;
    this.btnInvoice = btnInvoice;
    this.btnStage = btnStage;
    this.btnCategory = btnCategory;
    this.btnRetailerStatus = btnRetailerStatus;
    this.btnChain = btnChain;
    this.btnSubType = btnSubType;
    this.btnAgeing = btnAgeing;
    this.btnType = btnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast. It is the view to add to a window or dialog.
    return rootView;
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes get no LayoutParams, and the tree is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the parent, if any, only supplies LayoutParams;
    // attaching happens once, below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any expected id, so a mismatch between the layout and this
    // class surfaces here.
    return bind(root);
  }

  /**
   * Each step sets id, looks that id up, and breaks out of missingId on null. The first absent id
   * in this sequence is the one reported, and the ids after it are never looked up.
   */
  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the code after the block knows which one failed.
    int id;
    // Falling off the end of this block is impossible, because it ends in a return. Reaching the
    // code after it therefore always means a break.
    missingId: {
      id = R.id.retailer_status_groupcheck;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      AppCompatTextView retailerStatusGroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (retailerStatusGroupcheck == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Looked up as a plain View, because an include's root can be any view type. The wrapper is
      // made only after the null check, so LayoutSearchBinding.bind never receives null.
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      // Wrapped at once, before the next lookup, so whatever checks LayoutSearchBinding.bind makes
      // run at this point in the sequence.
      LayoutSearchBinding includedLayout = LayoutSearchBinding.bind(includedLayoutView);

      id = R.id.rv_filter_options;
      ListView rvFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterOptions == null) {
        break missingId;
      }

      id = R.id.class_groupcheck;
      AppCompatTextView classGroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (classGroupcheck == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // Same pattern as includedLayout: null-checked as a View first, then wrapped.
      LayoutSearchBinding searchLayout = LayoutSearchBinding.bind(searchLayoutView);

      id = R.id.filter_list;
      ListView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.retailer_sub_type;
      AppCompatTextView retailerSubType = ViewBindings.findChildViewById(rootView, id);
      if (retailerSubType == null) {
        break missingId;
      }

      // The id is plain route, with no prefix. It is a different view from routeLayout, which is
      // bound later from route_layout.
      id = R.id.route;
      AppCompatTextView route = ViewBindings.findChildViewById(rootView, id);
      if (route == null) {
        break missingId;
      }

      // btn_apply and apply_button are two separate ids bound to two fields: btnApply here and
      // applyButton later. Both must exist in the layout.
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.ageing_check;
      AppCompatTextView ageingCheck = ViewBindings.findChildViewById(rootView, id);
      if (ageingCheck == null) {
        break missingId;
      }

      id = R.id.chain_groupcheck;
      AppCompatTextView chainGroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (chainGroupcheck == null) {
        break missingId;
      }

      id = R.id.invoice_status_check;
      AppCompatTextView invoiceStatusCheck = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatusCheck == null) {
        break missingId;
      }

      id = R.id.retailer_created_groupcheck;
      AppCompatTextView retailerCreatedGroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (retailerCreatedGroupcheck == null) {
        break missingId;
      }

      id = R.id.retailer_non_acted_upon_groupcheck;
      AppCompatTextView retailerNonActedUponGroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (retailerNonActedUponGroupcheck == null) {
        break missingId;
      }

      id = R.id.retailer_type;
      AppCompatTextView retailerType = ViewBindings.findChildViewById(rootView, id);
      if (retailerType == null) {
        break missingId;
      }

      // The id is stagesgroupcheck with no underscores, and the field name follows it exactly.
      id = R.id.stagesgroupcheck;
      AppCompatTextView stagesgroupcheck = ViewBindings.findChildViewById(rootView, id);
      if (stagesgroupcheck == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This layout uses the snake_case id cancel_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.save_exit_button;
      Button saveExitButton = ViewBindings.findChildViewById(rootView, id);
      if (saveExitButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.date_range_layout;
      LinearLayout dateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      id = R.id.date_range_view;
      View dateRangeViewView = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeViewView == null) {
        break missingId;
      }
      // Wrapped only after its own null check. A missing date_range_view stops bind here, before
      // options_layout is looked up.
      LayoutSearchBinding dateRangeView = LayoutSearchBinding.bind(dateRangeViewView);

      id = R.id.options_layout;
      View optionsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayoutView == null) {
        break missingId;
      }
      // The last of the four included sub-layouts. Each is wrapped right after its own null check.
      LayoutSearchBinding optionsLayout = LayoutSearchBinding.bind(optionsLayoutView);

      id = R.id.filter_list_view;
      ListView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      ListView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // Same id name as in the dialog layout, where it is a RecyclerView. An id name maps to one
      // R.id value across layouts, but the view type comes from this layout's element, which must
      // be a ListView here.
      id = R.id.recycler_view;
      ListView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.item_list;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.ll_custom_parent;
      LinearLayout llCustomParent = ViewBindings.findChildViewById(rootView, id);
      if (llCustomParent == null) {
        break missingId;
      }

      // close_button is a separate id from btn_close, iv_close and close_icon, and each gets its
      // own field.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.ll_non_acted_upon_group;
      LinearLayout llNonActedUponGroup = ViewBindings.findChildViewById(rootView, id);
      if (llNonActedUponGroup == null) {
        break missingId;
      }

      id = R.id.ll_created_group;
      LinearLayout llCreatedGroup = ViewBindings.findChildViewById(rootView, id);
      if (llCreatedGroup == null) {
        break missingId;
      }

      id = R.id.ll_class_group;
      LinearLayout llClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (llClassGroup == null) {
        break missingId;
      }

      id = R.id.ll_chain_group;
      LinearLayout llChainGroup = ViewBindings.findChildViewById(rootView, id);
      if (llChainGroup == null) {
        break missingId;
      }

      id = R.id.ll_status_group;
      LinearLayout llStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (llStatusGroup == null) {
        break missingId;
      }

      id = R.id.rl_retailer_sub_type;
      // Typed RelativeLayout, as is rl_retailer_type below. Both ids must point at RelativeLayout
      // elements, or the assignment throws ClassCastException.
      RelativeLayout rlRetailerSubType = ViewBindings.findChildViewById(rootView, id);
      if (rlRetailerSubType == null) {
        break missingId;
      }

      id = R.id.rl_retailer_type;
      RelativeLayout rlRetailerType = ViewBindings.findChildViewById(rootView, id);
      if (rlRetailerType == null) {
        break missingId;
      }

      id = R.id.stages_layout;
      LinearLayout stagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (stagesLayout == null) {
        break missingId;
      }

      id = R.id.route_layout;
      LinearLayout routeLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeLayout == null) {
        break missingId;
      }

      id = R.id.ageing_layout;
      LinearLayout ageingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageingLayout == null) {
        break missingId;
      }

      id = R.id.invoice_status_layout;
      LinearLayout invoiceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceStatusLayout == null) {
        break missingId;
      }

      // The btn_ ids from here to the end are bound as LinearLayout, not Button. The layout must
      // use LinearLayout, or a subclass of it, for each of them.
      id = R.id.btn_date_range;
      LinearLayout btnDateRange = ViewBindings.findChildViewById(rootView, id);
      if (btnDateRange == null) {
        break missingId;
      }

      id = R.id.btn_invoice;
      LinearLayout btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      id = R.id.btn_stage;
      LinearLayout btnStage = ViewBindings.findChildViewById(rootView, id);
      if (btnStage == null) {
        break missingId;
      }

      id = R.id.btn_category;
      LinearLayout btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_retailer_status;
      LinearLayout btnRetailerStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRetailerStatus == null) {
        break missingId;
      }

      id = R.id.btn_chain;
      LinearLayout btnChain = ViewBindings.findChildViewById(rootView, id);
      if (btnChain == null) {
        break missingId;
      }

      id = R.id.btn_sub_type;
      LinearLayout btnSubType = ViewBindings.findChildViewById(rootView, id);
      if (btnSubType == null) {
        break missingId;
      }

      id = R.id.btn_ageing;
      LinearLayout btnAgeing = ViewBindings.findChildViewById(rootView, id);
      if (btnAgeing == null) {
        break missingId;
      }

      // The last lookup. If btn_type is missing, every earlier id was found, and the message names
      // btn_type.
      id = R.id.btn_type;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFilterBinding((LinearLayout) rootView, retailerStatusGroupcheck, includedLayout, rvFilterOptions, classGroupcheck, searchLayout, filterList, retailerSubType, route, btnApply, ageingCheck, chainGroupcheck, invoiceStatusCheck, retailerCreatedGroupcheck, retailerNonActedUponGroupcheck, retailerType, stagesgroupcheck, btnClose, btnDone, btnReset, ivClose, cancelButton, closeIcon, saveExitButton, clearButton, dateRangeLayout, dateRangeView, optionsLayout, filterListView, filterRecyclerView, recyclerView, itemList, llCustomParent, closeButton, applyButton, llNonActedUponGroup, llCreatedGroup, llClassGroup, llChainGroup, llStatusGroup, rlRetailerSubType, rlRetailerType, stagesLayout, routeLayout, ageingLayout, invoiceStatusLayout, btnDateRange, btnInvoice, btnStage, btnCategory, btnRetailerStatus, btnChain, btnSubType, btnAgeing, btnType);
    }
    // id holds the last value assigned before the break. For example, if every lookup up to
    // btn_close succeeded and btn_done is absent, id is R.id.btn_done and the message ends with
    // id/btn_done.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind see it without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
