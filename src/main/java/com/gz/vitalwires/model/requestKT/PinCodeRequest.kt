package com.gz.vitalwires.model.requestKT

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
 data class PinCodeRequest(
    @field:JsonProperty("pincode")
    val  pincode: String? = null,

    @field:JsonProperty("retailer_subType")
    val retailer_subType: String? = null) :Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them back, pincode then
     * retailer_subType; changing either order swaps the values. Null strings survive the round
     * trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pincode)
        out.writeString(retailer_subType)
    }
    companion object CREATOR : Parcelable.Creator<PinCodeRequest> {
        override fun createFromParcel(parcel: Parcel): PinCodeRequest {
            return PinCodeRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PinCodeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
