/*
 * Describes one intro card in the adapter list. key() returns the id, so diffing matches cards
 * across updates by id. equals compares every field, so a card whose state or text changes is
 * treated as the same item with new content and is rebound, not replaced.
 */
package ru.ralveno.intro.presentation.ui.intros.models

import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.recyclerview.AdapterType

class IntroUiModel(
    val id: String,
    val title: String,
    val isAnimation: Boolean,
    val description: String,
    val images: List<IntroPreviewImageUiModel>,
    val actionText: String,
    val state: IntroState
) : AdapterType {
    override fun viewType(): Int = viewType

    override fun key(): Any = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IntroUiModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isAnimation != other.isAnimation) return false
        if (description != other.description) return false
        // List equality compares preview items in order through IntroPreviewImageUiModel.equals,
        // that is, by source.
        if (images != other.images) return false
        if (actionText != other.actionText) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, with the usual multiplier of 31, so equal cards
     * always get equal hashes. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var hash = id.hashCode()
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + isAnimation.hashCode()
        hash = hash * 31 + description.hashCode()
        hash = hash * 31 + images.hashCode()
        hash = hash * 31 + actionText.hashCode()
        hash = hash * 31 + state.hashCode()
        return hash
    }

    override fun toString(): String {
        return "IntroUiModel(id=$id, title=$title, isAnimation=$isAnimation, description=$description, images=$images, actionText=$actionText, state=$state)"
    }

    companion object {
        val viewType = AdapterType.nextId()
    }
}
