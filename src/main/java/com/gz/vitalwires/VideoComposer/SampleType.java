package com.gz.vitalwires.VideoComposer;

/**
 * An enumeration of sample types.
 */
public enum SampleType {
    /**
     * Video samples.
     */
    VIDEO,

    /**
     * Audio samples.
     */
    AUDIO
}
