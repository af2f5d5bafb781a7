/*
 * Describes a product showcase payload as fields that Gson fills from JSON. The fields cover
 * benefits, final screens, links, core data and rate increase. Parcelable and Serializable let it
 * pass between Android components.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Names the server envelope that carries this model as its payload.
 */
typealias SafeAccountPMResponse = ServerResponse<SafeAccountModel>

@Parcelize
data class SafeAccountModel(
    @SerializedName("benefits")
    val benefits: List<Benefits>,
    @SerializedName("finalScreens")
    val finalScreens: List<FinalScreen>,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("links")
    val links: Links,
    @SerializedName("title")
    val title: String,
    @SerializedName("core")
    val core: Core,
    @SerializedName("increaseRate")
    val increaseRate: IncreaseRate,
) : Parcelable, Serializable
