package unnamed;

/**
 * Static flag set once campaign photo elements are updated.
 */
public final class RuntimeChecks {
    public static boolean elementsUpdated;
}
