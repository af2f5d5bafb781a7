/*
 * A data model that Gson fills from JSON; each @SerializedName key is the same as its property
 * name, so renaming a property leaves parsing unchanged.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BenefitsFromCore(
    @SerializedName("id")
    val id: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) : Parcelable, Serializable
