/*
 * Handles a tap on a dashboard header notification by switching on its id. Depending on the id, it
 * opens a page or URL through the view model's routing, refreshes push state, opens invoices, or
 * starts a deposit replenishment. Most branches need the notification's action string and return
 * silently when it is null. Ids without a branch fall through to no action. The handler suspends,
 * so it must be invoked from a coroutine.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.domain.model.HeaderNotification

internal class DividedProductsViewModelCheckHeaderNotificationsClick(
    private val model: DividedProductsViewModel
) : suspend (DashboardHeaderNotification) -> Unit {
    override suspend fun invoke(
        it: DashboardHeaderNotification
    ) {
        with(model) {
            when (it.id) {
                DashboardHeaderNotificationType.BUFFERED_PAYMENT_TRANSFER -> {
                    // Here the action is opened as a complete URL; a null action ends the handler.
                    val path = it.action ?: return
                    routing.openUrl(path)
                }

                DashboardHeaderNotificationType.PUSH -> model.refreshPush()
                DashboardHeaderNotificationType.INVOICES -> routing.openInvoices()
                // The action is appended directly to the configured base URL; a null action
                // returns before any page is opened.
                DashboardHeaderNotificationType.ON_LOYALTY_PROGRAM -> {
                    routing.openPage(
                        configRepository.getConfigBaseUrl() + (it.action ?: return),
                        "", false, "", false
                    )
                }

                DashboardHeaderNotificationType.CASHBACK_LOYALTY_PROGRAM -> {
                    routing.openPage(
                        configRepository.getConfigBaseUrl() + (it.action ?: return),
                        "", false, "", false
                    )
                }

                DashboardHeaderNotificationType.MIGRATION_EMPTY,
                DashboardHeaderNotificationType.MIGRATION_NEW,
                DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATED,
                DashboardHeaderNotificationType.MIGRATION_PERSONAL_DOCS_SIGNED,
                DashboardHeaderNotificationType.MIGRATION_COMPLETED,
                DashboardHeaderNotificationType.MIGRATION_STOP_MIGRATION,
                DashboardHeaderNotificationType.MIGRATION_REPEAT_MIGRATION,
                DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATING,
                DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_ERROR,
                DashboardHeaderNotificationType.MIGRATION_CLIENT_DOCS_TRANSFER_ERROR,
                DashboardHeaderNotificationType.MIGRATION_CARD_REBINDING_PB_ERROR,
                DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_MASTER_ACCOUNT_ERROR,
                DashboardHeaderNotificationType.MIGRATION_PERSONAL_CONSENT_SIGNED,
                DashboardHeaderNotificationType.MIGRATION_CLIENT_CREATING_TECH_ERROR,
                DashboardHeaderNotificationType.MIGRATION_MONEY_TRANSFER_COMPLETED,
                DashboardHeaderNotificationType.MIGRATION_PRODUCTS_DOCS_SIGNED,
                DashboardHeaderNotificationType.MIGRATION_MIGRATION_CLIENT_CREDIT -> {
                    // Migration actions are opened as given, without the base URL prefix; a null
                    // action opens nothing.
                    it.action?.let { url ->
                        routing.openPage(url, "", false, "", false)
                    }
                }

                DashboardHeaderNotificationType.REPLENISHMENT_DEPOSIT -> {
                    // Only the first session notification is examined. If the list is empty, or
                    // the first entry is not a replenishment deposit, nothing happens.
                    val notification =
                        model.headerNotificationInteractor.sessionNotificationsFlow.value.firstOrNull() ?: return
                    (notification as? HeaderNotification.NotificationReplenishmentDeposit)?.let { deposit ->
                        model.routing.depositReplenish(deposit.container)
                    }
                }
                else -> Unit
            }
        }
    }
}
