/*
 * Gson-mapped container for the list under the operations key, made Parcelable by the Parcelize
 * plugin.
 */
package ru.ralveno.data.models.config.dsoperations

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DSOperations(

    @SerializedName("operations")
    val operations: List<Operation>
): Parcelable
