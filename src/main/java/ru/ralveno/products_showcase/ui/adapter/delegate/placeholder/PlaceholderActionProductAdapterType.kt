/*
 * Stands for one action product placeholder row. Identity is an id that defaults to a random UUID,
 * so separately created defaults compare unequal, while all instances report one shared view type.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import java.util.UUID

import ru.ralveno.ui.recyclerview.AdapterType

class PlaceholderActionProductAdapterType(
    private val id: String = UUID.randomUUID().toString()
) : AdapterType {
    override fun viewType(): Int = viewTypeConstant

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceholderActionProductAdapterType) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "PlaceholderActionProductAdapterType(id=$id)"
    }
    companion object {
        /**
         * Taken once, when the companion is first initialized, and then shared by every instance.
         */
        val viewTypeConstant: Int = AdapterType.nextId()
    }
}
