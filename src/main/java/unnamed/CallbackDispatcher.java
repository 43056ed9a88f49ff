package unnamed;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Shared callback whose behaviour depends on {@link #kind} and the type of {@link #target}.
 */
public final class CallbackDispatcher implements CursorHelper.CursorMapper, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, Consumer, ResultSource.ResultCallback, ListenerRef, FailureListener {
    
    /**
     * Selects the branch in apply and onResult(FetchResult). The other callbacks ignore it and
     * rely only on the runtime type of target, so a mismatched pairing fails with
     * ClassCastException.
     */
    public final int kind;
    
    
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 records every row as MESSAGE_TOO_OLD and any other kind as MAX_RETRIES_REACHED.
        // Each row must hold the count in column 0 and the name in column 1.
        switch (this.kind) {
            case 0: {
                CursorHelper cursorHelper = (CursorHelper) this.target;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(cursorHelper);
                // Reads from the cursor's current position to the end, so a cursor already past
                // its last row records nothing. The method always returns null.
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String string = cursor.getString(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                    cursorHelper.recordDroppedEvents(count, reason, string);
                }
                return null;
            }
            default: {
                CursorHelper cursorHelper = (CursorHelper) this.target;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(cursorHelper);
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    String string = cursor.getString(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                    cursorHelper.recordDroppedEvents(count, reason, string);
                }
                return null;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
        SubtitleExtractor.a((SubtitleExtractor) this.target, cuesWithTiming);
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Here target must be the EventTime; it is paired with each listener the set invokes.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        DefaultAnalyticsCollector.H(eventTime, analyticsListener);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, flags, bundle);
    }

    @Override
    public final void onFailure(Exception exc) {
        // onError is delivered before onComplete, so the emitter sees the failure first.
        CompletionEmitter emitter = (CompletionEmitter) this.target;
        emitter.onError(exc);
        emitter.onComplete();
    }

    @Override
    public final void onResult(FetchResult result) {
        switch (this.kind) {
            // Only kind 3 routes to DeferredNativeBridge; every other kind expects a
            // FetchResultHandler target.
            case 3:
                DeferredNativeBridge.onNativeComponentReady((DeferredNativeBridge) this.target, result);
                break;
            default:
                FetchResultHandler.handle((FetchResultHandler) this.target, result);
                break;
        }
    }

    @Override
    public final Object onResult(TaskResult task) {
        // Counts the latch down once per result, whatever the task's outcome, and always returns
        // null.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        int stateFlag = LatchState.flag;
        countDownLatch.countDown();
        return null;
    }
}
