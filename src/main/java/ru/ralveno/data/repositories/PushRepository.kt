/*
 * Manages push notifications: streams of pushes and single messages, push history and details,
 * user push settings, device registration and topic and token values. Three counters, badge,
 * pending and unread, are read and written through separate members. OTP pushes follow their own
 * path: showOtpPush puts one up, observeOtpPush streams it and clearOtpPush empties it. Six
 * observe methods give whole or date-bounded views of the pushes.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.ref.WeakReference
import java.util.Date

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.push.OtpPushNotificationModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.push.UserPushSettings
import ru.ralveno.data.models.wings.PushDeviceModel

interface PushRepository {
    fun observePushes(): Observable<*>
    fun observeMessage(messageId: String?): Observable<*>
    val pushSubscription: Single<*>
    /**
     * dropCache is required; the list comes back typed as PushDeviceModel.
     */
    fun loadPushDevices(dropCache: Boolean): Single<List<PushDeviceModel>>
    /**
     * addRequestAddress defaults to false when a caller omits it.
     */
    fun loadUserPushDevices(addRequestAddress: Boolean = false): Single<*>
    fun getPushById(id: String?): Single<*>
    val pushHistory: Single<Boolean>
    fun getPushDetails(id: String?): Single<*>
    fun clearPushHistory()
    val pushSettings: Single<UserPushSettings>

    fun saveUserPushSettings(value: UserPushSettings): Completable

    /**
     * markMessageRead returns nothing, so a caller gets no completion or error signal.
     */
    fun markMessageRead(messageId: String)

    val pushTopic: String?
    fun resetPushSettings()
    /**
     * badgeCount and pendingCount are read-only properties; writes go through setBadgeCount and
     * setPendingCount.
     */
    val badgeCount: Int
    val pendingCount: Int
    fun setBadgeCount(count: Int)
    fun setPendingCount(count: Int)
    fun registerPushDevice(pushDeviceModel: PushDeviceModel): Single<*>
    fun resetPushState()
    fun clearPushNotifications()

    /** After a login the lock-screen badge is read: unread, badge and pending counters go to zero. */
    fun onLoginSuccess()
    /**
     * A WeakReference does not keep its target from being garbage collected, so holding the
     * listener this way does not extend its lifetime.
     */
    fun registerPushListener(fragment: WeakReference<*>, requestCode: Int)
    fun showPush(pushModel: PushNotificationModel)
    fun showOtpPush(pushModel: OtpPushNotificationModel)
    /** The last OTP push not yet handled (empty after [clearOtpPush]). */
    fun observeOtpPush(): Observable<Optional<OtpPushNotificationModel>>
    fun clearOtpPush()
    val pushToken: String?
    fun observePushSettings(): Observable<Boolean>
    fun observeAllPushes(): Observable<*>
    /**
     * Each of these date methods takes one Date and returns an untyped Observable, like
     * observeAllPushes.
     */
    fun observePushesAfter(date: Date): Observable<*>
    fun observePushesUntil(date: Date): Observable<*>
    fun observePushesOn(date: Date): Observable<*>
    fun observePushesFrom(date: Date): Observable<*>
    fun observePushesBefore(date: Date): Observable<*>
    /**
     * The unread counter uses get and set functions rather than a property, unlike badgeCount and
     * pendingCount.
     */
    fun getUnreadCount(): Int
    fun setUnreadCount(count: Int)
    /**
     * getLastPushDate returns a non-null Date.
     */
    fun getLastPushDate(): Date
    fun setLastPushDate(date: Date)
}
