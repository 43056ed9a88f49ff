package com.gz.vitalwires;

/**
 * Filter entry pairing a route name with a selection flag.
 */
public class RetailerRouteModel extends FilterModel {
    String routeName;
    boolean selected;
}
