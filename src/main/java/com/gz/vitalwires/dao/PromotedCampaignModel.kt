package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * No property is nullable or defaulted, so construction needs all four.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PromotedCampaignModel(
   var campaignName:String,
   var date:String,
   var promotedCampingId:Int,
   var submit_once:String
)
