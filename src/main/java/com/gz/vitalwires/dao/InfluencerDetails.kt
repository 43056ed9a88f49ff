package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InfluencerDetails (
    @JsonProperty("influencer")
    var influencer: Int? = null,
    @JsonProperty("influencer_name")
    var influencerName: String? = null,
    @JsonProperty("influencer_image")
    var influencerImage: String? = null,
    @JsonProperty("influencer_subtype")
    var influencerSubtype: Int? = null,
    @JsonProperty("influencer_address")
    var influencerAddress: String? = null
)
