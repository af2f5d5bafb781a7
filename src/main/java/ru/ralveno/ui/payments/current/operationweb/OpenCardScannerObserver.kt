/*
 * Opens the card scanner for the fragment once a camera permission result arrives as true on an Rx
 * stream.
 */
package ru.ralveno.ui.payments.current.operationweb

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import ru.lantero.Prometheus.util.ActivityForResultUtils

class OpenCardScannerObserver internal constructor(private val fragment: OperationWebFragment) : Observer<Boolean>{

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Boolean) {
        openCardScannerIfGranted(t)
    }

    override fun onError(e: Throwable) {}

    fun openCardScannerIfGranted(granted: Boolean) {
        // A denied permission and any stream error are ignored silently, with no message to the
        // user.
        if (granted) {
            ActivityForResultUtils.startCardScanner(fragment, "card_scan", false)
        }
    }
}
