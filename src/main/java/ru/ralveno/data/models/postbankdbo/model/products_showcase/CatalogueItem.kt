/*
 * Describes one showcase catalogue item that Gson reads from JSON, where each @SerializedName key
 * matches its property name. @Parcelize generates the Parcelable code from the constructor
 * properties, and Serializable lets the same object also pass through Java serialization.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogueItem(
    @SerializedName("type")
    val type: GroupTypeEnum?,
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageInfo")
    val imageInfo: ImageInfo,
    @SerializedName("benefits")
    val benefits: List<String>,
    @SerializedName("benefitsMiddle")
    val benefitsMiddle: List<String>,
    @SerializedName("approval")
    val approval: Approval?,
    @SerializedName("action")
    val action: Action,
    @SerializedName("productPage")
    val productPage: ProductPage?,
    @SerializedName("filterTags")
    val filterTags: List<String>?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("iconLabel")
    val iconLabel: String?,

    var index: Int = 0,
    var catalogueIndex: Int = 0,
    var groupKey: String = "",
    var inaccessibilityMessage: String? = null
) : Parcelable, Serializable
