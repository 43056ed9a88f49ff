package unnamed;

import android.content.Intent;

final class StartActivityForResultAction extends RedirectAction
{

  final Intent intent;
  final LifecycleFragment mDelegate;

  StartActivityForResultAction(Intent intent, LifecycleFragment lifecycleFragment)
  {
    this.intent = intent;
    this.mDelegate = lifecycleFragment;
  }

  @Override
  public final void execute()
  {
    Intent intent = this.intent;
    // A null intent makes this a no-op.
    if (intent != null)
    {
      // Results return to onActivityResult with request code 2, so handlers must match that value.
      this.mDelegate.startActivityForResult(intent, 2);
    }
  }
}
