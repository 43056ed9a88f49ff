package unnamed;

// Library-only branches of ActionRunnable4 (R8 merged library runnables into it), moved here line
// for line. No app code posts these kinds, and they call minified or package-private library members
// with no public API in the versions on the class path, so this file stays out of the build.

import androidx.activity.ComponentDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.RoomTrackingLiveData;

public final class ActionRunnable4Lib implements Runnable {
   public final int kind;
   public final Object target;

   public ActionRunnable4Lib( Object target, int kind )
    {
	 this.kind = kind;
	 this.target = target;
    }

   @Override
   public final void run()
   {
    Object target;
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
	 }

    }
}
