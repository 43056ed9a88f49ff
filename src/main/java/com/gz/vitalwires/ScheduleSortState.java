package com.gz.vitalwires;

/**
 * Sort choice of the schedule list; sortByTime resets it to 0.
 */
public final class ScheduleSortState {
    public static int selectedPosition;
}
