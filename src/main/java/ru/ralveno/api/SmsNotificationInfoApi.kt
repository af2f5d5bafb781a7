package ru.ralveno.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.ralveno.data.models.client_setting.SmsInfoModel

/**
 * API для получения списка подключенных смс нотификаций
 */
interface SmsNotificationInfoApi {
    /**
     * The agreeId path segment is filled from contractId, as in the disable and enable calls
     * below. The list and each of its items may be null.
     */
    @GET("smsNotifications/get/{agreeId}")
    fun getSmsInfo(@Path("agreeId") contractId: String): Single<List<SmsInfoModel?>?>

    /**
     * Эндпоинт для отключения смс-нотификации
     */
    @GET("smsNotifications/disable/{agreeId}")
    fun disableSmsNotifications(@Path("agreeId") contractId: String): Completable

    /**
     * Эндпоинт для включения смс-нотификации
     */
    @GET("smsNotifications/enable/{agreeId}")
    fun enableSmsNotifications(@Path("agreeId") contractId: String): Completable
}
