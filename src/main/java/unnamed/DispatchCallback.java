package unnamed;

import android.util.Log;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

import com.gz.vitalwires.location.LocationProviderAlgorithm;
import kotlin.jvm.internal.Intrinsics;

/**
 * One object serves several callback interfaces. Each method casts target to its own expected
 * type, so a mismatched target fails with ClassCastException only when that method runs.
 */
public final class DispatchCallback implements Interpolator, ListenerSet.Event, RequirementsWatcher.Listener, WorkerTaskRunner.Task2, ListenerRef, Predicate2, SuccessCallback {
    // Selects which callback body onSuccess runs
    public final int type;
    public final Object target;

    public DispatchCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override // unnamed.WorkerTaskRunner.Task2
    public Object execute() {
        return ((Clock) this.target).cleanUp();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        String str = (String) this.target;
        return Transition.f(str, f);
    }

    @Override // unnamed.ListenerRef
    public Object a(TaskResult task) {
        TaskCompleter taskCompleter = (TaskCompleter) this.target;
        int i = TaskForwarding.flags;
        if (task.isSuccessful()) {
            taskCompleter.setResult(task.getResult());
            return null;
        }
        // A failed task with no exception leaves taskCompleter unset; the result is null on every
        // path.
        if (task.getException() != null) {
            taskCompleter.setException(task.getException());
            return null;
        }
        return null;
    }

    @Override // unnamed.Predicate2
    public boolean test(Object obj) {
        return EligibleCampaignsCache.isCacheStale((EligibleCampaignsCache) this.target, (OpportunityResult) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }

    @Override // unnamed.SuccessCallback
    public void onSuccess(Object obj) {
        // Type 6 goes to LocationProviderAlgorithm. Every other value, including unexpected ones,
        // treats target as a LocationFinder.
        switch (this.type) {
            case 6:
                LocationProviderAlgorithm.handleLocationSettingsSuccess((LocationProviderAlgorithm) this.target, (SettingsCheckResponse) obj);
                return;
            default:
                LocationFinder locationFinder = (LocationFinder) this.target;
                SettingsCheckResponse response = (SettingsCheckResponse) obj;
                Intrinsics.checkNotNullParameter(locationFinder, "this$0");
                Log.d("Location", "All location settings are satisfied.");
                // Fused updates are requested only after the settings check reports success.
                locationFinder.requestFusedUpdates();
                return;
        }
    }
}
