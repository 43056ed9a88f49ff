/*
 * Forwards each state change it is sent, whatever the event, to onResume on the owner's delegate,
 * at priority 5.
 */
package unnamed;

final class ResumeAction implements LifecycleObserver2 {
    final LifecycleHost owner;

    @Override
    public final void onStateChanged(LifecycleEvent event) {
        LifecycleHost.delegateOf(this.owner).onResume();
    }

    ResumeAction(LifecycleHost host) {
        this.owner = host;
    }

    @Override
    public final int getPriority() {
        return 5;
    }
}
