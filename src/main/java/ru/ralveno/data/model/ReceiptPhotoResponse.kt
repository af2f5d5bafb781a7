/*
 * Reads the fileName and fileUrl JSON keys into the shorter properties name and url.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class ReceiptPhotoResponse(

    @SerializedName("fileName")
    val name: String,

    @SerializedName("fileUrl")
    val url: String

)
