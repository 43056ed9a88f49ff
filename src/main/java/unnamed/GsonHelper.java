/*
 * Provides two process-wide Gson objects through several equivalent getters. One uses defaults,
 * and the other skips static and transient fields. It also keeps two static lists that callers
 * replace as a whole through their setters.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

/** Shared Gson instances. */
public final class GsonHelper {
    /**
     * Built once at class load. getInstance, instance, getGson, gson and get all return this same
     * object.
     */
    public static final Gson instance = new Gson();
    /**
     * Only getGsonWithExclusions and gsonWithExclusions return this one.
     */
    private static final Gson gsonWithExclusions = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
            .create();

    /** Distributor ids of the last DistributorSKUService request. */
    public static ArrayList<Integer> distributorIds = new ArrayList<>();

    private GsonHelper() {
    }

    /**
     * Stores the reference, not a copy, so later changes made through ids also show up in
     * distributorIds.
     */
    public static void setDistributorIds(ArrayList<Integer> ids) {
        distributorIds = ids;
    }

    /** Schedules of the last offline schedule-list read (DBManager.getScheduleListOffline). */
    public static ArrayList<?> scheduleList = new ArrayList<>();

    /**
     * Same reference-only assignment as setDistributorIds.
     */
    public static void setScheduleList(ArrayList<?> list) {
        scheduleList = list;
    }

    public static Gson getInstance() {
        return instance;
    }

    public static Gson instance() {
        return instance;
    }

    public static Gson getGson() {
        return instance;
    }

    public static Gson gson() {
        return instance;
    }

    public static Gson get() {
        return instance;
    }

    /** Gson that leaves static and transient fields out. */
    public static Gson getGsonWithExclusions() {
        return gsonWithExclusions;
    }

    public static Gson gsonWithExclusions() {
        return gsonWithExclusions;
    }
}
