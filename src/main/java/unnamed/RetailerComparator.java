/*
 * compare reads the static sortMode on every call, so one setting drives all instances, and it
 * should not change while a sort runs. Names compare case-insensitively by upper-casing both,
 * distances as BigDecimal numbers, and dates by parsing with a new formatter on each call.
 */
package unnamed;

import com.gz.vitalwires.dao.Retailer;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders Retailers by the static sortMode, which callers set before each sort: 0/1 name
 * ascending/descending, 3/4 distance ascending/descending ("?" counts as 0), 5/6 created date
 * ascending/descending. Other modes and null fields make the pair tie.
 */
public class RetailerComparator implements Comparator<Retailer> {
    /**
     * Mode 2, like any unlisted mode, falls to default and ties every pair.
     */
    public static int sortMode;
    public final int kind;

    public RetailerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Retailer retailer, Retailer retailer2) {
        switch (sortMode) {
            case 0:
            case 1:
                if (retailer.getName() != null && retailer2.getName() != null) {
                    int byName = retailer.getName().toUpperCase().compareTo(retailer2.getName().toUpperCase());
                    return sortMode == 0 ? byName : -byName;
                }
                return 0;
            case 3:
            case 4:
                if (retailer.getDistance() != null && retailer2.getDistance() != null) {
                    // BigDecimal compares numerically, so "10" sorts after "9", unlike string
                    // order.
                    int byDistance = distance(retailer).compareTo(distance(retailer2));
                    return sortMode == 3 ? byDistance : -byDistance;
                }
                return 0;
            case 5:
            case 6:
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = format.parse(retailer.getCreated_date());
                    Date date2 = format.parse(retailer2.getCreated_date());
                    return sortMode == 5 ? date.compareTo(date2) : date2.compareTo(date);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                return 0;
            default:
                return 0;
        }
    }

    private static BigDecimal distance(Retailer retailer) {
        String value = retailer.getDistance();
        // Either question-mark form checked here counts as 0; any other non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        return new BigDecimal(value.equalsIgnoreCase("?") || value.equals("\u061f") ? "0" : value);
    }
}
