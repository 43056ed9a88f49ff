package unnamed;

/**
 * Static marker value read by the distributor stock screen.
 */
public final class StubGuard {
    public static int marker;
}
