package com.gz.vitalwires.model.responseKT

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys in the lookup response are skipped instead of failing parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PinCodeResponse(
    @JsonProperty("country") val country: String? = null,
    @JsonProperty("city") val city: ArrayList<String> = arrayListOf(),
    @JsonProperty("district") val district: ArrayList<String> = arrayListOf(),
    @JsonProperty("state") val state: String? = null,
    @JsonProperty("street") val street: String? = null,
    @JsonProperty("locality") val locality: String? = null,
    @JsonProperty("formatted_address") val formatted_address: String? = null,
    @JsonProperty("postal_code") val postalCode: String? = null,
    @JsonProperty("taluka") val taluka: ArrayList<String> = arrayListOf()

) : Parcelable {

    /**
     * Parcels carry no field names, so this write order must match the argument order in
     * createFromParcel exactly. Otherwise every later value shifts into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeStringList(city)
        out.writeStringList(district)
        out.writeString(state)
        out.writeString(street)
        out.writeString(locality)
        out.writeString(formatted_address)
        out.writeString(postalCode)
        out.writeStringList(taluka)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the required static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PinCodeResponse> {
        override fun createFromParcel(parcel: Parcel): PinCodeResponse {
            return PinCodeResponse(
                parcel.readString(),
                parcel.createStringArrayList() ?: arrayListOf(),
                parcel.createStringArrayList() ?: arrayListOf(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList() ?: arrayListOf()
            )
        }

        override fun newArray(size: Int): Array<PinCodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
