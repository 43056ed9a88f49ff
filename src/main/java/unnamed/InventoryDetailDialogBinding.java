package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for inventory_detail_dialog. The six card layouts must exist but are not kept as
 * fields.
 */
public final class InventoryDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView customerReturnText;

  @NonNull
  public final TextView interimReturnText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView todaysSalesText;

  @NonNull
  public final TextView totalIssuedText;

  @NonNull
  public final TextView totalSoldText;

  @NonNull
  public final TextView totalValueText;

  private InventoryDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout customerReturnCard, @NonNull LinearLayout interimReturnCard,
      @NonNull LinearLayout todaysSalesCard, @NonNull LinearLayout totalIssuedCard,
      @NonNull LinearLayout totalSoldCard, @NonNull LinearLayout totalValueCard,
      @NonNull TextView customerReturnText, @NonNull TextView interimReturnText,
      @NonNull TextView titleText, @NonNull TextView todaysSalesText,
      @NonNull TextView totalIssuedText, @NonNull TextView totalSoldText,
      @NonNull TextView totalValueText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.customerReturnText = customerReturnText;
    this.interimReturnText = interimReturnText;
    this.titleText = titleText;
    this.todaysSalesText = todaysSalesText;
    this.totalIssuedText = totalIssuedText;
    this.totalSoldText = totalSoldText;
    this.totalValueText = totalValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand, so the returned root is the inflated layout
    // and not parent. attachToParent true needs a non-null parent.
    View rootView = inflater.inflate(R.layout.inventory_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each id is stored before its lookup, so breaking out leaves id pointing at the first missing
    // view.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.llCustomerReturn;
      LinearLayout customerReturnCard = ViewBindings.findChildViewById(rootView, id);
      if (customerReturnCard == null) {
        break missingId;
      }

      id = R.id.llInterimReturn;
      LinearLayout interimReturnCard = ViewBindings.findChildViewById(rootView, id);
      if (interimReturnCard == null) {
        break missingId;
      }

      id = R.id.llTodaysSales;
      LinearLayout todaysSalesCard = ViewBindings.findChildViewById(rootView, id);
      if (todaysSalesCard == null) {
        break missingId;
      }

      id = R.id.llTotalIssued;
      LinearLayout totalIssuedCard = ViewBindings.findChildViewById(rootView, id);
      if (totalIssuedCard == null) {
        break missingId;
      }

      id = R.id.llTotalSold;
      LinearLayout totalSoldCard = ViewBindings.findChildViewById(rootView, id);
      if (totalSoldCard == null) {
        break missingId;
      }

      id = R.id.llTotalValue;
      LinearLayout totalValueCard = ViewBindings.findChildViewById(rootView, id);
      if (totalValueCard == null) {
        break missingId;
      }

      id = R.id.tvCustomerReturn;
      TextView customerReturnText = ViewBindings.findChildViewById(rootView, id);
      if (customerReturnText == null) {
        break missingId;
      }

      id = R.id.tvInterimReturn;
      TextView interimReturnText = ViewBindings.findChildViewById(rootView, id);
      if (interimReturnText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTodaysSales;
      TextView todaysSalesText = ViewBindings.findChildViewById(rootView, id);
      if (todaysSalesText == null) {
        break missingId;
      }

      id = R.id.tvTotalIssued;
      TextView totalIssuedText = ViewBindings.findChildViewById(rootView, id);
      if (totalIssuedText == null) {
        break missingId;
      }

      id = R.id.tvTotalSold;
      TextView totalSoldText = ViewBindings.findChildViewById(rootView, id);
      if (totalSoldText == null) {
        break missingId;
      }

      id = R.id.tvTotalValue;
      TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
      if (totalValueText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new InventoryDetailDialogBinding((LinearLayout) rootView, closeIcon,
          customerReturnCard, interimReturnCard, todaysSalesCard, totalIssuedCard, totalSoldCard,
          totalValueCard, customerReturnText, interimReturnText, titleText, todaysSalesText,
          totalIssuedText, totalSoldText, totalValueText);
    }
    // getResourceName gives "package:type/entry". A missing tvTitle, for example, is reported as
    // "...:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
