package unnamed;

/**
 * Base for types that carry a failure; subclasses supply it through getThrowable.
 */
public abstract class FailureHolder {

    protected FailureHolder() {
    }

    protected abstract Throwable getThrowable();
}
