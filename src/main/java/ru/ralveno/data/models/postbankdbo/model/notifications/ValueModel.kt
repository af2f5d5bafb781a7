/*
 * Gson-mapped, parcelable wrapper around optional nested models; every property is nullable and
 * defaults to null, so callers must null-check each part.
 */
package ru.ralveno.data.models.postbankdbo.model.notifications

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * offer and productOffer share OfferModel but read separate JSON keys.
 */
@Parcelize
data class ValueModel(
    @SerializedName("Offer")
    var offer: OfferModel? = null,

    @SerializedName("ShopperPackage")
    var shopperPackage: ShopperPackage? = null,

    @SerializedName("ProductOffer")
    var productOffer: OfferModel? = null,

    @SerializedName("Info")
    var info: InfoModel? = null,

    @SerializedName("priorityMigration")
    var priorityMigration: Boolean? = null
) : BaseModel()
