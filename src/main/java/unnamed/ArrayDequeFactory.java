package unnamed;

import java.util.ArrayDeque;

/**
 * Returns a new empty ArrayDeque on every call; config is ignored.
 */
class ArrayDequeFactory implements ValueProvider2<Object> {

    ArrayDequeFactory(Config config) {
    }

    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }
}
