/*
 * Holds one boolean, read by Gson from the JSON key androidEnabled.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CreditAutopayment(
    @SerializedName("androidEnabled")
    val androidEnabled: Boolean,
) : BaseModel()
