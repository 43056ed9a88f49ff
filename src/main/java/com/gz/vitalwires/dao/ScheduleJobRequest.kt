package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * Unknown keys are ignored. id has no default, so a list must be given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleJobRequest(
    @SerializedName("id") var id: ArrayList<String>
) : java.io.Serializable
