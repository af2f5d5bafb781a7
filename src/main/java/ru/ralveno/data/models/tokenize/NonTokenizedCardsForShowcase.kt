/*
 * A list of cards plus a title, text and button label, read from JSON under the Gson names and
 * written to a Parcel through Parcelize. It extends BaseModel.
 */
package ru.ralveno.data.models.tokenize

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.non_tokenize.NonTokenizedCard

@Parcelize
data class NonTokenizedCardsForShowcase(
        @SerializedName("cards")
        val cards: List<NonTokenizedCard>,
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
        @SerializedName("buttonName")
        val buttonName: String
) : BaseModel(), Parcelable
