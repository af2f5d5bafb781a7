/*
 * Holds the action behind a card banner, which Gson fills from the keys type and parameters: a
 * ReferenceType value and its list of Parameter entries. Parcelize makes it Parcelable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter

@Parcelize
data class CardBannerAction(
        @SerializedName("type")
        val type: ReferenceType,
        @SerializedName("parameters")
        val parameters: List<Parameter>
) : BaseModel(), Parcelable
