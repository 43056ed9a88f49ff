package com.gz.vitalwires.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * One entry of DataHistory's list of the same name. No caller reads its fields, so it keeps none;
 * the keys of each entry are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitNoteHistory implements Serializable {
}
