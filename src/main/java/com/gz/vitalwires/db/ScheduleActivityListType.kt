package com.gz.vitalwires.db

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem

/**
 * Subclassing TypeToken keeps the ArrayList<ScheduleActivityItem> element type, which erasure
 * would lose, so Gson can build typed lists.
 */
class ScheduleActivityListType : TypeToken<ArrayList<ScheduleActivityItem>>()
