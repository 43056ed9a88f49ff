/*
 * Declares no fields, so a verify-email body parses into an empty object and its keys are dropped.
 */
package com.gz.vitalwires.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VerifyEmailResponse implements Serializable {
}
