/*
 * Names the steps of a screen flow, mapping each constant to the JSON string Gson reads and
 * writes.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

/**
 * A JSON string matching none of these annotations makes Gson return null, not throw, so readers
 * should expect null.
 */
enum class ScreenTypes {
    @SerializedName("selectType")
    TYPE,

    @SerializedName("selectPay")
    PAY,

    @SerializedName("selectServices")
    SERVICES,

    @SerializedName("selectDesign")
    DESIGN,

    @SerializedName("final")
    FINAL,

    @SerializedName("openUrl")
    OPEN_URL,

    @SerializedName("openPage")
    OPEN_PAGE,

    @SerializedName("map")
    MAP,

    @SerializedName("indDesign")
    IND_DESIGN,

    @SerializedName("customizeDesign")
    CUSTOMIZE_DESIGN,

    @SerializedName("selectNameAndAddress")
    NAME_AND_ADDRESS;
}
