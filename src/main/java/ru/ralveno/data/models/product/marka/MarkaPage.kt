/*
 * One page entry of MarkaConfig: Gson maps the JSON "name" key to a MarkaPageType and stores it
 * beside the page URL.
 */
package ru.ralveno.data.models.product.marka

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class MarkaPage(
    @SerializedName("name")
    var page: MarkaPageType? = null,
    var pageUrl: String = ""
) : BaseModel(), Parcelable
