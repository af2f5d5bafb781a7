/*
 * Wraps the list of EnterLoyalty entries that Gson reads from the JSON key loyalties.
 */
package ru.ralveno.data.models.personalservices

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class EnterLoyalties(
    @SerializedName("loyalties")
    val loyalties: List<EnterLoyalty>
) : BaseModel()
