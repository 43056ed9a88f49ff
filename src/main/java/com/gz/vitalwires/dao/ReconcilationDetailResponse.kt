package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.ArrayList

/**
 * Stays Java-serializable only while ReconcilationItemResponse implements Serializable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReconcilationDetailResponse (
        @JsonProperty("data") val data: ArrayList<ReconcilationItemResponse>
) : Serializable
