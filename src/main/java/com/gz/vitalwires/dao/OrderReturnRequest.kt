package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Serializable. The concrete ArrayList is itself serializable, so the whole object can be
 * serialized.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderReturnRequest (
  @SerializedName("type")
  var type: ArrayList<String>) : Serializable {
}
