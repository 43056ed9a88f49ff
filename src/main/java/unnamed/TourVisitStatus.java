package unnamed;

/**
 * Static flag set once a tour visit is added.
 */
public final class TourVisitStatus {
    public static boolean isVisitAdded;
}
