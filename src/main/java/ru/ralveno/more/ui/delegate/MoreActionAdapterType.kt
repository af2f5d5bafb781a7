/*
 * Data for one action row: its text, icon name, divider flag and the reference type and params
 * passed on when tapped.
 */
package ru.ralveno.more.ui.delegate

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.ui.recyclerview.AdapterType

data class MoreActionAdapterType(
    val title: String,
    val subtitle: String?,
    val iconName: String,
    val referenceType: ReferenceType,
    val params: List<Any>?,
    val showDivider: Boolean
) : AdapterType {
    override fun viewType(): Int = viewTypeId

    companion object {
        val viewTypeId = AdapterType.nextId()
    }
}
