/*
 * Gson-mapped response holding a card's commissions, commission infos and product type, parcelable
 * and serializable so it can be passed between Android components; every field is nullable and
 * defaults to null when absent.
 */
package ru.ralveno.data.models.product.commission

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardCommissionsResponse(
    @SerializedName("commissionInfos")
    val commissionInfos: List<ProductCommissionResponseModel>? = null,
    @SerializedName("productType")
    val productType: String? = null,
    @SerializedName("commissions")
    val commissions: List<Commission>? = null
) : Parcelable, Serializable {
    /**
     * String values for the productType field.
     */
    companion object {
        const val CARD_FOR_CURRENT = "CARD_FOR_CURRENT"
        const val CREDIT_CARD = "CREDIT_CARD"
        const val DEBIT_CARD = "DEBIT_CARD"
    }
}
