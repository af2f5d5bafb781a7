/*
 * Passport details as five nullable strings, mapped by Gson through field-targeted SerializedName
 * and Parcelable so they can travel inside CultureCardApplicationModel.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The issue date stays a raw string; nothing here parses or checks its format.
 */
@Parcelize
data class PassportModel(
    @field:SerializedName("series")
    val series: String?,
    @field:SerializedName("number")
    val number: String?,
    @field:SerializedName("issueId")
    val issueId: String?,
    @field:SerializedName("issueDate")
    val issueDate: String?,
    @field:SerializedName("issuedBy")
    val issuedBy: String?
) : Parcelable, Serializable
