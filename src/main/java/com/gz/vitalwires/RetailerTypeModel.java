package com.gz.vitalwires;

/**
 * Filter entry pairing a retailer type name with a selection flag.
 */
public class RetailerTypeModel extends FilterModel {
    private String retailertype;
    private boolean selected;

}
