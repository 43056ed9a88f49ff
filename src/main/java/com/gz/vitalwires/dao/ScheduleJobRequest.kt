package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

import unnamed.AlternateName

/**
 * Unknown keys are ignored. id has no default, so a list must be given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScheduleJobRequest(
    @AlternateName("id") var id: ArrayList<String>
) : java.io.Serializable
