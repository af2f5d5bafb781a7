/*
 * Suspending click handler for dashboard header notifications. It chooses by notification id
 * between a routing call on the view model and switching push off.
 */
package ru.ralveno.ui.products

import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType

internal class ProductsViewModelNotificationClick(
    private val model: ProductsViewModel
) : suspend (DashboardHeaderNotification) -> Unit {
    public override suspend fun invoke(notification: DashboardHeaderNotification) {
      // Any id not listed below reaches the else branch and does nothing.
      when (notification.id) {
        DashboardHeaderNotificationType.INVOICES -> this.model.routing.openInvoices()
        DashboardHeaderNotificationType.BUFFERED_PAYMENT_TRANSFER -> {
          // A null action is skipped, so nothing opens.
          notification.action?.also {
            this.model.routing.openAction(it)
          }
        }
        DashboardHeaderNotificationType.CASHBACK_LOYALTY_PROGRAM,
        DashboardHeaderNotificationType.ON_LOYALTY_PROGRAM -> {
          // Both loyalty types open a web view at the config base URL followed by the action text.
          // The web view also gets empty strings and false flags.
          val url = this.model.configRepository.getConfigBaseUrl() + notification.action
          this.model.routing.webView(url, "", false, "", false)
        }
        DashboardHeaderNotificationType.PUSH -> this.model.turnOffPush()
        else -> Unit
      }
    }
}
