package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;

/**
 * One observer class serves three callbacks chosen by kind. The types of target and extra must
 * match the branch that kind selects, or the casts throw.
 */
public final class DispatchingObserver2 implements Observer {
   public final int kind;
   public final Object target;
   public final Object extra;

   public DispatchingObserver2(Object target, Object extra, int kind)
    {
	 this.kind = kind;
	 this.target = target;
	 this.extra = extra;
    }

   @Override
   public final void onChanged(Object value )
   {
	 switch (this.kind )
	 {
	  case 0: {
 TextView target = (TextView) this.target;
 View extra = (View) this.extra;
 String it = (String) value;
 Intrinsics.checkNotNullParameter(target, "$tvDistance");
 Intrinsics.checkNotNullParameter(extra, "$distanceLayout");
 // A null or empty string leaves the text and visibility untouched. The value 0 is View.VISIBLE.
 if (it != null && it.length() > 0 )
 {
  target.setText(it);
  extra.setVisibility(0);
 }
    break;
	  }
   case 1:
   SingleLiveEvent.unsubscribeToEvent((SingleLiveEvent) this.target, (Observer) this.extra, value);
    break;
   default: {
 TourVisitActivity_kotlin target = (TourVisitActivity_kotlin) this.target;
 AlertDialog extra = (AlertDialog) this.extra;
 LocationFetched it = (LocationFetched) value;
 int zeroValue = TourVisitActivity_kotlin.ZERO_VALUE;
 Intrinsics.checkNotNullParameter(target, "this$0");
 // Removing the observers before dispatching stops further accurate-location updates from reaching
 // this activity.
 target.locationHelper.getAccurateLocation().removeObservers(target);
 // The follow-up runs on the UI thread as DispatchRunnable kind 2.
 target.runOnUiThread(new DispatchRunnable(it, target, extra, 2));
   }
	 }

    }
}
