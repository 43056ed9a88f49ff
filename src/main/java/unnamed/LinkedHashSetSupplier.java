package unnamed;

import java.util.LinkedHashSet;

/**
 * Supplies a new empty set per call; the config argument is ignored.
 */
class LinkedHashSetSupplier implements ValueProvider2<Object> {
    LinkedHashSetSupplier(Config config) {
    }

    @Override
    public Object get3() {
        // LinkedHashSet keeps insertion order, so iteration follows add order.
        return new LinkedHashSet<>();
    }
}
