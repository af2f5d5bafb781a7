/*
 * When camera permission is granted, records an analytics event and asks the activity's routing to
 * start a passport scan, passing the passport data given at construction; when it is denied, shows
 * the camera-permission error toast.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.widget.Toast.LENGTH_SHORT
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

class PassportScanObserver(
        private val activity: BrowserActivity,
        private val passportData: String?
) : Observer<Boolean> {
    private fun startPassportScan(granted: Boolean) {
        if (granted) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.LOAN_DATA_REFINEMENT_VIEW)
            // 2122 is the request code for which BrowserActivityOnActivityResultCallback writes
            // series and number under the photoDoc keys.
            activity.routing.requestPassportScan(2122, passportData)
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
        startPassportScan(t)
    }

    override fun onError(e: Throwable) {
        // no op
    }
}
