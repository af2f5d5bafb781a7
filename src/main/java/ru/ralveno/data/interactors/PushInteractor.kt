package ru.ralveno.data.interactors

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ChatRoomModel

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
     * Chat rooms with a new push message arrive as a stream. handleMessageById below instead handles one message
     * id and emits once.
     */
    fun observeMessageStatus(): Observable<ChatRoomModel>

    /**
     * The important message a push with [messageId] announced (signed in: chat api, otherwise the
     * widget endpoint): the push is marked read, and this completes empty when the current
     * important message is another one.
     */
    fun handleMessageById(signedIn: Boolean, messageId: String): Maybe<ChatImportantMessageWithButton>

    /**
     * The chat's current important message, for the popup. Signed in it comes from the chat api,
     * otherwise (lock screen) from the widget endpoint under the saved refresh token; empty when
     * there is none to ask for.
     */
    fun getImportantMessage(signedIn: Boolean): Single<Optional<ChatImportantMessageWithButton>>

    /**
     * The dashboard's push popup slot has been passed: remembered, and the notification permission
     * is reported again.
     */
    fun onPushPopupShown()

    /**
     * Tells the push service whether this subscriber takes pushes (its "push-allowed" attribute).
     */
    fun setPushEnabled(enabled: Boolean)

    /**
     * Whether the signed-in chat has unread messages, checked now and again on every push.
     */
    fun observeUnreadChatMessages(): Observable<Boolean>

    /**
     * The lock screen badge: unread chat messages (widget count under the refresh token) and
     * whether unread pushes wait, checked now and again on every push.
     */
    fun unreadCount(): Observable<Pair<Int, Boolean>>
}
