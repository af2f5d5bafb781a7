package ru.ralveno.data.interactors

import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface PushInteractor {

    /**
     * Интерфейс обработки push сообщений
     */
    fun observePushMessages(): Observable<*>

    /**
     * Запрос токена на отправку
     */
    fun getPushToken(): Single<String>

    /**
     * Обновление пуш токена
     */
    fun observeTokenUpdates(): Observable<*>

    /**
     * Unlike most members here, permission is reported once through a Single rather than as a
     * stream.
     */
    fun requestPushPermission(): Single<Boolean>

    /**
     * Отслеживание разрешения на уведомления
     */
    fun observePushSettings(): Observable<Boolean>

    /**
     * Отслеживание доставленных push сообщений в центр уведомлений
     */
    fun observeDeliveries(): Observable<*>

    /**
     * Сброс статуса пушей.
     */
    fun clearPushState()

    /**
     * Проверка наличия пушей от сервиса
     */
    fun observeMessagesSince(since: Date): Observable<*>

    /**
     * Проверка создания нотификации
     */
    fun checkPostNotification(skipChecks: Boolean = false)

    /**
     * Регистрация пуш уведомлений
     */
    fun registerPush(fromPush: Boolean): Single<*>

    /**
     * Status arrives as a stream of Booleans. handleMessageById below instead handles one message
     * id and emits once.
     */
    fun observeMessageStatus(): Observable<Boolean>

    fun handleMessageById(fromPushState: Boolean, messageId: String): Single<*>
}
