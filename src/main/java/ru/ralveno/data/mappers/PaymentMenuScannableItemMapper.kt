/*
 * Flags each transfer item in the payment menu as shown or hidden in the scanner menu, using the
 * service ids from the payments config entry named scanner. The mapper changes the given wrapper's
 * item list in place and returns that same instance instead of building a new one.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ScannableItemMenu
import ru.ralveno.data.repositories.ConfigRepository

class PaymentMenuScannableItemMapper(
    private val configRepository: ConfigRepository
) : Mapper<MenuWrapper, MenuWrapper> {

    override fun map(model: MenuWrapper): MenuWrapper {
        // If any link in the config chain is missing, or the menu has no transfer items, the model
        // comes back untouched rather than the mapping failing.
        val settings = configRepository.getPaymentsConfig() ?: return model
        val sbpSettings = settings.sbpSettings ?: return model
        // find takes the first entry named scanner that is also scannable, so a scanner entry with
        // isScannable false is passed over.
        val scannerSettings = sbpSettings.find {
            it.name == "scanner" && it.isScannable
        } ?: return model
        val sbpServiceIds = scannerSettings.serviceIds ?: return model
        val ipsTransferItems = model.ipsTransfer?.items ?: return model
        for ((index, item) in ipsTransferItems.withIndex()) {
            // Example: if serviceIds holds ids 5 and 7, an item with id 7 gets isShowInMenu true
            // and one with id 9 gets false.
            val isShowInMenu = sbpServiceIds.contains(item.id)
            val menuItem = ScannableItemMenu(
                isShowInMenu,
                item.alias,
                item.platform,
                item.displayName,
                item.id,
                item.imageName,
                item.description,
                item.score.toDouble(),
                item.totalCount,
                item.type,
                item.serviceId,
                item.menuId,
                item.isLocked,
                item.invoice,
                item.uiStyle,
                item.eventSubType
            )
            // Each item is swapped at its own index for a ScannableItemMenu copy, with score
            // converted to Double.
            model.ipsTransfer?.items?.set(index, menuItem)
        }
        return model
    }
}
