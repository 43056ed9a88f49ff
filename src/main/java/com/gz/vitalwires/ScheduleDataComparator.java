package com.gz.vitalwires;

import com.gz.vitalwires.model.Response.ScheduleData;

import java.util.Comparator;

class ScheduleDataComparator implements Comparator {
   ScheduleDataComparator(RetailersViewActivity activity) {
   }

   public int compare(Object lhs, Object rhs) {
      ScheduleData schedule1 = (ScheduleData)lhs;
      ScheduleData schedule2 = (ScheduleData)rhs;
      // Orders by numeric route_order when both are non-"0", otherwise by numeric id. Non-numeric
      // strings throw NumberFormatException.
      return !schedule1.getRoute_order().equalsIgnoreCase("0") && !schedule2.getRoute_order().equalsIgnoreCase("0") ? Integer.valueOf(schedule1.getRoute_order()).compareTo(Integer.valueOf(schedule2.getRoute_order())) : Integer.valueOf(schedule1.id).compareTo(Integer.valueOf(schedule2.id));
   }
}
