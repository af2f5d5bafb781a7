/*
 * Gson target for a list of agreements, plus an inaccessibilityMessage string that is null when
 * absent.
 */
package ru.ralveno.data.models.shopperCards

import com.google.gson.annotations.SerializedName

data class ShopperCardAgreementsWrapper(
    @SerializedName("agreements")
    val agreements: List<ShopperCardAgreement>,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
)
