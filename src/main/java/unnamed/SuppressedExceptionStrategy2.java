package unnamed;

/**
 * Attaches the second throwable to the first as a suppressed exception.
 */
final class SuppressedExceptionStrategy2 extends ThrowableSuppressor {
    @Override
    public final void addSuppressed(Throwable throwable, Throwable throwable2) {
        throwable.addSuppressed(throwable2);
    }
}
