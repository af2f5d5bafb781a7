/*
 * Holds three optional texts (main label, description, button text) read by Gson and passed as a
 * Parcelable; any key missing from the JSON leaves its field null.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class PendingParameters(
    @SerializedName("mainLabel")
    val mainLabel: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("buttonText")
    val buttonText: String?
) : BaseModel()
