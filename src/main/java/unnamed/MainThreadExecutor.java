package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
  private final Handler handler = new LooperHandler(Looper.getMainLooper());

  public MainThreadExecutor() {
  }

  /**
   * Always posts, so even on the main thread the runnable runs later, not inline.
   */
  @Override
  public final void execute(@NonNull Runnable runnable) {
    this.handler.post(runnable);
  }
}
