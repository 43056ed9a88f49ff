package com.gz.vitalwires.dao

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import unnamed.AlternateName

/**
 * Unknown JSON fields are ignored. Every property has a default, so an instance can be built with
 * no arguments. id and preSignedS3URL default to "" and are never null; the rest default to null.
 * Distance and visit_target are held as text. Equality and hashCode use only these constructor
 * properties, not state inherited from Task.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RetailerVisitTarget (

        @field:AlternateName("id")
        var id: String = "",
        @field:AlternateName("name")
        var name: String? = null,
        @field:AlternateName("pincode")
        var pincode: String? = null,
        @field:AlternateName("street")
        var street: String? = null,
        @field:AlternateName("city")
        var city: String? = null,
        @field:AlternateName("state")
        var state: String? = null,
        @field:AlternateName("country")
        var country: String? = null,
        @field:AlternateName("district")
        var district: String? = null,
        @field:AlternateName("locality")
        var locality: String? = null,
        @field:AlternateName("taluka")
        var taluka: String? = null,
        @field:AlternateName("retailer_subtype")
        var retailer_subtype: String? = null,
        @field:AlternateName("retailer_type")
        var retailer_type: String? = null,
        @field:AlternateName("imagePath")
        var imagePath: String? = null,
        @field:AlternateName("is_cloud_image")
        var is_cloud_image: String? = null,
        @field:AlternateName("distance")
        var distance: String? = null,
        @field:AlternateName("visit_target")
        var visit_target: String? = null,
        @field:AlternateName("preSignedS3URL")
        var preSignedS3URL: String = "",
): Task() {

}
