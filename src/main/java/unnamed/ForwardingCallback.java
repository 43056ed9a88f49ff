package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.gz.vitalwires.location.LocationProviderAlgorithmForList;

/**
 * One wrapper that implements several unrelated callback interfaces. Each method casts target to a
 * different type, so an instance works only through the interface that matches the object it
 * wraps. Any other use throws ClassCastException.
 */
public final class ForwardingCallback
implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, ExtractorsFactory, countDownTimer, Predicate2, ListenerRef, SuccessCallback {
    public final Object target;

    public ForwardingCallback(Object object) {
        this.target = object;
    }

    @Override
    public final void onSuccess(Object object) {
        // Here target must be a LocationProviderAlgorithmForList. Location updates start only once
        // the settings check reports success.
        LocationProviderAlgorithmForList locationProvider = (LocationProviderAlgorithmForList) this.target;
        Log.d("Location", "All location settings are satisfied.");
        locationProvider.startLocationUpdates();
    }

    @Override
    public void invoke(Object object) {
        DefaultAnalyticsCollector.s0((AnalyticsListener.EventTime)this.target, (AnalyticsListener)object);
    }

    @Override
    public void invoke(Object object, FlagSet flagSet) {
        SimpleBasePlayer.Y((SimpleBasePlayer)this.target, (Player.Listener)object, flagSet);
    }

    @Override
    public Extractor[] createExtractors() {
        return MatroskaExtractor.b((SubtitleParser.Factory)this.target);
    }

    @Override
    public boolean test(Object object) {
        return CampaignFilter.accepts((CampaignFilter)this.target, (CampaignProto$ThickContent)object);
    }

    @Override
    public Object then(PendingTask task) {
        return com.google.firebase.remoteconfig.a.c((com.google.firebase.remoteconfig.a)this.target, task);
    }

    @Override
    public void onEvent(String string, Bundle bundle) {
        EventRelay.relay((EventRelay)this.target, string, bundle);
    }
}
