/*
 * Describes a loader row: all instances share one view type, while each carries its own key.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import ru.ralveno.ui.recyclerview.AdapterHeaderType
import ru.ralveno.ui.recyclerview.AdapterType

class LoaderViewItem private constructor(private val key: Int) : AdapterType, AdapterHeaderType {

    override fun key(): Any {
        return key
    }

    override fun viewType(): Int {
        return Companion.viewType
    }

    companion object {

        val viewType = AdapterType.nextId()

        /**
         * Each call draws a fresh id from AdapterType.nextId() as the key instead of reusing a
         * constant.
         */
        fun create(): LoaderViewItem {
            return LoaderViewItem(AdapterType.nextId())
        }
    }
}
