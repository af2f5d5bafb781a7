/*
 * Header item holding the welcome text. key and equals both use that text, so a changed greeting
 * counts as a different item, not an update of the old header.
 */
package ru.ralveno.intro.presentation.ui.intros.models

import ru.ralveno.ui.recyclerview.AdapterType

class IntroWelcomeUiModel(val text: String) : AdapterType {
    override fun viewType(): Int = viewType

    override fun key(): Any = text

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IntroWelcomeUiModel) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "IntroWelcomeUiModel(text=$text)"
    }

    companion object {
        val viewType = AdapterType.nextId()
    }
}
