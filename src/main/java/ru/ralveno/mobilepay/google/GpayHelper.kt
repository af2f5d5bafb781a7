/*
 * Wraps a TapAndPayClient request for the stable hardware ID in an RxJava Observable of
 * GooglePayStatus. getStatusObservable creates the Observable, and each subscription calls
 * requestStatus with its own emitter. The task's success or failure listener then emits one status
 * and completes the stream.
 */
package ru.ralveno.mobilepay.google

import android.util.Log
import com.google.android.gms.tapandpay.TapAndPayClient
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import ru.ralveno.mobilepay.google.model.GooglePayStatus

object GpayHelper {

    val TAG: String = GpayHelper::class.java.simpleName

    // Emits the status once the client's task succeeds or fails; a missing client emits nothing
    private fun requestStatus(
        client: TapAndPayClient?,
        emitter: ObservableEmitter<GooglePayStatus>
    ) {

        client?.getStableHardwareId()
            ?.addOnSuccessListener {
                val deviceId: String = it
                Log.d(TAG, "GetGooglePayStatusObservable.onSuccess")
                // On success the returned ID becomes deviceId, while code stays 0 and walletId
                // stays null from the constructor defaults.
                emitter.onNext(GooglePayStatus(true, deviceId = deviceId))
                emitter.onComplete()
            }
            ?.addOnFailureListener { e ->
                Log.d(TAG, "GetGooglePayStatusObservable.onFailed: ${e.localizedMessage}")
                emitter.onNext(GooglePayStatus(false))
                emitter.onComplete()
            }
    }

    fun getStatusObservable(tapAndPayClient: TapAndPayClient?): Observable<GooglePayStatus> {
        return Observable.create { e ->
            requestStatus(
                tapAndPayClient,
                e
            )
        }
    }
}
