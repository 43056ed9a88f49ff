package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for van_product_item. Every listed view must exist in the layout, or inflate
 * throws.
 */
public final class VanProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etQuantity;

  @NonNull
  public final AppCompatImageView ivMinus;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final ShapeableImageView ivProduct;

  @NonNull
  public final LinearLayout llActionAdd;

  @NonNull
  public final LinearLayout llAddDelete;

  @NonNull
  public final LinearLayout llInfoBand;

  @NonNull
  public final LinearLayout llParentBottom;

  @NonNull
  public final LinearLayout llParentChild;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final CustomFontTextView tvReport;

  @NonNull
  public final TextView tvTotalStock;

  @NonNull
  public final TextView tvTotalStockTag;

  @NonNull
  public final TextView tvUomConvertor;

  @NonNull
  public final View viewGroupBottom;

  @NonNull
  public final View viewParent;

  @NonNull
  public final View viewParentBottom;

  private VanProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etQuantity, @NonNull AppCompatImageView ivMinus,
      @NonNull AppCompatImageView ivPlus, @NonNull ShapeableImageView ivProduct,
      @NonNull LinearLayout llActionAdd, @NonNull LinearLayout llAddDelete,
      @NonNull LinearLayout llInfoBand, @NonNull LinearLayout llParentBottom,
      @NonNull LinearLayout llParentChild, @NonNull RelativeLayout rlReport,
      @NonNull TextView tvInfo, @NonNull TextView tvProductName, @NonNull TextView tvProductPrice,
      @NonNull CustomFontTextView tvReport, @NonNull TextView tvTotalStock,
      @NonNull TextView tvTotalStockTag, @NonNull TextView tvUomConvertor,
      @NonNull View viewGroupBottom, @NonNull View viewParent, @NonNull View viewParentBottom) {
    this.rootView = rootView;
    this.etQuantity = etQuantity;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivProduct = ivProduct;
    this.llActionAdd = llActionAdd;
    this.llAddDelete = llAddDelete;
    this.llInfoBand = llInfoBand;
    this.llParentBottom = llParentBottom;
    this.llParentChild = llParentChild;
    this.rlReport = rlReport;
    this.tvInfo = tvInfo;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvReport = tvReport;
    this.tvTotalStock = tvTotalStock;
    this.tvTotalStockTag = tvTotalStockTag;
    this.tvUomConvertor = tvUomConvertor;
    this.viewGroupBottom = viewGroupBottom;
    this.viewParent = viewParent;
    this.viewParentBottom = viewParentBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VanProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to the parent only if requested. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // Attaching happens before the lookups, so if a lookup fails the view stays in the parent
    // although an exception is thrown.
    View rootView = inflater.inflate(R.layout.van_product_item, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this block with id still holding the missing view's id. That
    // id is used for the error message.
    missingId: {
      // findChildViewById searches the views below the root, not the root itself.
      id = R.id.etQuantity;
      AppCompatEditText etQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etQuantity == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ShapeableImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llActionAdd;
      LinearLayout llActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llActionAdd == null) {
        break missingId;
      }

      id = R.id.ll_add_delete;
      LinearLayout llAddDelete = ViewBindings.findChildViewById(rootView, id);
      if (llAddDelete == null) {
        break missingId;
      }

      id = R.id.llInfoBand;
      LinearLayout llInfoBand = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBand == null) {
        break missingId;
      }

      // This is the root itself, not a lookup, so it cannot be missing. The root must be a
      // LinearLayout, or this cast throws ClassCastException.
      LinearLayout llParentBottom = (LinearLayout) rootView;

      id = R.id.llParentChild;
      LinearLayout llParentChild = ViewBindings.findChildViewById(rootView, id);
      if (llParentChild == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_report;
      CustomFontTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvTotalStock;
      TextView tvTotalStock = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStock == null) {
        break missingId;
      }

      id = R.id.tvTotalStockTag;
      TextView tvTotalStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStockTag == null) {
        break missingId;
      }

      id = R.id.tvUomConvertor;
      TextView tvUomConvertor = ViewBindings.findChildViewById(rootView, id);
      if (tvUomConvertor == null) {
        break missingId;
      }

      id = R.id.viewGroupBottom;
      View viewGroupBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupBottom == null) {
        break missingId;
      }

      id = R.id.viewParent;
      View viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      id = R.id.viewParentBottom;
      View viewParentBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewParentBottom == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new VanProductItemBinding((LinearLayout) rootView, etQuantity, ivMinus, ivPlus,
          ivProduct, llActionAdd, llAddDelete, llInfoBand, llParentBottom, llParentChild, rlReport,
          tvInfo, tvProductName, tvProductPrice, tvReport, tvTotalStock, tvTotalStockTag,
          tvUomConvertor, viewGroupBottom, viewParent, viewParentBottom);
    }
    // Turns the id into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
