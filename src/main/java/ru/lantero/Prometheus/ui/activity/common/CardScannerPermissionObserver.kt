/*
 * Starts the OCR card scanner when the permission stream emits true. A false value does nothing
 * and shows no toast, unlike the other permission observers here.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.Intent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class CardScannerPermissionObserver(private val activity: BrowserActivity) : Observer<Boolean> {
    private fun startCardScanner(granted: Boolean) {
        if (granted) {
            val intent = Intent(activity.baseContext, OCRScannerActivity::class.java)
            // The session type, callback path and isScanExpire flag travel as intent extras, so
            // the key strings must match what the scanner reads.
            intent.putExtra("OCR_TYPE", OCRScannerActivity.SessionType.CARD_SESSION)
            intent.putExtra("CALLBACK_PATH", "card_scan")
            intent.putExtra("isScanExpire", false)
            // The result returns to the activity under request code 1001.
            activity.startActivityForResult(intent, 1001)
        }
    }

    override fun onComplete() {
        // no op
    }

    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onNext(t: Boolean) {
        startCardScanner(t)
    }

    override fun onError(e: Throwable) {
        // no op
    }
}
