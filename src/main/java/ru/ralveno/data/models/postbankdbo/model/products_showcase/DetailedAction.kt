/*
 * Describes one product action: its reference type, parameters, button label and sublabel, plus
 * web view and main action flags.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

/**
 * Gson leaves a missing Boolean key false; the null defaults apply only when Kotlin calls the
 * constructor.
 */
@Parcelize
data class DetailedAction(
    @SerializedName("type")
    val type: ReferenceType?,
    @SerializedName("parameters")
    val parameters: List<Parameter>? = null,
    @SerializedName("buttonName")
    val buttonName: String?,
    @SerializedName("navigationWebView")
    val navigationWebView: Boolean,
    @SerializedName("subLabel")
    val subLabel: String? = null,
    @SerializedName("mainAction")
    val mainAction: Boolean
): Parcelable, Serializable
