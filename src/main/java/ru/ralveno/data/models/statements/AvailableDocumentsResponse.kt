/*
 * Holds the available statements and optional statement groups from a JSON response. Because it is
 * both Parcelable and Serializable, it can be put into a Bundle either way.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableDocumentsResponse(
    @SerializedName("availableDocuments") val availableDocuments: ArrayList<Statement>,
    @SerializedName("documentGroups") val documentGroups: ArrayList<StatementGroup>?,
): Parcelable, Serializable
