/*
 * Turns a camera permission result, arriving as a Boolean on an Rx stream, into an action. True
 * opens the mobile phone scanner through the fragment's routing. False shows a short toast saying
 * camera permission is missing.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.widget.Toast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import ru.lantero.Prometheus.R

class MobilePhoneScanObserver internal constructor(private val fragment: OperationWebFragment) : Observer<Boolean>{
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Boolean) {
        openMobilePhoneScanIfGranted(t)
    }

    /**
     * Errors are dropped, so a failed permission request neither opens the scanner nor shows the
     * toast.
     */
    override fun onError(e: Throwable) {}

    fun openMobilePhoneScanIfGranted(granted: Boolean) {
        if (granted) {
            // RC_SCAN_MOBILE_PHONE identifies this scanner's result when it returns to the fragment.
            fragment.routing.openMobilePhoneScanner(fragment, OperationWebFragment.RC_SCAN_MOBILE_PHONE)
        } else {
            Toast.makeText(fragment.context, R.string.no_permission_camera, Toast.LENGTH_SHORT).show()
        }
    }
}
