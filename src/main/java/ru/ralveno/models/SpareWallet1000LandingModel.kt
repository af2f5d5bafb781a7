/*
 * Top-level JSON model of the landing data, holding string identifiers and name, limits nested
 * through Limit, LimitItem and LimitModel, and lists of Description rows and Link entries.
 */
package ru.ralveno.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class SpareWallet1000LandingModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("limits")
    val limits: Limit,
    @SerializedName("descriptionList")
    val descriptionList: List<Description>,
    @SerializedName("links")
    val links: List<Link>,
) : BaseModel()
