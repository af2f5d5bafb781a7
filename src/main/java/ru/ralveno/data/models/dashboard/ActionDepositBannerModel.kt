/*
 * Holds a deposit banner's action, read by Gson from the JSON type and parameters keys.
 */
package ru.ralveno.data.models.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

@Parcelize
data class ActionDepositBannerModel(
    @SerializedName("type")
    val actionType: ReferenceType,
    @SerializedName("parameters")
    val parameters: List<Parameter>
) : BaseModel()
