package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Every NullValue equals every other, so hashCode returns one constant to stay consistent with
 * equals.
 */
public final class NullValue implements JsValue {

    /**
     * Converts to false, 0.0 and "null" respectively.
     */
    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(0.0);
    }

    @Override
    public final String toStringValue() {
        return "null";
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof NullValue || object == this;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final JsValue getUndefined() {
        return JsValue.UNDEFINED;
    }

    /**
     * Always throws, whatever the name or arguments.
     */
    @Override
    public final JsValue invokeFunction(String name, com.google.android.gms.internal.measurement.i0 scope, List args) {
        throw new IllegalStateException(String.format("null has no function %s", name));
    }

    @Override
    public final Iterator iterator() {
        return null;
    }
}
