package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter;
import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.adapter.SelectionRouteListAdapter;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * One Runnable for several deferred actions. kind selects the action, and target must be the
 * matching type or the cast throws ClassCastException.
 */
public final class DispatchRunnable7 implements Runnable {
    public final int kind;
    public final Object target;
    
    public DispatchRunnable7(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            // Written first but runs only for unmatched kinds. This includes negative values and
            // values above 9, which treat target as a DeferredAction.
            default: {
                Object object = this.target;
                DeferredAction deferredAction = (DeferredAction)object;
                Intrinsics.checkNotNullParameter(deferredAction, "this$0");
                deferredAction.execute();
                return;
            }
            case 9: {
                Object object = this.target;
                LocationFinder locationFinder2 = (LocationFinder)object;
                Intrinsics.checkNotNullParameter(locationFinder2, "this$0");
                locationFinder2.startLocationDetection();
                return;
            }
            case 8: {
                Object object = this.target;
                ((LocationProviderAlgorithm)object).stopLocationUpdates();
                return;
            }
            case 7: {
                Object object = this.target;
                ((LocationProvider)object).start2();
                return;
            }
            case 6: {
                Object object = this.target;
                ((SelectionRouteListAdapter)object).notifyDataSetChanged();
                return;
            }
            case 5: {
                Object object = this.target;
                AppCompatImageView shapeableImageView = (ShapeableImageView)object;
                Intrinsics.checkNotNullParameter(shapeableImageView, "$imageView");
                shapeableImageView.setImageResource(R.drawable.ic_list_sku_ract_image_default);
                return;
            }
            case 4: {
                Object object = this.target;
                TeamUserLoader teamUserLoader = (TeamUserLoader)object;
                Intrinsics.checkNotNullParameter(teamUserLoader, "$teamDialogbinding");
                // Hides the loading view.
                teamUserLoader.loadingView.setVisibility(View.GONE);
                return;
            }
            case 3: {
                Object object = this.target;
                BarCodeProductList.Companion.fetchAllSkus((BarCodeProductList)object);
                return;
            }
            case 2: {
                Object object = this.target;
                AssociateCustomerActivityPromoter associateCustomerActivityPromoter = (AssociateCustomerActivityPromoter)object;
                Intrinsics.checkNotNullParameter(associateCustomerActivityPromoter, "this$0");
                // Shows the empty-state message and hides the list. The progress dialog is
                // dismissed last.
                CustomFontTextView customFontTextView = (CustomFontTextView)associateCustomerActivityPromoter.findViewById(R.id.tv_no_data);
                customFontTextView.setText(associateCustomerActivityPromoter.getString(R.string.no_associated_customer));
                ((RecyclerView)associateCustomerActivityPromoter.findViewById(R.id.rv_associated)).setVisibility(View.GONE);
                ((CustomFontTextView)associateCustomerActivityPromoter.findViewById(R.id.tv_no_data)).setVisibility(View.VISIBLE);
                associateCustomerActivityPromoter.hideProgressDialog();
                return;
            }
            case 1: {
                Object object = this.target;
                BarCodeProductList.Companion.showProductList((BarCodeProductList)object);
                return;
            }
            case 0: {
                Object object = this.target;
                BarCodeProductList.Companion.showSearchLayout((BarCodeProductList)object);
                return;
            }
        }
    }
}
