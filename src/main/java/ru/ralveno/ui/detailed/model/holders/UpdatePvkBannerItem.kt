/*
 * Marks an UPDATE_PVK_BANNER item that carries a personal service config.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.config.ConfigPersonalService

class UpdatePvkBannerItem protected constructor() : ContractDetailedItem() {

    /**
     * The value starts as null, and only code inside this class can assign it because the setter
     * is private.
     */
    var configPersonalService: ConfigPersonalService? = null
        private set

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.UPDATE_PVK_BANNER
}
