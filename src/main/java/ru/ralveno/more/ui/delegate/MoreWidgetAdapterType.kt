/*
 * Describes one widget row: its text, optional status styling, icon name, dot flag, and the
 * reference type and params that are passed on when the row is tapped.
 */
package ru.ralveno.more.ui.delegate

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

data class MoreWidgetAdapterType(
    val title: String,
    val subtitle: String,
    val widgetStatus: WidgetStatusType?,
    val iconName: String,
    val pointEnabled: Boolean,
    val referenceType: ReferenceType,
    val params: List<Any>?
) : AdapterType {

    override fun getChangePayload(type: AdapterType): DiffUtilsPayload? {
        return super.getChangePayload(type)
    }

    override fun key(): Any {
        return super.key()
    }

    override fun viewType(): Int {
        return viewType
    }

    companion object {
        /**
         * This id is taken once, when the companion initializes, so every instance reports the
         * same id, and MoreWidgetViewHolderDelegate.creator uses it as its key.
         */
        val viewType = AdapterType.nextId()
    }
}
