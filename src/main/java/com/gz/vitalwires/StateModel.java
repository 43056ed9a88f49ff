package com.gz.vitalwires;

/**
 * Filter entry pairing a state name with a selection flag.
 */
public class StateModel extends FilterModel {
    private String state;
    private boolean selected;

}
