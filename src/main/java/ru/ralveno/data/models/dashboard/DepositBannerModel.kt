/*
 * Deposit banner content from JSON; all three fields are nullable, and isValid checks that they
 * all arrived.
 */
package ru.ralveno.data.models.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class DepositBannerModel(
    @SerializedName("productType")
    val productType: List<String>?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("action")
    val action: ActionDepositBannerModel?
) : BaseModel() {
    /**
     * An empty productType list still passes; only nulls fail.
     */
    fun isValid() = productType != null && text != null && action != null
}
