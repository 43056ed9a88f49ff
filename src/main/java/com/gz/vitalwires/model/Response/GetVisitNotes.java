package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * This class has no fields. With unknown keys ignored, every incoming key is dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVisitNotes implements Serializable {

    public GetVisitNotes() {
    }
}
