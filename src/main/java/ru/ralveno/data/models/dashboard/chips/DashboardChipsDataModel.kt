/*
 * Holds one dashboard chip that Gson fills directly, with each property bound to its JSON key
 * through @SerializedName.
 */
package ru.ralveno.data.models.dashboard.chips

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

@Parcelize
data class DashboardChipsDataModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val iconName: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("actionType")
    val actionType: ReferenceType,
    @SerializedName("parameters")
    val parameters: List<Parameter>
) : BaseModel()
