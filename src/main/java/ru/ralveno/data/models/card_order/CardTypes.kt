/*
 * Lists the card kinds that can be ordered, and each kind has a key string.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CardTypes(val key: String) : Parcelable {
    @SerializedName("virtual")
    VIRTUAL("virtual"),
    @SerializedName("plastic")
    PLASTIC("plastic"),
    @SerializedName("local")
    LOCAL("local")
}
