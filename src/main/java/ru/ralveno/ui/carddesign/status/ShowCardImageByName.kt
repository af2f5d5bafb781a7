/*
 * Asks the view to show the card image identified by a name; equality and hash depend on that name
 * alone, and a null name hashes to 0.
 */
package ru.ralveno.ui.carddesign.status

class ShowCardImageByName(
    val imageName: String?
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCardImageByName) return false

        if (imageName != other.imageName) return false

        return true
    }

    override fun hashCode(): Int {
        return imageName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowCardImageByName(imageName=$imageName)"
    }
}
