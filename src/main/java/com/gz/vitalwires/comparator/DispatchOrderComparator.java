package com.gz.vitalwires.comparator;

import com.gz.vitalwires.dao.DispatchOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders dispatch orders by order date (getDate), newest first. A missing or unparseable date makes the pair compare as equal.
 */
public class DispatchOrderComparator implements Comparator<DispatchOrder> {

    @Override
    public int compare(DispatchOrder first, DispatchOrder second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            if (first.getDate() != null && second.getDate() != null) {
                Date date1 = format.parse(first.getDate());
                Date date2 = format.parse(second.getDate());
                return date2.compareTo(date1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
