/*
 * Reacts to the result of a camera-permission request: a true value asks the activity's routing to
 * start a passport scan under the request code given at construction, and a false value shows the
 * camera-permission error toast.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.widget.Toast.LENGTH_SHORT
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.view.Toast

class AnketaPassportScanObserver(
        private val activity: BrowserActivity,
        private val requestCode: Int
) : Observer<Boolean> {
    private fun startAnketaPassportScan(granted: Boolean) {
        if (granted) {
            // The passport data argument is null here, while PassportScanObserver forwards its
            // stored string.
            activity.routing.requestPassportScan(requestCode, null)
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
        startAnketaPassportScan(t)
    }

    override fun onError(e: Throwable) {
        // no op
    }
}
