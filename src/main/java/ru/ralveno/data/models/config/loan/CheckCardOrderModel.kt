/*
 * Holds three integer settings that Gson fills from the JSON keys init, spinner and
 * spinnerCounter, and that can be passed through a Parcel.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CheckCardOrderModel(
    @SerializedName("init")
    val init: Int = 10,
    @SerializedName("spinner")
    val spinner: Int = 61,
    @SerializedName("spinnerCounter")
    val spinnerCounter: Int = 2

) : BaseModel()
