package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

/**
 * All three calls address the same agreement through agreeId.
 */
interface SmsNotificationInfoRepository {
    fun getSmsNotificationInfo(agreeId: String): Single<*>

    fun enableSmsNotification(agreeId: String): Completable

    fun disableSmsNotification(agreeId: String): Completable
}
