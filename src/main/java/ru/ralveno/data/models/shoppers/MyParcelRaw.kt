/*
 * Groups parsed parcels into three status lists, which Gson fills from the IN_PROCESS, DELIVERED
 * and WAITING_IN_POST keys.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class MyParcelRaw(
        @SerializedName("IN_PROCESS")
        var inProgress: List<ParcelInfo> = mutableListOf(),
        @SerializedName("DELIVERED")
        var delivered: List<ParcelInfo> = mutableListOf(),
        @SerializedName("WAITING_IN_POST")
        var waitingInPost: List<ParcelInfo> = mutableListOf()
) : Parcelable {

    /**
     * True only when all three lists are empty; one parcel in any list makes it false.
     */
    val isEmpty get() = inProgress.isEmpty() && delivered.isEmpty() && waitingInPost.isEmpty()

    val isNotEmpty get() = !isEmpty

}
