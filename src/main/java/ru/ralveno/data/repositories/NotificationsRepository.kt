/*
 * Contract that hands out two BehaviorSubjects, for notifications and unread state, each replaying
 * its latest value to new subscribers.
 */
package ru.ralveno.data.repositories

import io.reactivex.subjects.BehaviorSubject

interface NotificationsRepository {
    fun getNotificationsSubject(): BehaviorSubject<Any>
    fun getUnreadSubject(): BehaviorSubject<Any>
}
