/*
 * TopUpViewState holding a nullable page model and a non-null notification; equality compares
 * both.
 */
package ru.ralveno.loans.ui.topup

import ru.ralveno.data.models.config.loan.TopUpPageModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

data class ShowTopUp(val topUpPage: TopUpPageModel?, val notification: NotificationModel) : TopUpViewState()
