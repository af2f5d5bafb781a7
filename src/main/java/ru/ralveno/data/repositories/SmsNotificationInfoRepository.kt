/*
 * Contract for reading SMS notification info for an agreement id and for enabling or disabling it;
 * both the list and its items are nullable.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.client_setting.SmsInfoModel

interface SmsNotificationInfoRepository {
    fun getSmsNotificationInfo(agreeId: String): Single<List<SmsInfoModel?>?>

    fun enableSmsNotification(agreeId: String): Completable

    fun disableSmsNotification(agreeId: String): Completable
}
