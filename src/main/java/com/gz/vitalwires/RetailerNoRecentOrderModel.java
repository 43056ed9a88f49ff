package com.gz.vitalwires;

/**
 * Filter entry pairing a day count with a selection flag.
 */
public class RetailerNoRecentOrderModel extends FilterModel {
    private boolean selected;
    int days;
}
