/*
 * Holds typed references to the children of the retailers_view layout so callers read fields
 * instead of repeating lookups. Either inflate overload inflates the layout, attaches it to a
 * parent if asked, and passes the root to the private constructor. The constructor resolves each
 * child once by id and stores it in a public final field. getRoot hands back that same root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gz.vitalwires.R;

/**
 * Binds the views of retailers_view, the customer profile hub.
 */
public final class RetailersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull public final View contentView;
  @NonNull public final TextView addressText;
  @NonNull public final ImageView retailerImage;
  @NonNull public final TextView flagActivityText;
  @NonNull public final TextView unlockLocationText;
  @NonNull public final View networkErrorView;
  @NonNull public final EditText visitTargetInput;
  @NonNull public final ImageView editTargetIcon;
  @NonNull public final ImageView editRetailerIcon;
  @NonNull public final View firstShakeView;
  @NonNull public final View secondShakeView;
  @NonNull public final GridView campaignGrid;
  @NonNull public final LinearLayout slidePanel;
  @NonNull public final RecyclerView labelsRecyclerView;
  @NonNull public final LinearLayout hasError;
  @NonNull public final LinearLayout pendingAddress;
  @NonNull public final WebView isAddressLoaded;
  @NonNull public final WebView webView;

  /**
   * Each field is found by a findViewById search of the tree under rootView. The cast ties each id
   * to a widget class, so a view of another class under that id throws ClassCastException when the
   * binding is built.
   */
  private RetailersViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.contentView = (View) rootView.findViewById(R.id.retailer_content_view);
    this.addressText = (TextView) rootView.findViewById(R.id.tv_retailer_address);
    this.retailerImage = (ImageView) rootView.findViewById(R.id.iv_retailer_image);
    this.flagActivityText = (TextView) rootView.findViewById(R.id.tv_flag_activity);
    this.unlockLocationText = (TextView) rootView.findViewById(R.id.tv_unlock_location);
    this.networkErrorView = (View) rootView.findViewById(R.id.network_error_view);
    this.visitTargetInput = (EditText) rootView.findViewById(R.id.et_visit_target);
    this.editTargetIcon = (ImageView) rootView.findViewById(R.id.iv_edit_target);
    this.editRetailerIcon = (ImageView) rootView.findViewById(R.id.iv_edit_retailer);
    this.firstShakeView = (View) rootView.findViewById(R.id.first_shake_view);
    this.secondShakeView = (View) rootView.findViewById(R.id.second_shake_view);
    this.campaignGrid = (GridView) rootView.findViewById(R.id.grid_retailer_actions);
    this.slidePanel = (LinearLayout) rootView.findViewById(R.id.ll_label_panel);
    this.labelsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_retailer_labels);
    this.hasError = (LinearLayout) rootView.findViewById(R.id.ll_web_error);
    this.pendingAddress = (LinearLayout) rootView.findViewById(R.id.ll_web_loading);
    this.isAddressLoaded = (WebView) rootView.findViewById(R.id.wv_retailer_insights);
    this.webView = (WebView) rootView.findViewById(R.id.wv_retailer_page);
  }

  /**
   * Declared to return View, so a caller that needs the LinearLayout root has to cast it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes from the XML are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static RetailersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params for it. Attaching is done separately
    // below, so the view returned here is the layout root and not parent.
    View root = inflater.inflate(R.layout.retailers_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a LinearLayout.
    return new RetailersViewBinding((LinearLayout) root);
  }
}
