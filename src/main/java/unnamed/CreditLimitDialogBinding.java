package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for credit_limit_dialog. It keeps the root, the three credit and balance value texts,
 * the close image and the info icon; the other views are only checked for presence.
 */
public final class CreditLimitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView creditLimitValue;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final AppCompatImageView imgInfo;

  @NonNull
  public final AppCompatTextView openOrderValue;

  @NonNull
  public final AppCompatTextView tvCreditValue;

  @NonNull
  public final AppCompatTextView tvOutStandingBalance;

  /**
   * Receives every required view, but ivCreditLimit, openOrder, relHeading, tvCreditLabel,
   * tvCreditLimit, tvOutstanding and view are not stored.
   */
  private CreditLimitDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatTextView creditLimitValue, @NonNull ImageView imageCross,
      @NonNull AppCompatImageView imgInfo, @NonNull AppCompatImageView ivCreditLimit,
      @NonNull AppCompatTextView openOrder, @NonNull AppCompatTextView openOrderValue,
      @NonNull RelativeLayout relHeading, @NonNull AppCompatTextView tvCreditLabel,
      @NonNull AppCompatTextView tvCreditLimit, @NonNull AppCompatTextView tvCreditValue,
      @NonNull AppCompatTextView tvOutStandingBalance, @NonNull AppCompatTextView tvOutstanding,
      @NonNull View view) {
    this.rootLayout = rootLayout;
    this.creditLimitValue = creditLimitValue;
    this.imageCross = imageCross;
    this.imgInfo = imgInfo;
    this.openOrderValue = openOrderValue;
    this.tvCreditValue = tvCreditValue;
    this.tvOutStandingBalance = tvOutStandingBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CreditLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View rootView = inflater.inflate(R.layout.credit_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Any missing view breaks to the throw below. The lookup order decides which id is reported
    // first.
    missingId: {
      id = R.id.credit_limit_value;
      AppCompatTextView creditLimitValue = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitValue == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageView imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.img_info;
      AppCompatImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.ivCreditLimit;
      AppCompatImageView ivCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditLimit == null) {
        break missingId;
      }

      id = R.id.open_order;
      AppCompatTextView openOrder = ViewBindings.findChildViewById(rootView, id);
      if (openOrder == null) {
        break missingId;
      }

      id = R.id.open_order_value;
      AppCompatTextView openOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (openOrderValue == null) {
        break missingId;
      }

      id = R.id.rel_heading;
      RelativeLayout relHeading = ViewBindings.findChildViewById(rootView, id);
      if (relHeading == null) {
        break missingId;
      }

      id = R.id.tv_creditLabel;
      AppCompatTextView tvCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLabel == null) {
        break missingId;
      }

      id = R.id.tv_credit_limit;
      AppCompatTextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvCreditValue;
      AppCompatTextView tvCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditValue == null) {
        break missingId;
      }

      id = R.id.tv_outStandingBalance;
      AppCompatTextView tvOutStandingBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvOutStandingBalance == null) {
        break missingId;
      }

      id = R.id.tv_outstanding;
      AppCompatTextView tvOutstanding = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstanding == null) {
        break missingId;
      }

      // R.id.view is a plain View, so any view type with that id passes the check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new CreditLimitDialogBinding((RelativeLayout) rootView, creditLimitValue, imageCross,
          imgInfo, ivCreditLimit, openOrder, openOrderValue, relHeading, tvCreditLabel, tvCreditLimit,
          tvCreditValue, tvOutStandingBalance, tvOutstanding, view);
    }
    // Resolves the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
