/*
 * Asks the view to load the card image from a URL; two states are equal when their URLs are equal,
 * and a null URL hashes to 0.
 */
package ru.ralveno.ui.carddesign.status

class ShowCardImageByUrl(
    val url: String?
) : CardDesignStatusViewState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowCardImageByUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowCardImageByUrl(url=$url)"
    }
}
