package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * Unknown JSON fields are ignored. Every property has a default, so an instance can be built with
 * no arguments. id and preSignedS3URL default to "" and are never null; the rest default to null.
 * Distance and visit_target are held as text. Equality and hashCode use only these constructor
 * properties, not state inherited from Task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerVisitTarget (

        @field:SerializedName("id")
        var id: String = "",
        @field:SerializedName("name")
        var name: String? = null,
        @field:SerializedName("pincode")
        var pincode: String? = null,
        @field:SerializedName("street")
        var street: String? = null,
        @field:SerializedName("city")
        var city: String? = null,
        @field:SerializedName("state")
        var state: String? = null,
        @field:SerializedName("country")
        var country: String? = null,
        @field:SerializedName("district")
        var district: String? = null,
        @field:SerializedName("locality")
        var locality: String? = null,
        @field:SerializedName("taluka")
        var taluka: String? = null,
        @field:SerializedName("retailer_subtype")
        var retailer_subtype: String? = null,
        @field:SerializedName("retailer_type")
        var retailer_type: String? = null,
        @field:SerializedName("imagePath")
        var imagePath: String? = null,
        @field:SerializedName("is_cloud_image")
        var is_cloud_image: String? = null,
        @field:SerializedName("distance")
        var distance: String? = null,
        @field:SerializedName("visit_target")
        var visit_target: String? = null,
        @field:SerializedName("preSignedS3URL")
        var preSignedS3URL: String = "",
): Task() {

}
