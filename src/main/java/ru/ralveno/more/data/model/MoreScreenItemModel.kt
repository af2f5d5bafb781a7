/*
 * One menu entry as Gson reads it from JSON; viewType picks one of the MoreScreenItemType kinds,
 * and the fields declared nullable stay null when the payload omits them.
 */
package ru.ralveno.more.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

/**
 * The actionType property is filled from the JSON key actionTypeMB, not from actionType.
 */
@Parcelize
data class MoreScreenItemModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("iconName")
    val iconName: String,
    @SerializedName("pointEnabled")
    val pointEnabled: Boolean?,
    @SerializedName("viewType")
    val viewType: MoreScreenItemType,
    @SerializedName("actionTypeMB")
    val actionType: ReferenceType?,
    @SerializedName("parameters")
    val parameters: List<Parameter>?

) : Parcelable
