package unnamed;

import android.view.Display;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.net.HttpURLConnection;

/**
 * One adapter serves many single-method callbacks. Each method casts target to its own expected
 * type, so a target of the wrong type throws ClassCastException.
 */
public final class CallbackAdapter implements ProgressiveMediaExtractor.Factory, VideoFrameReleaseHelper.DisplayHelper.Listener, ExtractorsFactory, ValueCallbacks.Consumer2, ListenerRef, ValidationListener, Continuation, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        AssociatedCustomersFragment.Companion.getCheckNetworkAndLoad().invoke((AssociatedCustomersFragment) this.target);
    }

    /**
     * Success copies the result and failure copies the exception. A failed task without an
     * exception leaves the completer unset. Always returns null.
     */
    @Override
    public Object onComplete(TaskResult task) {
        TaskCompleter completer = (TaskCompleter) this.target;
        // static read kept for its class-initialization side effect
        int i = TaskSupport.initMarker;
        if (task.isSuccessful()) {
            completer.setResult(task.getResult());
        } else if (task.getException() != null) {
            completer.setException(task.getException());
        }
        return null;
    }

    @Override
    public TaskResult then(Object obj) {
        HttpURLConnection connection = (HttpURLConnection) this.target;
        com.google.firebase.installations.f tokenResult = (com.google.firebase.installations.f) obj;
        // static read kept for its class-initialization side effect
        int r = com.google.firebase.remoteconfig.internal.f.r;
        // HttpURLConnection throws IllegalStateException if it is already connected, so this must
        // run before the request is sent. Returns an already-completed task.
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.a());
        return Tasks.forResult(null);
    }

    @Override
    public void validate(TypedSource source) {
        ConfigHolder.validate((ConfigHolder) this.target, source);
    }

    /**
     * The remaining methods forward to static helpers, with target cast to the type each helper
     * takes.
     */
    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp4Extractor.b((SubtitleParser.Factory) this.target);
    }

    @Override
    public void onResult(FetchResult result) {
        RemoteConfigRollouts.registerSubscriber((ObjectUtils) this.target, result);
    }

    @Override // androidx.media3.exoplayer.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }
}
