package com.gz.vitalwires;

import com.gz.vitalwires.model.Response.ScheduleData;

import java.util.Comparator;

/**
 * Sorts by numeric route_order when both are non-"0", otherwise by numeric id. For example, orders
 * "2" and "5" put "2" first. Non-numeric values throw NumberFormatException.
 */
class ScheduleDataComparator2 implements Comparator {
    ScheduleDataComparator2(MyScheduledListActivity activity) {
    }

    @Override
    public int compare(Object a, Object b) {
        ScheduleData data1 = (ScheduleData) a;
        ScheduleData data2 = (ScheduleData) b;
        return (!data1.getRoute_order().equalsIgnoreCase("0") && !data2.getRoute_order().equalsIgnoreCase("0")) ?
                Integer.valueOf(data1.getRoute_order()).compareTo(Integer.valueOf(data2.getRoute_order())) :
                Integer.valueOf(data1.id).compareTo(Integer.valueOf(data2.id));
    }
}
