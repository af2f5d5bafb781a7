/*
 * Declares the data source for the notification screen: it reads a client's settings and the email
 * info as Singles, and saves the three flags as a Completable.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import io.reactivex.Completable
import io.reactivex.Single
import ru.lantero.Prometheus.data.model.InvoicesNotificationSettingsModel
import ru.ralveno.statements.data.model.ShortInfoModel

interface InvoicesNotificationsRepository {
    fun getSettings(clientId: String): Single<InvoicesNotificationSettingsModel>
    fun getEmail(): Single<ShortInfoModel>
    fun saveSettings(clientId: String, push: Boolean, email: Boolean, story: Boolean) : Completable
}
