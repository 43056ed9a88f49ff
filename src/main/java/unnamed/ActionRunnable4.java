package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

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
	 // Kinds 2 and 7 to 9 have their own branch (the library-only kinds stand in ActionRunnable4Lib).
	 // Any other value, including negatives, shows the wifi dialog.
	 switch (this.kind )
	 {
	  case 2:

     target = this.target;
     ((Activity) target).recreate();
    break;
   case 7:

     target = this.target;
     BarCodeProductList.Companion.searchSku((BarCodeProductList) target);
    break;
   case 8:

     target = this.target;
     ((CustomerListActivity) target).hideSaveStatus();
    break;
   case 9:

     target = this.target;
     zeroValue = 0;
 StockRequestCreateActivity activity = (StockRequestCreateActivity) target;
 Intrinsics.checkNotNullParameter(activity, "this$0");
 // Resets the displayed totals to a zero value of "0.00" and a zero SKU count of "00".
 activity.getMBinding().totalValueView.setText(Intrinsics.stringPlus(activity.getString(R.string.total_value), " 0.00"));
 activity.getMBinding().totalSkuView.setText(activity.getString(R.string.total_sku, "00"));
    break;
   default:

     target = this.target;
     ((LocationProviderAlgorithmForList) target).showWifiDialogOnUiThread();
	 }

    }
}
