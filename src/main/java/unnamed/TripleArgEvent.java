package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

/**
 * Both callbacks cast the same three fields to different types. An instance built for one role
 * throws ClassCastException in the other.
 */
public final class TripleArgEvent implements ListenerSet.Event, SuccessCallback {
 public final Object firstArg;
 public final Object secondArg;
 public final Object thirdArg;

 public TripleArgEvent( Object first, Object second, Object third )
 {
   this.firstArg = first;
   this.secondArg = second;
   this.thirdArg = third;

  }

 /**
  * Expects EventTime, LoadEventInfo and MediaLoadData in that order.
  */
 @Override
 public void invoke(Object listener)
 {
   AnalyticsListener analyticsListener = (AnalyticsListener) listener;
   DefaultAnalyticsCollector.J((AnalyticsListener.EventTime) this.firstArg, (LoadEventInfo) this.secondArg, (MediaLoadData) this.thirdArg, analyticsListener);
  }

 /**
  * Expects a LocationResultHandler, an InAppMessage and a dismiss type, and the result must be a
  * String.
  */
 @Override
 public void onSuccess( Object result ) {
   LocationResultHandler.logDismiss((LocationResultHandler) firstArg, (InAppMessage) secondArg,
           (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) thirdArg, (String) result);
 }
}
