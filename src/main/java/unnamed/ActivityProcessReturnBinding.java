package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for the activity_process_return layout. Every listed view must exist or inflate
 * throws, but only the root, the order list and the distributor section are kept as fields.
 */
public final class ActivityProcessReturnBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootLayout;
   @NonNull
   public final ExpandableListView orderList;
   @NonNull
   public final ChangeDistributorBinding distributorSection;

   /**
    * Takes every resolved view, so a binding exists only when all of them were found; views other
    * than these three are checked but not stored.
    */
   private ActivityProcessReturnBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView ivDetails, @NonNull LinearLayout llParent, @NonNull ExpandableListView orderList, @NonNull ChangeDistributorBinding distributorSection, @NonNull ImageView scanBar, @NonNull SearchView searchView, @NonNull ProgressBar pbBuyXGetY, @NonNull LinearLayout relBottom, @NonNull LinearLayout relDetails, @NonNull RelativeLayout searchBarcode, @NonNull RelativeLayout taxDetails, @NonNull TextView tvError, @NonNull CustomFontTextView tvProceed, @NonNull TextView tvSeperator, @NonNull CustomFontTextView tvTotalQuantitySku, @NonNull CustomFontTextView tvTotalTax, @NonNull CustomFontTextView tvTotalValue, @NonNull CustomFontTextView tvValue, @NonNull CustomFontTextView tvValueText, @NonNull CustomFontTextView tvValueTextAm, @NonNull CustomFontTextView tvValueTextTax, @NonNull ErrorViewBinding errorView) {
      this.rootLayout = rootLayout;
      this.orderList = orderList;
      this.distributorSection = distributorSection;
   }

   @NonNull
   public static ActivityProcessReturnBinding inflate(@NonNull LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_process_return, null, false);
      // tracks the view being looked up so a missing one can be reported
      int missingId = R.id.ivDetails;
      // Views are looked up in this fixed order and the first one absent ends the chain, so only
      // that one is reported even if several are missing.
      AppCompatImageView ivDetails = (AppCompatImageView)ViewBindings.findChildViewById(root, R.id.ivDetails);
      if (ivDetails != null) {
         missingId = R.id.ll_parent;
         LinearLayout llParent = (LinearLayout)ViewBindings.findChildViewById(root, R.id.ll_parent);
         if (llParent != null) {
            missingId = R.id.lvOrderList;
            ExpandableListView orderList = (ExpandableListView)ViewBindings.findChildViewById(root, R.id.lvOrderList);
            if (orderList != null) {
               missingId = R.id.lyChangeDistributor;
               // This id is an included layout, so it is found as a plain View and then bound with
               // its own binding class.
               View distributorView = ViewBindings.findChildViewById(root, R.id.lyChangeDistributor);
               if (distributorView != null) {
                  ChangeDistributorBinding distributorSection = ChangeDistributorBinding.bind(distributorView);
                  missingId = R.id.mScanbar;
                  ImageView scanBar = (ImageView)ViewBindings.findChildViewById(root, R.id.mScanbar);
                  if (scanBar != null) {
                     missingId = R.id.mbutton_search;
                     SearchView searchView = (SearchView)ViewBindings.findChildViewById(root, R.id.mbutton_search);
                     if (searchView != null) {
                        missingId = R.id.pbBuyXGetY;
                        ProgressBar pbBuyXGetY = (ProgressBar)ViewBindings.findChildViewById(root, R.id.pbBuyXGetY);
                        if (pbBuyXGetY != null) {
                           missingId = R.id.relBottom;
                           LinearLayout relBottom = (LinearLayout)ViewBindings.findChildViewById(root, R.id.relBottom);
                           if (relBottom != null) {
                              missingId = R.id.relDetails;
                              LinearLayout relDetails = (LinearLayout)ViewBindings.findChildViewById(root, R.id.relDetails);
                              if (relDetails != null) {
                                 missingId = R.id.search_barcode;
                                 RelativeLayout searchBarcode = (RelativeLayout)ViewBindings.findChildViewById(root, R.id.search_barcode);
                                 if (searchBarcode != null) {
                                    missingId = R.id.tax_details;
                                    RelativeLayout taxDetails = (RelativeLayout)ViewBindings.findChildViewById(root, R.id.tax_details);
                                    if (taxDetails != null) {
                                       missingId = R.id.tv_error;
                                       TextView tvError = (TextView)ViewBindings.findChildViewById(root, R.id.tv_error);
                                       if (tvError != null) {
                                          missingId = R.id.tvProceed;
                                          CustomFontTextView tvProceed = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvProceed);
                                          if (tvProceed != null) {
                                             missingId = R.id.tv_seperator;
                                             TextView tvSeperator = (TextView)ViewBindings.findChildViewById(root, R.id.tv_seperator);
                                             if (tvSeperator != null) {
                                                missingId = R.id.tvTotal_quantity_sku;
                                                CustomFontTextView tvTotalQuantitySku = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvTotal_quantity_sku);
                                                if (tvTotalQuantitySku != null) {
                                                   missingId = R.id.tvTotal_tax;
                                                   CustomFontTextView tvTotalTax = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvTotal_tax);
                                                   if (tvTotalTax != null) {
                                                      missingId = R.id.tvTotal_value;
                                                      CustomFontTextView tvTotalValue = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvTotal_value);
                                                      if (tvTotalValue != null) {
                                                         missingId = R.id.tvValue;
                                                         CustomFontTextView tvValue = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvValue);
                                                         if (tvValue != null) {
                                                            missingId = R.id.tvValueText;
                                                            CustomFontTextView tvValueText = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvValueText);
                                                            if (tvValueText != null) {
                                                               missingId = R.id.tvValueText_am;
                                                               CustomFontTextView tvValueTextAm = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvValueText_am);
                                                               if (tvValueTextAm != null) {
                                                                  missingId = R.id.tvValueText_tax;
                                                                  CustomFontTextView tvValueTextTax = (CustomFontTextView)ViewBindings.findChildViewById(root, R.id.tvValueText_tax);
                                                                  if (tvValueTextTax != null) {
                                                                     missingId = R.id.vRefresh;
                                                                     // This id is also an included layout, bound with
                                                                     // ErrorViewBinding.
                                                                     View refreshView = ViewBindings.findChildViewById(root, R.id.vRefresh);
                                                                     if (refreshView != null) {
                                                                        ErrorViewBinding errorView = ErrorViewBinding.bind(refreshView);
                                                                        // The cast requires the layout's root to be a
                                                                        // RelativeLayout; any other root type throws
                                                                        // ClassCastException.
                                                                        return new ActivityProcessReturnBinding((RelativeLayout)root, ivDetails, llParent, orderList, distributorSection, scanBar, searchView, pbBuyXGetY, relBottom, relDetails, searchBarcode, taxDetails, tvError, tvProceed, tvSeperator, tvTotalQuantitySku, tvTotalTax, tvTotalValue, tvValue, tvValueText, tvValueTextAm, tvValueTextTax, errorView);
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; missingId then holds the id of that first
      // missing view.
      String resourceName = root.getResources().getResourceName(missingId);
      // The message carries the resource name rather than the raw id, so the missing view can be
      // found in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the same view as getRoot, with the narrower RelativeLayout type.
    */
   @NonNull
   public RelativeLayout getRootLayout() {
      return this.rootLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootLayout;
   }
}
