/*
 * A FinalViewState case that bundles the values shown to the user; only mainTitle, commissionTitle
 * and buttonTitle must be non-null.
 */
package ru.ralveno.card_order.ui.final_

import ru.ralveno.data.models.SmsNotification

data class SetInformation(
    val mainTitle: String,
    val mainImage: String?,
    val paySystemImage: String?,
    val designType: String?,
    val cardName: String?,
    val commissionTitle: String,
    val commissionValue: Int?,
    val deliveryCommission: String?,
    val ownDesignCommission: String?,
    val serviceTitle: String?,
    val serviceValue: String?,
    val serviceConditions: String?,
    val cardProductionPeriod: String?,
    val deliveryAddress: String?,
    val buttonCaption: String?,
    val productNameTitle: String?,
    val productName: String?,
    var pointNameData: String?,
    var mainScheduleText: String?,
    var mainScheduleTextColor: Int?,
    val scheduleList: List<*>?,
    val buttonTitle: String,
    val deliveryPeriod: String?,
    val nameOnCardImage: String?,
    val smsNotification: SmsNotification?,
) : FinalViewState()
