package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.internal.common.w;
import com.gz.vitalwires.activity.CustomerListActivity;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * One class serves many callback interfaces, and the target must have the type that the called
 * method casts it to. The kind only selects a branch in onRefresh and invoke.
 */
public final class CallbackDispatcher2 implements TaskContinuation, DefaultTrackSelector.TrackInfo.Factory,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, EventSink, ListenerRef, ValueTransformer,
        SwipeRefreshLayout.OnRefreshListener, ListenerSet.Event, WorkerTaskRunner.Job {
   public final Object target;
   public final int kind;

   public CallbackDispatcher2(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public Object onReportEnqueued(Task3 task) {
      // Only the target's type is checked here; a null or wrong-typed target throws before the
      // task is looked at.
      Objects.requireNonNull((w)this.target);
      boolean enqueued;
      // A successful enqueue returns true even if the report file cannot be deleted; that case
      // only logs a warning.
      if (task.isSuccessful()) {
         com.google.firebase.crashlytics.internal.common.r report = (com.google.firebase.crashlytics.internal.common.r)task.getResult();
         com.google.firebase.crashlytics.internal.Logger logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
         StringBuilder message = AppHelpers2.newBuilderFrom("Crashlytics report successfully enqueued to DataTransport: ");
         message.append(report.d());
         logger.d(message.toString());
         File reportFile = report.c();
         if (reportFile.delete()) {
            logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
            message = AppHelpers2.newBuilderFrom("Deleted report file: ");
            message.append(reportFile.getPath());
            logger.d(message.toString());
         } else {
            logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
            message = AppHelpers2.newBuilderFrom("Crashlytics could not delete report file: ");
            message.append(reportFile.getPath());
            logger.w(message.toString());
         }

         enqueued = true;
      } else {
         // A failed enqueue is logged with its exception and returns false.
         com.google.firebase.crashlytics.internal.Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.getException());
         enqueued = false;
      }

      return enqueued;
   }

   @Override
   public Object apply(Object value) {
      SessionEventReporter reporter = (SessionEventReporter)this.target;
      SessionEvent event = (SessionEvent)value;
      Objects.requireNonNull(reporter);
      String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER().encode(event);
      Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
      StringBuilder message = new StringBuilder("Session Event: ");
      message.append(encoded);
      Log.d("EventGDTLogger", message.toString());
      // The encoded event is sent as UTF-8 bytes.
      byte[] bytes = encoded.getBytes(Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
      return bytes;
   }

   @Override
   public final void onRefresh() {
      switch (this.kind) {
         // Kind 6 posts the customer list refresh to the UI thread. Every other kind fetches
         // participation data, if the device is online.
         case 6:
            CustomerListActivity activity = (CustomerListActivity)this.target;
            int defaultIndex = CustomerListActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.runOnUiThread(new ActionRunnable2(activity, 5));
            break;
         default:
            ParticipationFragment.fetchIfOnline((ParticipationFragment)this.target);
      }
   }

   @Override
   public void onEvent(SinkEvent event) {
      EventSource.dispatchEvent((EventSource)this.target, event);
   }

   @Override
   public List create(int rendererIndex, TrackGroup group, int[] supports) {
      DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters)this.target;
      return DefaultTrackSelector.e(parameters, rendererIndex, group, supports);
   }

   @Override
   public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
      RandomTrackSelection.Factory factory = (RandomTrackSelection.Factory)this.target;
      return RandomTrackSelection.Factory.a(factory, definition);
   }

   @Override
   public Object execute() {
      GuardedWork.perform((GuardedWork)this.target);
      return null;
   }

   @Override
   public void invoke(Object listener) {
      switch (this.kind) {
         // Kind 0 passes the tracks to a player listener, and every other kind passes an analytics
         // event time.
         case 0:
            Tracks tracks = (Tracks)this.target;
            Player.Listener playerListener = (Player.Listener)listener;
            SimpleBasePlayer.h0(tracks, playerListener);
            break;
         default:
            AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.target;
            DefaultAnalyticsCollector.A(eventTime, (AnalyticsListener)listener);
      }
   }
}
