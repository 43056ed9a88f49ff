package com.gz.vitalwires;

/**
 * Filter entry pairing a stage name with a selection flag.
 */
public class StageModel extends FilterModel {
    private String stage;
    private boolean selected;

}
