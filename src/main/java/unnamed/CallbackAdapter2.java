package unnamed;

import android.app.Activity;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gz.vitalwires.Opportunity.OpportunityResponseListing;

/** Adapter that bridges several callback interfaces to the handler selected by {@code kind}. */
public final class CallbackAdapter2 implements ValueConsumer, ListenerSet.Event, SwipeRefreshLayout.OnRefreshListener {

  /**
   * kind chooses the branch in accept and invoke: 0 selects the first, any other value the second.
   */
  public final int kind;
  public final Object target;

  public CallbackAdapter2(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onRefresh() {
    // onRefresh ignores kind; target must be an OpportunityResponseListing, and the work is posted
    // to the UI thread.
    Activity activity = (OpportunityResponseListing) target;
    activity.runOnUiThread(new IndexedRunnable(activity, 6));
  }

  @Override
  public void accept(Object value) {
    // target and value must match the types expected by the chosen branch, or the cast throws
    // ClassCastException.
    switch (kind) {
      case 0:
        UpdateReceiver.onUpdate((UpdateReceiver) target, (Update) value);
        return;
      default:
        ItemReceiver.onItem((ItemReceiver) target, (Item) value);
        return;
    }
  }

  @Override
  public void invoke(Object listener) {
    switch (kind) {
      case 0:
        SimpleBasePlayer.f0((MediaMetadata) target, (Player.Listener) listener);
        return;
      default:
        DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) target, (AnalyticsListener) listener);
        return;
    }
  }
}
