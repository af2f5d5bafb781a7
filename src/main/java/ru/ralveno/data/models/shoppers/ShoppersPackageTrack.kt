/*
 * Describes a tracked parcel as read by Gson. Each SerializedName key matches its field, except
 * "history", which fills historyList. Parcelize makes the object writable to a Parcel.
 */
package ru.ralveno.data.models.shoppers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so a no-arg constructor exists and missing JSON keys keep these
 * defaults. An explicit JSON null can still overwrite them.
 */
@Parcelize
class ShoppersPackageTrack(
    @SerializedName("name")   var name:            String              = "",
    @SerializedName("trackId")  var trackId:       String              = "",
    @SerializedName("mailType")    var mailType:   String              = "",
    @SerializedName("mass")  var mass:             Int                 = 0,
    @SerializedName("rcpn")  var rcpn:             String              = "",
    @SerializedName("history")  var historyList:   List<PackageHistory>? = null,
    @SerializedName("imageUrl")  var imageUrl:     String              = "",
) : Parcelable
