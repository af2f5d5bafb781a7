/*
 * Gson-mapped, parcelable description of a service tied to a macro template; all four fields are
 * nullable, so keys missing from the JSON leave them null.
 */
package ru.ralveno.data.models.macrotemplate

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MacroTemplateServiceWrapper(
    @SerializedName("name") val name: String?,
    @SerializedName("imageName") val imageName: String?,
    @SerializedName("serviceId") val serviceId: String?,
    @SerializedName("inn") val inn: String?
): Parcelable
