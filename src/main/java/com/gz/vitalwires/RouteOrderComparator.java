package com.gz.vitalwires;

import com.gz.vitalwires.model.Response.ScheduleData;

import java.util.Comparator;

class RouteOrderComparator implements Comparator {

    RouteOrderComparator(MyScheduleDetailActivity scheduleDetailActivity) {
    }

    RouteOrderComparator(MyScheduledListActivity scheduledListActivity) {
    }

    /**
     * When both items have route order "0", the ids are compared. Route orders must be
     * numeric strings, or Integer.valueOf throws NumberFormatException.
     */
    public int compare(Object obj, Object obj2) {
        ScheduleData scheduleData = (ScheduleData) obj;
        ScheduleData scheduleData2 = (ScheduleData) obj2;
        if (scheduleData.getRoute_order().equalsIgnoreCase("0") && scheduleData2.getRoute_order().equalsIgnoreCase("0")) {
            return Integer.valueOf(scheduleData.id).compareTo(Integer.valueOf(scheduleData2.id));
        }
        return Integer.valueOf(scheduleData.getRoute_order()).compareTo(Integer.valueOf(scheduleData2.getRoute_order()));
    }
}
