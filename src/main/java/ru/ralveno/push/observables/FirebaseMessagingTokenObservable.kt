/*
 * Wraps the asynchronous Firebase Messaging token lookup as an RxJava Single that emits the token
 * string. subscribe starts the lookup and attaches a complete listener and a failure listener.
 * Each listener checks isDisposed before it emits, so a subscriber that has already left gets
 * nothing.
 */
package ru.ralveno.push.observables

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class FirebaseMessagingTokenObservable : SingleOnSubscribe<String> {

    /**
     * Turns a finished task into one terminal event. A non-null result is emitted as success. A
     * successful task with a null result fails with a generic exception. A failed task passes on
     * its own exception, or the generic one if it has none.
     */
    private fun handleTokenTask(emitter: SingleEmitter<String>, task: Task<String>) {
        if (!emitter.isDisposed) {
            when {
                task.isSuccessful -> {
                    val token = task.result
                    if (token != null) {
                        emitter.onSuccess(token)
                    } else {
                        emitter.onError(Exception("Firebase Messaging get token error"))
                    }
                }
                else -> {
                    emitter.onError(task.exception ?: Exception("Firebase Messaging get token error"))
                }
            }
        }
    }

    private fun handleTokenError(emitter: SingleEmitter<String>, exception: Exception) {
        if (!emitter.isDisposed) {
            emitter.onError(exception)
        }
    }

    override fun subscribe(emitter: SingleEmitter<String>) {
        // The task runs asynchronously, so subscribe returns at once and the Single ends only when
        // a listener fires.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> handleTokenTask(emitter, task) }
            .addOnFailureListener { exception -> handleTokenError(emitter, exception) }
    }
}
