package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

/**
 * Forwards lifecycle calls to a delegate that is created lazily. Until the delegate exists, calls
 * are queued and their saved-state bundles are merged so they can be replayed and saved.
 */
public abstract class LifecycleHost<T extends LifecycleEvent> {

    private final DelegateListener<T> delegateListener = new HostDelegateListener(this);
    @Nullable
    private Bundle savedState;
    private LifecycleEvent delegate;
    private LinkedList<PendingAction> pendingActions;

    /**
     * Called each time an action is queued while no delegate is set. It can be called again before
     * the first request delivers a delegate.
     */
    protected abstract void createDelegate(@NonNull DelegateListener<T> callback);

    /**
     * Removes entries only from the tail, and only while their state is at or above the threshold.
     * It stops at the first lower entry, so older entries behind it survive.
     */
    private final void dropPendingActions(int state) {
        while (!this.pendingActions.isEmpty() && this.pendingActions.getLast().getState() >= state) {
            this.pendingActions.removeLast();
        }
    }

    @NonNull
    public T getDelegate() {
        // Unchecked cast. This returns null until a delegate has been set.
        return (T) this.delegate;
    }

    /**
     * With a delegate, the action runs at once and the bundle is ignored. Otherwise the action is
     * queued, the bundle is merged into the saved state, and a delegate is requested.
     */
    private final void queueAction(@Nullable Bundle bundle, @NonNull PendingAction action) {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            action.apply(delegate);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList<>();
        }
        this.pendingActions.add(action);
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                // The first bundle is cloned so the caller's instance is never modified. Later
                // bundles are merged in, and equal keys take the newer value.
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        createDelegate(this.delegateListener);
    }

    public void onActivityCreated(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle bundle2) {
        queueAction(bundle2, new ActivityCreatedAction(this, activity, bundle, bundle2));
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        queueAction(savedInstanceState, new CreateAction(this, savedInstanceState));
    }

    @ResultIgnorabilityUnspecified
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        queueAction(savedInstanceState, new ContainerUpdater(this, frameLayout, layoutInflater, container, savedInstanceState));
        // No delegate arrived synchronously, so the frame gets a message instead. The same frame
        // is held by the queued ContainerUpdater.
        if (this.delegate == null) {
            com.google.android.gms.common.b availability = com.google.android.gms.common.b.g();
            Context context = frameLayout.getContext();
            int errorCode = availability.h(context);
            String message = ConnectionErrorMessages.getErrorMessage(context, errorCode);
            String buttonText = ConnectionErrorMessages.getResolutionButtonText(context, errorCode);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            linearLayout.setOrientation(1);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView textView = new TextView(frameLayout.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            textView.setText(message);
            linearLayout.addView(textView);
            Intent resolutionIntent = availability.b(context, errorCode, null);
            // The button is added only when a resolution intent exists.
            if (resolutionIntent != null) {
                Button button = new Button(context);
                button.setId(16908313);
                button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                button.setText(buttonText);
                linearLayout.addView(button);
                button.setOnClickListener(new StartIntentClickListener(context, resolutionIntent));
            }
        }
        return frameLayout;
    }

    public void onDestroy() {
        queueAction(null, new LifecycleDelegate(this));
    }

    public void onDestroyView() {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            // Without a delegate, queued entries with state 4 or higher are dropped from the tail.
            dropPendingActions(4);
        }
    }

    public void onDetach() {
        queueAction(null, new DetachAction(this));
    }

    /**
     * Not queued: without a delegate this call is lost.
     */
    public void onLowMemory() {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    public void onPause() {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Without a delegate, queued entries with state 5 or higher, the resume, are dropped
            // from the tail; the queued create and create-view stay.
            dropPendingActions(5);
        }
    }

    public void onResume() {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        } else {
            // Without a delegate, the resume is queued after the entries before it, to run once the
            // delegate exists.
            queueAction(null, new ResumeAction(this));
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
            return;
        }
        // Without a delegate, the state gathered from queued bundles is passed on so it survives
        // this save.
        Bundle bundle = this.savedState;
        if (bundle != null) {
            outState.putAll(bundle);
        }
    }

    public void onStop() {
        LifecycleEvent delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        } else {
            // Without a delegate, queued entries with state 5 or higher are dropped from the tail.
            dropPendingActions(5);
        }
    }

    // Accessors used by the queued actions and the delegate listener.
    static LifecycleEvent delegateOf(LifecycleHost host) {
        return host.delegate;
    }

    static LinkedList pendingActionsOf(LifecycleHost host) {
        return host.pendingActions;
    }

    static void setDelegate(LifecycleHost host, LifecycleEvent delegate) {
        host.delegate = delegate;
    }

    static void clearSavedState(LifecycleHost host) {
        host.savedState = null;
    }
}
