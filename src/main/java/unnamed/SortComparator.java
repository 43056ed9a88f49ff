package unnamed;

import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.model.Response.SchemeBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Mode 0 sorts ContactPersonData with the newest update first. Any other mode sorts SchemeBase by
 * weightage, highest first. Items must match the type the mode expects.
 */
public class SortComparator implements Comparator {
    public final int sortMode;

    public SortComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        switch (sortMode) {
            case 0:

                ContactPersonData contactPersonData1 = (ContactPersonData) o1;
                ContactPersonData contactPersonData2 = (ContactPersonData) o2;

                String dateFormat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat);
                try {
                    Date date1 = (Date) dateFormatter.parseObject(contactPersonData1.getLast_updated_date());
                    Date date2 = (Date) dateFormatter.parseObject(contactPersonData2.getLast_updated_date());
                    // The arguments are swapped to give descending order.
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    // An unparseable date makes the pair compare as 0.
                    e.printStackTrace();
                }

                break;
            default:
                SchemeBase folderData1 = (SchemeBase) o1;
                SchemeBase folderData2 = (SchemeBase) o2;

                try {
                    // Weightage is a numeric string; if either fails to parse, the pair compares
                    // as 0.
                    double weightage1 = Double.parseDouble(folderData1.getWeightage());
                    double weightage2 = Double.parseDouble(folderData2.getWeightage());
                    if (weightage1 > weightage2) {
                        result = -1;
                    } else if (weightage1 < weightage2) {
                        result = 1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
        return result;
    }


}
