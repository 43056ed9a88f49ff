/*
 * Wraps one inflated copy of the approved_unapproved_customer_list layout. inflate builds the view
 * tree and passes it to bind, which looks up five child views by id in a fixed order and keeps
 * them in final fields. A caller reads the public fields (a recycler view, two no-data views, and
 * a date row with its text) and attaches getRoot() to the screen. If any lookup returns null, bind
 * throws a NullPointerException naming that id, so a layout that drops or renames one of these ids
 * fails at bind time rather than later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the approved_unapproved_customer_list layout.
 */
public final class ApprovedUnapprovedCustomerListBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView retailerListRecyclerView;

  @NonNull
  public final LinearLayout retailerListNoData;

  @NonNull
  public final TextView retailerListNoDataTxt;

  @NonNull
  public final LinearLayout dateLayoutAOTM;

  @NonNull
  public final TextView dateTxtAotm;

  /**
   * Private: only bind builds instances, and only after every lookup has succeeded, so no field of
   * a built binding is null.
   */
  private ApprovedUnapprovedCustomerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView retailerListRecyclerView, @NonNull LinearLayout retailerListNoData, @NonNull TextView retailerListNoDataTxt, @NonNull LinearLayout dateLayoutAOTM, @NonNull TextView dateTxtAotm) {
    this.rootView = rootView;
    this.retailerListRecyclerView = retailerListRecyclerView;
    this.retailerListNoData = retailerListNoData;
    this.retailerListNoDataTxt = retailerListNoDataTxt;
    this.dateLayoutAOTM = dateLayoutAOTM;
    this.dateTxtAotm = dateTxtAotm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovedUnapprovedCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovedUnapprovedCustomerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.approved_unapproved_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovedUnapprovedCustomerListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Lookups run in field order and stop at the first missing view, so later ids are not checked.
    // If retailer_list_no_data is missing, for example, the break leaves id at
    // R.id.retailer_list_no_data and the recycler view found before it is dropped.
    missingId: {
      id = R.id.retailer_list_recycler_view;
      RecyclerView retailerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (retailerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.retailer_list_no_data;
      LinearLayout retailerListNoData = ViewBindings.findChildViewById(rootView, id);
      if (retailerListNoData == null) {
        break missingId;
      }

      id = R.id.retailer_list_no_data_txt;
      TextView retailerListNoDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (retailerListNoDataTxt == null) {
        break missingId;
      }

      id = R.id.date_layout_aotm;
      LinearLayout dateLayoutAOTM = ViewBindings.findChildViewById(rootView, id);
      if (dateLayoutAOTM == null) {
        break missingId;
      }

      id = R.id.date_txt_aotm;
      TextView dateTxtAotm = ViewBindings.findChildViewById(rootView, id);
      if (dateTxtAotm == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ApprovedUnapprovedCustomerListBinding((LinearLayout) rootView, retailerListRecyclerView, retailerListNoData, retailerListNoDataTxt, dateLayoutAOTM, dateTxtAotm);
    }
    // getResourceName gives the id's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
