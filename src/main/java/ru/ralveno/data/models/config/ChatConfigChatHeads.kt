/*
 * Gson-mapped, parcelable chat-head timing config whose equality compares the popupTimes array by
 * contents rather than by reference.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatConfigChatHeads(
    @SerializedName("popupTimes")
    val popupTimes: IntArray,
    @SerializedName("bannerTimes")
    val bannerTimes: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ChatConfigChatHeads

        // A data class compares array properties by reference, so contentEquals is what makes [1,
        // 2] equal [1, 2].
        if (!popupTimes.contentEquals(other.popupTimes)) return false
        if (bannerTimes != other.bannerTimes) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the array contents, so configs that equals treats as equal also get the same
        // hash.
        var result = popupTimes.contentHashCode()
        result = 31 * result + bannerTimes
        return result
    }
}
