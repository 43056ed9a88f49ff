package com.gz.vitalwires

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.gz.vitalwires.dao.Task

/**
 * Unknown JSON fields are ignored, so extra server fields do not fail parsing. Every property is
 * nullable, so a missing or null key yields null instead of an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CustomerDaoResponse(

		@JsonProperty("id")
		val id: String?,
		@JsonProperty("sap")
		val sap: String?,
		@JsonProperty("retailer_id")
		val retailer_id: String?,
		@JsonProperty("name")
		val name: String?,
		@JsonProperty("email")
		val email: String?,
		@JsonProperty("mobile")
		val mobile: String?,
		@JsonProperty("pincode")
		val pincode: String?,
		@JsonProperty("street")
		val street: String?,
		@JsonProperty("city")
		val city: String?,
		@JsonProperty("locality")
		val locality: String?,
		@JsonProperty("taluka")
		val taluka: String?,
		@JsonProperty("district")
		val district: String?,
		@JsonProperty("state")
		val state: String?,
		@JsonProperty("country")
		val country: String?,
		@JsonProperty("chain_id")
		val chain_id: String?,
		@JsonProperty("group")
		val group: String?,
		@JsonProperty("retailer_subtype")
		val retailer_subtype: String?,
		@JsonProperty("retailer_type")
		val retailer_type: String?,
		@JsonProperty("stage")
		val stage: String?,
		@JsonProperty("image")
		val image: String?
): Task(){

}
