/*
 * Holds one screen's setup as Gson reads it from the named JSON keys, and can be passed as a
 * Parcelable or Java Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Title, pop-up and radio-button parts are nullable and may be omitted; order, type, header and
 * button are declared non-null.
 */
@Parcelize
data class ScreenConfigurationAdd(
    @SerializedName("order") val order: Int,
    @SerializedName("screenType") val screenType: ScreenType,
    @SerializedName("header") val header: String,
    @SerializedName("titleList") val titleList: List<TitleAdd>?,
    @SerializedName("popUpList") val popUpList: List<PopUp>?,
    @SerializedName("radioButtonList") val radioButtonList: RadioButtonList?,
    @SerializedName("button") val button: ScreenButtonAdd
) : Parcelable, Serializable
