package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Process-wide holder for the newest RootTelemetryConfiguration it has been given.
 */
public final class TelemetryConfigHolder {

    private static final RootTelemetryConfiguration DEFAULT_CONFIG =
            new RootTelemetryConfiguration(0, false, false, 0, 0);
    @Nullable
    private RootTelemetryConfiguration configuration;

    @Nullable
    private static TelemetryConfigHolder instance;

    private TelemetryConfigHolder() {
    }

    @NonNull
    public static synchronized TelemetryConfigHolder getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigHolder();
        }
        return instance;
    }

    @Nullable
    public RootTelemetryConfiguration getConfiguration() {
        // This is null until setConfiguration is first called.
        return configuration;
    }

    /**
     * Null resets to DEFAULT_CONFIG (version 0), even over a newer config. Otherwise the new
     * config is kept only if its version is strictly higher. For example, if version 3 is held, an
     * incoming 3 or 2 is ignored.
     */
    public synchronized void setConfiguration(@Nullable RootTelemetryConfiguration configuration) {
        if (configuration == null) {

            this.configuration = DEFAULT_CONFIG;
            return;
        }
        if (this.configuration == null || this.configuration.getVersion() < configuration.getVersion()) {
            this.configuration = configuration;
        }
    }
}
