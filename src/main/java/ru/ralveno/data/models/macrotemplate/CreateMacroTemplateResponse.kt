/*
 * Carries the id returned when a macro template is created, Gson-mapped and parcelable so it can
 * travel in Android bundles.
 */
package ru.ralveno.data.models.macrotemplate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateMacroTemplateResponse(
    @SerializedName("id") val id: String
) : Parcelable
