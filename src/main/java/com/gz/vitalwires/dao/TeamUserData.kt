package com.gz.vitalwires.dao

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TeamUserData(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("email") val email: String?,
    @JsonProperty("role") val role: String?,
    @JsonProperty("role_name") val roleName: String?,
    @JsonProperty("mobile") val mobile: String?,
    @JsonProperty("company") val company: String?,
    @JsonProperty("is_available") val isAvailable: Boolean?,
    @JsonProperty("avatar") val avatar: String,
    @JsonProperty("lastLogin") val lastLogin: String?,
    @JsonProperty("visit_scheduled_count") val visitScheduledCount: String,
    @JsonProperty("visit_completed_count") val visitCompletedCount: String,
    @JsonProperty("leader_board_points") val leaderBoardPoints: String?,
    @JsonProperty("start_time") val start_time: String?,
    @JsonProperty("end_time") val end_time: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format. createFromParcel must read the same fields in
     * exactly this order and type, or every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(name)
        writeString(email)
        writeString(role)
        writeString(roleName)
        writeString(mobile)
        writeString(company)
        // nullable Boolean: presence flag, then the value
        if (isAvailable == null)
            writeInt(0);
        else{
            // This is written as one or two ints: null is 0, false is 1 then 0, and true is 1 then
            // 1.
            writeInt(1);
            writeInt(if (isAvailable == true) 1 else 0);
        }
        writeString(avatar)
        writeString(lastLogin)
        writeString(visitScheduledCount)
        writeString(visitCompletedCount)
        writeString(leaderBoardPoints)
        writeString(start_time)
        writeString(end_time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeamUserData> {
            override fun createFromParcel(parcel: Parcel): TeamUserData {
                // Arguments follow the order used in writeToParcel. Each !! read matches a
                // non-nullable property, which is never written as null, so a parcel holding null
                // there throws.
                var data = TeamUserData(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
                return data
            }

            override fun newArray(size: Int): Array<TeamUserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
