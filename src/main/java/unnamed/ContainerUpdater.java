package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * On every lifecycle event, replaces the container content with a newly created view from the
 * owner's delegate.
 */
final class ContainerUpdater implements LifecycleObserver2 {
   final LifecycleHost owner;
   final FrameLayout container;
   final LayoutInflater inflater;
   final ViewGroup parent;
   final Bundle savedState;

   ContainerUpdater(LifecycleHost owner, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
      this.owner = owner;
      this.container = container;
      this.inflater = inflater;
      this.parent = parent;
      this.savedState = savedState;
   }

   @Override
   public final int getType() {
      return 2;
   }

   @Override
   public final void onChanged(LifecycleEvent event) {
      // Cleared first so the container holds only the newest view. The event value is not used.
      this.container.removeAllViews();
      this.container.addView(LifecycleHost.delegateOf(this.owner).createView(this.inflater, this.parent, this.savedState));
   }
}
