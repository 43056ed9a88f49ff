package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of one screen-view hit for Tracker.send.
 */
public class ScreenViewHitBuilder {
    private final Map<String, String> params = new HashMap<>();

    public ScreenViewHitBuilder() {
        params.put("&t", "screenview");
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
