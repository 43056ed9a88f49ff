package unnamed;

/**
 * Static marker value read by the distributor product list.
 */
public final class StubMarker {
    public static int value;
}
