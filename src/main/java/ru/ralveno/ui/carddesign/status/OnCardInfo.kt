/*
 * Carries the client name, the card image and whether to draw the mask, with value equality over
 * all three fields.
 */
package ru.ralveno.ui.carddesign.status

class OnCardInfo(
    val name: String,
    val cardImage: String,
    val showMask: Boolean
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnCardInfo) return false

        if (name != other.name) return false
        if (cardImage != other.cardImage) return false
        if (showMask != other.showMask) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the multiplier 31, using the same fields that
        // equals compares.
        var result = name.hashCode()
        result = 31 * result + cardImage.hashCode()
        result = 31 * result + showMask.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnCardInfo(name=$name, cardImage=$cardImage, showMask=$showMask)"
    }
}
