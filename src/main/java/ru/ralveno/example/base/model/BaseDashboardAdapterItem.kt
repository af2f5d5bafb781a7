/*
 * Abstract base for dashboard list items: subclasses supply title, amount, enabled flag and
 * container, while this class keeps shared selection, collapse state and swipe buttons. Every
 * instance reports the same view type. Equality adds an isEnabled check to the inherited equals.
 */
package ru.ralveno.example.base.model

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.ui.recyclerview.AdapterType

abstract class BaseDashboardAdapterItem : AdapterType, Cloneable {

    abstract val title: String
    abstract val amount: Double
    abstract var isEnabled: Boolean
    abstract val container: ContainerType

    var selected: Boolean = false
    // The items' own isCollapsed takes the JVM name setCollapsed
    @set:JvmName("setItemCollapsed")
    var collapsed: Boolean = false
    val subItems = mutableListOf<SwipeButton>()

    override fun viewType(): Int {
        return DEFAULT_VIEW_TYPE
    }

    private companion object {
        /**
         * Evaluated once when the companion initializes, so all subclasses share one id.
         */
        val DEFAULT_VIEW_TYPE = AdapterType.nextId()
    }

    /**
     * Object.clone is shallow, so the copy shares the same subItems list.
     */
    public override fun clone(): BaseDashboardAdapterItem {
        return super.clone() as BaseDashboardAdapterItem
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && (other as? BaseDashboardAdapterItem)?.isEnabled == isEnabled
    }

    override fun hashCode(): Int {
        // Title is left out of the hash.
        var result = container.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + subItems.hashCode()
        return result
    }
}
