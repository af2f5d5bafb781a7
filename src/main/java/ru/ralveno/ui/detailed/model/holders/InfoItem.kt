/*
 * Info row pairing a DetailedInfo with its value string, rendered as INFO.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.model.DetailedInfo

data class InfoItem(val info: DetailedInfo, val value: String) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.INFO
}
