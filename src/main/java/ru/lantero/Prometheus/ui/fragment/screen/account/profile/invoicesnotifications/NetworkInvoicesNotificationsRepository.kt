/*
 * Implements the notification settings repository over InvoicesNotificationsApi. Settings are
 * fetched by client id, and the email comes from the short info endpoint. A save sends one JSON
 * object holding the client id and all three flags, never just the changed ones.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.lantero.Prometheus.api.InvoicesNotificationsApi
import ru.lantero.Prometheus.data.model.InvoicesNotificationSettingsModel
import ru.ralveno.statements.data.model.ShortInfoModel

class NetworkInvoicesNotificationsRepository(
    private val api: InvoicesNotificationsApi
) : InvoicesNotificationsRepository {

    /**
     * subscribeOn(Schedulers.io()) runs each request on the IO scheduler. The caller picks the
     * thread it observes on.
     */
    override fun getSettings(clientId: String): Single<InvoicesNotificationSettingsModel> =
        api.getUserSettings(clientId).subscribeOn(Schedulers.io())

    override fun getEmail(): Single<ShortInfoModel> =
        api.getShortInfo().subscribeOn(Schedulers.io())

    override fun saveSettings(
        clientId: String,
        push: Boolean,
        email: Boolean,
        story: Boolean
    ): Completable {
        // The keys must match what updateUserSettings expects. Each boolean is added as a JSON
        // boolean, not a string.
        val body = JsonObject().apply {
            addProperty("clientId", clientId)
            addProperty("push", push)
            addProperty("email", email)
            addProperty("story", story)
        }
        return api.updateUserSettings(body).subscribeOn(Schedulers.io())
    }
}
