package unnamed;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity;
import com.gz.vitalwires.Opportunity.OpportunityResponseListing;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.utils.Utils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions chosen by the action code. didReceive must have the type
 * that action casts to, or run() throws ClassCastException.
 */
public final  class ActionRunnable2 implements Runnable {
        public final int action;
        public final Object didReceive;
        public ActionRunnable2(Object didReceive, int action) {
                this.action = action;
                this.didReceive = didReceive;
        }

        @Override
        public final void run() {

                switch (this.action) {
                        case 3:
                                // Hides the progress dialog, then shows a toast naming the
                                // retailer label from AppController.
                                AddAssociateCustomerActivity this_ = (AddAssociateCustomerActivity) didReceive;
                                int i = AddAssociateCustomerActivity.retryCount;
                                Intrinsics.checkNotNullParameter(this_, "this$0");
                                this_.hideProgressDialog();
                                 Utils.getInstance().showShortToast(this_, this_.getString(R.string.select_retailers, AppController.getInstance().getRetailerLabel()));
                                return;
                        case 4:
                                ((OpportunityResponseListing) didReceive).resetResponseList();
                                return;
                        case 5:
                                CustomerListActivity.onRefreshRequested((CustomerListActivity) didReceive);
                                return;
                        // Any code outside 3 to 5 (codes 0 to 2 stand in ActionRunnable2Lib) lands here,
                        // and didReceive must then be a ShapeableImageView. It resets the image to the
                        // default SKU placeholder.
                        default:
                                AppCompatImageView imageView = (ShapeableImageView) didReceive;
                                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                                imageView.setImageResource(R.drawable.ic_list_sku_ract_image_default);
                                return;
                }
        }
}
