package com.gz.vitalwires.utils;

/**
 * Set to ask the schedule list to drop its filters; the list clears it when it resumes.
 */
public class FilterResetFlags {
    public static boolean shouldResetFilters;
}
