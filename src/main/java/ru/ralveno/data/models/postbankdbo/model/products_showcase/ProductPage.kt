/*
 * Describes a product's detail page: an optional description, conditions and disclaimer, lists of
 * benefits and actions, a background image name, an optional style and extra name/value pairs.
 * Gson fills it from JSON, and it can be passed between components as Parcelable or Serializable.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The style and customData defaults let Kotlin callers omit them; when JSON has neither key, Gson
 * leaves both null.
 */
@Parcelize
data class ProductPage(
        @SerializedName("description")
        val description: String?,
        @SerializedName("benefits")
        val benefits: List<Benefit>,
        @SerializedName("backgroundImageName")
        val backgroundImageName: String,
        @SerializedName("actions")
        val actions: List<DetailedAction>,
        @SerializedName("conditions")
        val conditions: Conditions?,
        @SerializedName("disclaimer")
        val disclaimer: String?,
        @SerializedName("style")
        val style: StyleType? = null,
        @SerializedName("customData")
        val customData: List<Parameter>? = null,
) : Parcelable, Serializable
