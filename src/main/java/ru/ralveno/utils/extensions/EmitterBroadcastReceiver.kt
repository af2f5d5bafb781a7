/*
 * Forwards each broadcast Intent into an RxJava emitter, which must be set before registration.
 * After disposal, broadcasts are ignored, and a null Intent ends the stream with an error.
 */
package ru.ralveno.utils.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.ObservableEmitter

/**
 * Наследник [BroadcastReceiver], передающий полученные [Intent] в [ObservableEmitter]
 */
class EmitterBroadcastReceiver: BroadcastReceiver() {
    lateinit var emitter: ObservableEmitter<Intent>
    override fun onReceive(context: Context, intent: Intent?) {
        if (!emitter.isDisposed) {
            intent?.let {
                emitter.onNext(it)
            } ?: emitter.onError(NullPointerException("Receive Intent is null"))
        }
    }

}
