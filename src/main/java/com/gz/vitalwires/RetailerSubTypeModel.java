package com.gz.vitalwires;

/**
 * Filter entry with a subtype name, a subtype id and a selection flag.
 */
public class RetailerSubTypeModel extends FilterModel {
    private String retailersubtype;
    private int retailersubtypeid;
    private boolean selected;

}
