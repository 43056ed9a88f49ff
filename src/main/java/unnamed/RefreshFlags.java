package unnamed;

/**
 * Static flags screens set after a change, so the distributor detail screen knows to reload.
 */
public final class RefreshFlags {
    public static boolean refreshRequired;
    public static boolean dataUpdated;
    public static boolean retailersUpdated;
    public static boolean attendanceUpdated;
    public static boolean retailerVisited;
    public static boolean activityLogged;
}
