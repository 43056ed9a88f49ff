package unnamed;

import android.app.Application;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Objects;

public final class DisplayMetricsProvider implements Provider {
  private final DialogModule module;
  private final Provider<Application> applicationProvider;

  public DisplayMetricsProvider(DialogModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    DialogModule module = this.module;
    Application application = applicationProvider.get();
    // The module is only null-checked and is otherwise unused. The application is fetched first.
    Objects.requireNonNull(module);
    // A new DisplayMetrics is filled from the default display on every get(), so callers never
    // share one instance.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    ((WindowManager) application.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics;
  }
}
