package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Results are untyped Single<Any>; callers must cast them to the expected type.
 */
interface InvoicesNotificationsRepository {
    fun getSettings(clientId: String): Single<Any>
    fun getEmail(): Single<Any>
    fun saveSettings(clientId: String, push: Boolean, email: Boolean, story: Boolean) : Completable
}
