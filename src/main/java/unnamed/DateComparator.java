package unnamed;

import com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryListBean;
import com.gz.vitalwires.dao.SalesLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class DateComparator implements Comparator {
    public final int mode;
    public DateComparator(int mode) {
        this.mode = mode;
    }
    @Override
    public int compare(Object oOne, Object oTwo) {
        // Mode 0 compares history beans; any other mode compares sales logs.
        switch (this.mode) {
        case 0:
            CustomerHistoryListBean t1 = (CustomerHistoryListBean) oOne;
            CustomerHistoryListBean t2 = (CustomerHistoryListBean) oTwo;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int result = 0;
            // A null bean, a missing time or a parse failure yields 0, so such pairs count as
            // equal.
            if (t1 != null && t2 != null) {
                try {
                    System.out.println("Date 1 is" + t1.getActivity_time() + "---" + t1.getClass());
                    System.out.println("Date 2 is" + t2.getActivity_time() + "---" + t2.getClass());

                    if (t1.getActivity_time() != null && t2.getActivity_time() != null) {

                        Date out = (Date) format.parseObject(t1.getActivity_time());
                        Date out2 = (Date) format.parseObject(t2.getActivity_time());
                        // Second compared to first, so later times sort first.
                        result = out2.compareTo(out);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return result;
        default:
            SalesLog one = (SalesLog) oOne;
            SalesLog two = (SalesLog) oTwo;
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            int result1 = 0;
            try {

                Date out = (Date) format1.parseObject(one.getCreationDate());
                Date out2 = (Date) format1.parseObject(two.getCreationDate());
                // Same newest-first order; a ParseException leaves the result at 0.
                result1 = out2.compareTo(out);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return result1;
        }
    }
}
