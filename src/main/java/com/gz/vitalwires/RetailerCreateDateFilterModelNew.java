package com.gz.vitalwires;

/**
 * Filter entry with a name, an id and a selection flag.
 */
public class RetailerCreateDateFilterModelNew extends FilterModel {

    private String name;
    private int id;
    private boolean selected;

}
