package unnamed;

import com.gz.vitalwires.dao.CallLogsData;
import com.gz.vitalwires.dao.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Mode 0 expects CallLogsData and any other mode expects Task. Passing the wrong type throws
 * ClassCastException.
 */
public class DateTimeComparator implements Comparator {
    public final int mode;
    public DateTimeComparator(int mode) {
        this.mode = mode;
    }
    @Override
    public int compare(Object o1,Object o2){
        switch(mode){
            case 0:
            return compare((CallLogsData) o1, (CallLogsData) o2);
            default:
                return compareDates((Task) o1, (Task) o2);
        }
    }
    // Newest call log first
    int compare(CallLogsData cGet, CallLogsData cgetnew)
    {
        int result = 0;
        SimpleDateFormat dateFormat;
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1,date2 ;
        try {
            date1 = (Date)dateFormat.parseObject(cGet.getTimestamp());
            date2 = (Date)dateFormat.parseObject(cgetnew.getTimestamp());
            // The operands are reversed, so a later timestamp sorts first. An unparseable
            // timestamp leaves the result at 0, which ties it with the other entry.
            result = date2.compareTo(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Oldest task first. A null task, a null date or an unparseable date compares as equal, so
     * such entries keep no defined position.
     */
    int compareDates(Task cGet, Task cgetnew)
    {
        SimpleDateFormat dateFormat;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        int result = 0;
        Date date1,date2 ;
        if(cGet!=null && cgetnew!=null) {
            try {
                System.out.println("Date 1 is" + cGet.getDate()+"---"+cGet.getClass());
                System.out.println("Date 2 is"+ cgetnew.getDate()+"---"+cgetnew.getClass());
                if(cGet.getDate()!=null && cgetnew.getDate()!=null) {
                    date1 = (Date) dateFormat.parseObject(cGet.getDate());
                    date2 = (Date) dateFormat.parseObject(cgetnew.getDate());
                    result = date1.compareTo(date2);
                }
                // The result is -1, 0 or 1 if date1 is less than, equal to, or greater than date2.
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
