package ru.ralveno.data.repositories

import io.reactivex.subjects.BehaviorSubject

interface NotificationsRepository {
    /**
     * A BehaviorSubject replays its latest count to each new subscriber, then pushes later
     * updates.
     */
    val notificationsSubject: BehaviorSubject<Int>
    val unreadSubject: BehaviorSubject<Int>
}
