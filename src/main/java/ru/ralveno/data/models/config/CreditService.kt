/*
 * Holds one credit service entry from JSON configuration, with each property filled by Gson from
 * the key given in its SerializedName annotation.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.contract.loan.ServiceType

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property type
 * here must itself be parcelable.
 */
@Parcelize
data class CreditService(
    @SerializedName("serviceType")
    val serviceType: ServiceType,
    @SerializedName("label")
    val label: String,
    @SerializedName("sublabel")
    val sublabel: String,
    @SerializedName("buttonName")
    val buttonName: String,
    @SerializedName("startNumber")
    val startNumber: Int,
    @SerializedName("endNumber")
    val endNumber: Int,
    @SerializedName("length")
    val length: Int
) : BaseModel()
