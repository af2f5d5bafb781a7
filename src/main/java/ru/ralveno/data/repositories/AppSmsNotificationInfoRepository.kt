/*
 * Thin wrapper over SmsNotificationInfoApi that subscribes each request on Schedulers.io() without
 * an observeOn, so results and errors arrive on an io thread.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.client_setting.SmsInfoModel
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.SmsNotificationInfoApi

class AppSmsNotificationInfoRepository(
    private val api: SmsNotificationInfoApi
) : SmsNotificationInfoRepository {

    override fun getSmsNotificationInfo(agreeId: String): Single<List<SmsInfoModel?>?> {
        // Both the returned list and its elements may be null, so callers must check them.
        return api.getSmsInfo(agreeId)
            .subscribeOn(Schedulers.io())
    }

    override fun enableSmsNotification(agreeId: String): Completable {
        return api.disableSmsNotifications(agreeId)
            .subscribeOn(Schedulers.io())
    }

    override fun disableSmsNotification(agreeId: String): Completable {
        return api.enableSmsNotifications(agreeId)
            .subscribeOn(Schedulers.io())
    }

}
