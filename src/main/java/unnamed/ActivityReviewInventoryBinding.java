package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for activity_review_inventory; inflate looks up every field once and fails if any
 * is absent, so no field is ever null.
 */
public final class ActivityReviewInventoryBinding implements ViewBinding {
  @NonNull
  public final EditText searchField;

  @NonNull
  public final AppCompatImageView detailsImage;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RecyclerView groupSkuList;

  @NonNull
  public final CustomFontTextView confirmText;

  @NonNull
  public final CustomFontTextView netValueText;

  @NonNull
  public final TextView totalSkuText;

  @NonNull
  public final TextView totalValueText;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The RelativeLayout and Toolbar must exist in the layout for inflate to succeed, but no field
   * keeps them.
   */
  private ActivityReviewInventoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText searchField, @NonNull AppCompatImageView detailsImage,
      @NonNull LinearLayout priceLayout, @NonNull RelativeLayout layout,
      @NonNull RecyclerView groupSkuList, @NonNull Toolbar toolbar,
      @NonNull CustomFontTextView confirmText, @NonNull CustomFontTextView netValueText,
      @NonNull TextView totalSkuText, @NonNull TextView totalValueText,
      @NonNull RelativeLayout moreLayout) {
    this.rootLayout = rootLayout;
    this.searchField = searchField;
    this.detailsImage = detailsImage;
    this.priceLayout = priceLayout;
    this.groupSkuList = groupSkuList;
    this.confirmText = confirmText;
    this.netValueText = netValueText;
    this.totalSkuText = totalSkuText;
    this.totalValueText = totalValueText;
    this.moreLayout = moreLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReviewInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and attachToRoot false, so the caller must attach getRoot() itself.
    // The cast below assumes the layout's root is a LinearLayout.
    View rootView = inflater.inflate(R.layout.activity_review_inventory, null, false);
    // The id is set before each lookup, so after a break it still holds the ID of the view that
    // was missing.
    int id;
    // Any missing view breaks out of this block instead of returning, and control falls through to
    // the exception below.
    missingId: {
      id = R.id.etSearch;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.ivDetails;
      AppCompatImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
      if (detailsImage == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.relCreateRequest;
      RelativeLayout relCreateRequest = ViewBindings.findChildViewById(rootView, id);
      if (relCreateRequest == null) {
        break missingId;
      }

      id = R.id.rvGroupSku;
      RecyclerView groupSkuList = ViewBindings.findChildViewById(rootView, id);
      if (groupSkuList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CustomFontTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvNetValue;
      CustomFontTextView netValueText = ViewBindings.findChildViewById(rootView, id);
      if (netValueText == null) {
        break missingId;
      }

      id = R.id.tvTotalSKU;
      TextView totalSkuText = ViewBindings.findChildViewById(rootView, id);
      if (totalSkuText == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      id = R.id.tax_details;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      return new ActivityReviewInventoryBinding((LinearLayout) rootView, searchField, detailsImage,
          priceLayout, relCreateRequest, groupSkuList, toolbar, confirmText, netValueText,
          totalSkuText, totalValueText, moreLayout);
    }
    // The numeric ID becomes its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
