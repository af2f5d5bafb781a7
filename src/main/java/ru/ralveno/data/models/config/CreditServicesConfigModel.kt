/*
 * Wraps the JSON services array, which Gson reads in array order, as a parcelable list of
 * CreditService entries.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class CreditServicesConfigModel(
    @SerializedName("services")
    val services: List<CreditService>,
) : BaseModel()
