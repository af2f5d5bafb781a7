/*
 * Holds one best-choice catalogue entry read from JSON, each property mapped by its
 * @SerializedName key. Parcelize generates the Parcelable code, so the entry can be passed in a
 * Bundle.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Action, bottomImageName, title and productType are non-null types, while chips, description,
 * iconName, offer and subtitle may be null and need checks.
 */
@Parcelize
data class CatalogueBestChoiceResponseModel(

    @SerializedName(value = "action")
    val action: Action,
    @SerializedName(value = "bottomImageName")
    val bottomImageName: String,
    @SerializedName(value = "chips")
    val chips: CatalogueBestChoiceChips?,
    @SerializedName(value = "description")
    val description: String?,
    @SerializedName(value = "iconName")
    val iconName: String?,
    @SerializedName(value = "offer")
    val offer: CatalogueBestChoiceOffer?,
    @SerializedName(value = "subtitle")
    val subtitle: String?,
    @SerializedName(value = "title")
    val title: String,
    @SerializedName(value = "productType")
    val productType: String

) : Parcelable
