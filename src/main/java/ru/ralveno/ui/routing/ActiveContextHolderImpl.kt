/*
 * Keeps weak references to activities, with the most recently pushed first, so the head of the
 * list is the active one. Pushing an activity that is already held moves its entry to the front
 * rather than adding a duplicate. Every operation first drops references whose activity has been
 * garbage collected.
 */
package ru.ralveno.ui.routing

import android.app.Activity
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

class ActiveContextHolderImpl : ActiveContextHolder {

    private val activities: MutableList<WeakReference<Activity>> = mutableListOf()
    private val activeSubject = PublishSubject.create<Activity>()

    override fun push(item: Activity) {
        removeDeadReferences()
        // The comparison is by identity, so a distinct activity that compares equal is still
        // treated as new.
        val indexOfExisting = activities.indexOfFirst { it.get() === item }
        if (indexOfExisting != -1) {
            activities.removeAt(indexOfExisting).let { activity ->
                activities.add(0, activity)
            }
        } else {
            activities.add(0, WeakReference(item))
        }
        activeSubject.onNext(item)
    }

    override fun getActive(): Activity? {
        removeDeadReferences()
        return activities
            .mapNotNull { it.get() }
            .firstOrNull()
    }

    override fun remove(item: Activity) {
        removeDeadReferences()
        val indexOfExisting = activities.indexOfFirst { it.get() === item }
        if (indexOfExisting != -1) {
            activities.removeAt(indexOfExisting)
        }
    }

    /**
     * Удаление всех слабых ссылок на активити, которые уже были удалены
     */
    fun removeDeadReferences() {
        // Dead entries are collected into a separate list and then removed, because removing them
        // while iterating the same list would fail.
        activities
            .filter {
                it.get() == null
            }
            .let { list ->
                activities.removeAll(list)
            }
    }
}
