package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.activity.ComponentDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.RoomTrackingLiveData;

import com.gz.vitalwires.R;
import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.location.LocationProviderAlgorithmForList;

/**
 * A Runnable that runs one of eleven actions chosen by kind. target must be the type that branch
 * casts to, or run throws ClassCastException.
 */
public final class ActionRunnable4 implements Runnable {
   public final int kind;
   public final Object target;

   public ActionRunnable4( Object target, int kind )
    {
	 this.kind = kind;
	 this.target = target;
    }

   @Override
   public final void run()
   {
	 int zeroValue;
    Object target;
	 // Kinds 0 to 9 have their own branch. Any other value, including negatives, shows the wifi
	 // dialog.
	 switch (this.kind )
	 {
	  case 0:

     target = this.target;
     ComponentDialog.a((ComponentDialog) target);
    break;
   case 1:

     target = this.target;
     ((Toolbar) target).invalidateMenu();
    break;
   case 2:

     target = this.target;
     ActivityCompat.a((Activity) target);
    break;
   case 3:

     target = this.target;
     ContentLoadingProgressBar.a((ContentLoadingProgressBar) target);
    break;
   case 4:

     target = this.target;
     MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) target);
    break;
   case 5:

     target = this.target;
     QueryInterceptorDatabase.q((QueryInterceptorDatabase) target);
    break;
   case 6:

     target = this.target;
     RoomTrackingLiveData.a((RoomTrackingLiveData) target);
    break;
   case 7:

     target = this.target;
     BarCodeProductList.searchSku((BarCodeProductList) target);
    break;
   case 8:

     target = this.target;
     CustomerListActivity.hideSaveStatusOnResume((CustomerListActivity) target);
    break;
   case 9:

     target = this.target;
     zeroValue = StockRequestCreateActivity.ZERO_VALUE;
 StockRequestCreateActivity activity = (StockRequestCreateActivity) target;
 Intrinsics.checkNotNullParameter(activity, "this$0");
 // Resets the displayed totals to a zero value of "0.00" and a zero SKU count of "00".
 activity.getBinding().tvTotalValue.setText(Intrinsics.stringPlus(activity.getString(R.string.total_value), " 0.00"));
 activity.getBinding().tvTotalSku.setText(activity.getString(R.string.total_sku, "00"));
    break;
   default:

     target = this.target;
     LocationProviderAlgorithmForList.showWifiDialog((LocationProviderAlgorithmForList) target);
	 }

    }
}
