package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryLite {

    static {
        // Probes for the full protobuf runtime; the outcome is not used
        try {
            Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * The shared instance is backed by an immutable empty map, so nothing can be added to it.
     */
    static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite(true);

    private Map<Object, Object> Extensions;

    ExtensionRegistryLite() {
        new HashMap<>();
    }

    /**
     * The flag is ignored, and the map is always the empty one.
     */
    private ExtensionRegistryLite(final boolean empty) {
        this.Extensions = Collections.<Object, Object>emptyMap();
    }

}
