/*
 * Parcelable action of a promo product, mapped by Gson: a reference type plus a list of name/value
 * parameters, whose elements may themselves be null.
 */
package ru.ralveno.data.models.products.promo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

@Parcelize
data class PromoProductActionModel(
        @SerializedName("type") val type: ReferenceType? = null,
        @SerializedName("parameters") val parameters: List<PromoProductParameterModel?>? = null
) : Parcelable
