package unnamed;

import java.util.Objects;

final class ThrowableSuppressionStrategy extends SuppressionStrategy {
    private final ThrowableListMap suppressedMap = new ThrowableListMap();

    @Override // unnamed.SuppressionStrategy
    public final void addSuppressed(Throwable th, Throwable th2) {
        // This check runs before the null check, so passing null for both throws
        // IllegalArgumentException.
        if (th2 == th) {
            throw new IllegalArgumentException("Self suppression is not allowed.", th2);
        }
        Objects.requireNonNull(th2, "The suppressed exception cannot be null.");
        this.suppressedMap.listFor(th).add(th2);
    }
}
