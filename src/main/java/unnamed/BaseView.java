package unnamed;

/**
 * Common supertype of the screen contracts (ScreenView, KeyedMarker, TeamReportContract).
 */
public interface BaseView {
}
