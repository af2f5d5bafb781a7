/*
 * Parcelable record of one client document, read by Gson from the docType, docNumber, docSeries
 * and docSubdivision JSON keys; each field defaults to an empty string.
 */
package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientDocument(
    @SerializedName("docType") val docType: String = "",
    @SerializedName("docNumber") val docNumber: String = "",
    @SerializedName("docSeries") val docSeries: String = "",
    @SerializedName("docSubdivision") val docSubdivision: String = ""
) : Parcelable
