package valvoFen

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.Contents

import java.io.Serializable

/**
 * Unknown JSON fields are ignored. Serializable, so the content it holds must be too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LnDContentDurationModel(
    @JsonProperty("duration")
    var duration:Long?=0,
    @JsonProperty("content")
    var content: Contents?=null,
    @JsonProperty("time")
    var time: String?=null
): Serializable
