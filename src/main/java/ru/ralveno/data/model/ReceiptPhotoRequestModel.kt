/*
 * Pairs a receipt photo's file name and URL under the JSON keys fileName and fileUrl.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class ReceiptPhotoRequestModel(

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("fileUrl")
    val fileUrl: String

)
