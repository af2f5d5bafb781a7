/*
 * Opens the OCR scanner for a session type chosen by the caller once camera permission is granted,
 * and shows the camera-permission error toast when it is denied. Session type and request code are
 * fixed at construction, so each kind of scan needs its own instance.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.Intent
import android.widget.Toast.LENGTH_SHORT

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class DocumentScanObserver(
        private val activity: BrowserActivity,
        private val sessionType: OCRScannerActivity.SessionType,
        private val requestCode: Int
) : Observer<Boolean> {
    private fun startDocumentScan(granted: Boolean) {
        if (granted) {
            val intent = Intent(activity.baseContext, OCRScannerActivity::class.java)
            // Only the OCR_TYPE extra is set; the CALLBACK_PATH and isScanExpire extras that
            // CardScannerPermissionObserver adds are left out.
            intent.putExtra("OCR_TYPE", sessionType)
            // The scan result comes back to the activity under this request code.
            activity.startActivityForResult(
                intent,
                requestCode
            )
        } else {
            Toast.makeText(activity, R.string.error_camera_permission, LENGTH_SHORT).show()
        }
    }
    override fun onComplete() {
        // no op
    }

    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onNext(t: Boolean) {
        startDocumentScan(t)
    }

    override fun onError(e: Throwable) {
        // no op
    }
}
