package unnamed;

import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.distributor.Distributor;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * A sortType of 0 compares Orders by creation date. Any other sortType compares Distributors using
 * the static sortMode.
 */
public class SortComparator2 implements Comparator {
        public final int sortType;

        public SortComparator2(int sortType) {
            this.sortType = sortType;
        }

        @Override
        public int compare(Object object, Object object2) {
            switch (this.sortType) {
                case 0: {
                    int n = 0;
                    Order order = (Order) object;
                    Order order2 = (Order) object2;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = (Date) simpleDateFormat.parseObject(order.getCreationdate());
                        Date date2 = (Date) simpleDateFormat.parseObject(order2.getCreationdate());
                        // Reversed operands put the newest order first. If either date fails to
                        // parse, n stays 0 and the pair ties.
                        n = date2.compareTo(date);
                    } catch (ParseException parseException) {
                        parseException.printStackTrace();
                    }
                    return n;
                }
            }
            Distributor distributor = (Distributor) object;
            Distributor distributor2 = (Distributor) object2;
            // Modes 0 and 1 sort upper-cased names ascending and descending. A null name on either
            // side falls through to 0.
            if (sortMode == 0) {
                if (distributor.getName() != null && distributor2.getName() != null) {
                    return distributor.getName().toUpperCase().compareTo(distributor2.getName().toUpperCase());
                }

            } else if (sortMode == 1) {
                if (distributor.getName() != null && distributor2.getName() != null) {
                    return distributor2.getName().toUpperCase().
                            compareTo(distributor.getName().toUpperCase());
                }
            } else if (sortMode == 2) {
                // Mode 2 sorts distance ascending and treats "?" as 0. For example, "?" against
                // "3.5" compares 0 with 3.5 and returns -1.
                String string = "0";
                if (distributor.getDistance() != null && distributor2.getDistance() != null) {
                    String string2 = distributor.getDistance().toUpperCase();
                    String string3 = distributor2.getDistance().toUpperCase();
                    if (string2.equalsIgnoreCase("?")) {
                        string2 = string;
                    }
                    if (!string3.equalsIgnoreCase("?"))
                        string = string3;
                    return new BigDecimal(string2)
                            .compareTo(new BigDecimal(string));
                }
            } else if (sortMode == 3) {
                // Mode 3 is mode 2 reversed, with "?" again read as 0.
                String string = "0";
                if (distributor.getDistance() != null && distributor2.getDistance() != null) {
                    String string4 = distributor.getDistance().toUpperCase();
                    String string5 = distributor2.getDistance().toUpperCase();
                    if (string4.equalsIgnoreCase("?")) {
                        string4 = string;
                    }
                    if (!string5.equalsIgnoreCase("?"))
                        string = string5;
                    return (new BigDecimal(string))
                            .compareTo(new BigDecimal(string4));
                }
            } else if (sortMode == 4) {
                // A literal "null" is overwritten on the distributor itself, so the change
                // outlasts the sort. Values compare as text, so "100" orders before "9".
                if ("null".equalsIgnoreCase(distributor.getOutstanding_value())) {
                    distributor.setOutstanding_value(".not available");
                }
                if ("null".equalsIgnoreCase(distributor2.getOutstanding_value())) {
                    distributor2.setOutstanding_value(".not available");
                }
                if (distributor.getOutstanding_value() != null && distributor2.getOutstanding_value() != null) {
                    return distributor2.getOutstanding_value()
                            .toUpperCase()
                            .compareTo(distributor.getOutstanding_value().toUpperCase());
                }
            } else if (sortMode == 5) {
                if ("null".equalsIgnoreCase(distributor.getOutstanding_value())) {
                    distributor.setOutstanding_value(".not available");
                }
                if ("null".equalsIgnoreCase(distributor2.getOutstanding_value())) {
                    distributor2.setOutstanding_value(".not available");
                }
                if (distributor.getOutstanding_value() != null && distributor2.getOutstanding_value() != null) {
                    return distributor.getOutstanding_value()
                            .toUpperCase()
                            .compareTo(distributor2.getOutstanding_value().toUpperCase());
                }
            } else if (sortMode == 6) {
                // Mode 6 sorts average secondary sales descending. Modes 7, 8 and 9 all sort
                // ascending. Text that is not a number makes BigDecimal throw
                // NumberFormatException.
                if (distributor.getAvg_secondary_sales() != null && distributor2.getAvg_secondary_sales() != null) {
                    return new BigDecimal(distributor2.getAvg_secondary_sales().toUpperCase())
                            .compareTo(new BigDecimal(distributor.getAvg_secondary_sales().toUpperCase()));
                }
            } else if (sortMode == 7) {
                if (distributor.getAvg_secondary_sales() != null && distributor2.getAvg_secondary_sales() != null) {
                    return new BigDecimal(distributor.getAvg_secondary_sales().toUpperCase())
                            .compareTo(new BigDecimal(distributor2.getAvg_secondary_sales().toUpperCase()));
                }
            } else if (sortMode == 8) {
                if (distributor.getAvg_secondary_sales() != null && distributor2.getAvg_secondary_sales() != null) {
                    return new BigDecimal(distributor.getAvg_secondary_sales().toUpperCase()).compareTo(new BigDecimal(distributor2.getAvg_secondary_sales().toUpperCase()));
                }
            } else if (sortMode == 9) {
                if (distributor.getAvg_secondary_sales() != null && distributor2.getAvg_secondary_sales() != null) {
                    return new BigDecimal(distributor.getAvg_secondary_sales().toUpperCase())
                            .compareTo(new BigDecimal(distributor2.getAvg_secondary_sales().toUpperCase()));
                }
            }
            // Unknown modes and null fields make the pair tie.
            return 0;
        }

        /**
         * Shared by every instance, so set it before sorting Distributors.
         */
        public static int sortMode;
    }
