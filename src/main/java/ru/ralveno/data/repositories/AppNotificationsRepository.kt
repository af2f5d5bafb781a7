/*
 * Exposes two BehaviorSubjects, one for notifications and one for unread state, so callers both
 * push values into them and get the latest value as soon as they subscribe.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.subjects.BehaviorSubject

open class AppNotificationsRepository(
    private val context: Context
) : AppBaseRepository(context), NotificationsRepository {

    private val notificationsSubject = BehaviorSubject.create<Any>()
    private val unreadSubject = BehaviorSubject.create<Any>()

    override fun getNotificationsSubject(): BehaviorSubject<Any> {
        return notificationsSubject
    }

    override fun getUnreadSubject(): BehaviorSubject<Any> {
        return unreadSubject
    }

}
