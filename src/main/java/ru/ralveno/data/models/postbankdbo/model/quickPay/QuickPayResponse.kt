/*
 * Combines three boolean flags with optional IpsInfo and NotificationPay parts, either of which
 * may be null.
 */
package ru.ralveno.data.models.postbankdbo.model.quickPay

data class QuickPayResponse(
    val ipsC2bSubscription: Boolean,
    val ipsInfo: IpsInfo?,
    val ipsSbPayConnected: Boolean,
    val ipsTransfersAllowed: Boolean,
    val notification: NotificationPay?
)
