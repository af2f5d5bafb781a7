/*
 * Stands for a best choice placeholder row. Equality and hash rest only on the variant, so two
 * items with the same variant compare equal. All instances share one view type.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

import ru.ralveno.ui.recyclerview.AdapterType

class PlaceholderBestChoiceAdapterType(
    val variant: PlaceholderBestChoiceVariant
) : AdapterType {
    override fun viewType(): Int = viewTypeConstant

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceholderBestChoiceAdapterType) return false
        return variant == other.variant
    }

    override fun hashCode(): Int {
        return variant.hashCode()
    }

    override fun toString(): String {
        return "PlaceholderBestChoiceAdapterType(variant=$variant)"
    }
    companion object {
        /**
         * Set once, when the companion is first initialized.
         */
        val viewTypeConstant: Int = AdapterType.nextId()
    }
}
