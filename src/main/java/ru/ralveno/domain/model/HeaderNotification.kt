/*
 * Models the header notification variants as a sealed hierarchy, so a when over HeaderNotification
 * must handle every subclass. Each variant takes its own DashboardHeaderNotification and passes it
 * to the base, which exposes it as configNotification for code that needs the config without
 * knowing the variant. The variants differ only in the display strings and the close or button
 * callbacks they carry.
 */
package ru.ralveno.domain.model

import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.containers.contracts.DepositContainer

sealed class HeaderNotification(val configNotification: DashboardHeaderNotification) {

	/**
	 * Every parameter has a default, so NotificationNone() builds a config of type NONE with no
	 * arguments.
	 */
	data class NotificationNone(
		val notification: DashboardHeaderNotification = DashboardHeaderNotification(
			DashboardHeaderNotificationType.NONE,
			Int.MAX_VALUE
		)
	) : HeaderNotification(notification)

	/**
	 * Unlike the other variants with a button, this one takes no closeAction, and its application
	 * id and status may be null.
	 */
	data class NotificationClientMigration(
		val title: String,
		val titleColor: String,
		val text: String,
		val textColor: String,
		val background: String,
		val buttonText: String,
		val applicationId: String?,
		val applicationStatus: String?,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	data class NotificationCategories(
		val title: String,
		val text: String,
		val image: String,
		val buttonText: String,
		val closeAction: () -> Unit,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	data class NotificationMultibonus(
		val title: String,
		val text: String,
		val image: String,
		val buttonText: String,
		val closeAction: () -> Unit,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	data class NotificationTransferMoney(
		val title: String,
		val text: String,
		val value: CharSequence,
		val buttonText: String,
		val closeAction: () -> Unit,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	/**
	 * Only container and notification are required; the texts default to empty strings and both
	 * actions to no-ops.
	 */
	data class NotificationReplenishmentDeposit(
		val container: DepositContainer,
		val title: String = "",
		val text: String = "",
		val image: String = "",
		val buttonText: String = "",
		val closeAction: () -> Unit = {},
		val buttonAction: () -> Unit = {},
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	/**
	 * Carries nothing besides its config.
	 */
	data class NotificationUpdate(
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	data class NotificationPush(
		val title: String,
		val text: String,
		val buttonText: String,
		val closeAction: () -> Unit,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)

	data class NotificationInvoice(
		val title: String,
		val text: String,
		val money: String,
		val buttonText: String,
		val closeAction: () -> Unit,
		val buttonAction: () -> Unit,
		val notification: DashboardHeaderNotification
	) : HeaderNotification(notification)
}
