/*
 * Parcelable container for up to two promo products, one from a list and one from a group; type
 * has no serialized name and is a var, so it can change after construction.
 */
package ru.ralveno.data.models.products.promo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.containers.HeaderType

@Parcelize
data class PromoProductsModel(
        var type: HeaderType? = null,
        @SerializedName("newProductFromList") val newProductFromList: PromoProductModel? = null,
        @SerializedName("newProductFromGroup") val newProductFromGroup: PromoProductModel? = null
) : BaseModel(), Parcelable {

    /**
     * Header presence is decided by the group product alone, not by type.
     */
    fun existsHeaderModel(): Boolean = this.newProductFromGroup != null

    /**
     * Checked independently of the group product, so both checks can be true together.
     */
    fun existsProductModel(): Boolean = this.newProductFromList != null
}
