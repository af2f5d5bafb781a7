/*
 * Holds the three texts of the skip-photo state, with equals, hashCode and toString written by
 * hand to compare and print by value.
 */
package ru.ralveno.ui.photo_ebs

class SkipPhoto(
    val attentionInfo: String?,
    val attentionButton: String?,
    val closeButton: String?
) : PhotoLivenessEbsViewState() {

    /**
     * Two instances are equal when all three texts match, nulls included, whatever their identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkipPhoto) return false

        if (attentionInfo != other.attentionInfo) return false
        if (attentionButton != other.attentionButton) return false
        if (closeButton != other.closeButton) return false

        return true
    }

    /**
     * Combines the field hashes with multiplier 31, counting null as 0, so three null texts give 0
     * and equal objects share a hash.
     */
    override fun hashCode(): Int {
        var result = attentionInfo?.hashCode() ?: 0
        result = 31 * result + (attentionButton?.hashCode() ?: 0)
        result = 31 * result + (closeButton?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SkipPhoto(attentionInfo=$attentionInfo, attentionButton=$attentionButton, closeButton=$closeButton)"
    }
}
