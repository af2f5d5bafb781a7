package ru.lantero.Prometheus.ui.activity.common

import android.widget.Toast.LENGTH_SHORT
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.lantero.Prometheus.util.WebViewUtils
import ru.lantero.Prometheus.util.view.Toast

class PickContactPermissionObserver(private val url: String,
                                    private val activity: BrowserActivity) : Observer<Boolean> {
    private fun pickContactFromUrl(granted: Boolean) {
        if (granted) {
            // 14 is the length of the "pickcontact://" prefix
            val subUrl = url.substring(url.indexOf("pickcontact://") + 14)
            val callback = WebViewUtils.decodeUrl(WebViewUtils.getQueryParam(subUrl, "fallback_url"))
            // This must be set before the picker starts, because the result handler reads it when
            // the contact arrives.
            activity.callbackUrl = callback
            ActivityForResultUtils.startContactPicker(activity)
        } else {
            Toast.makeText(activity, R.string.error_contacts_permission, LENGTH_SHORT).show()
        }
    }

    override fun onComplete() {
        // no op
    }

    override fun onSubscribe(d: Disposable) {
        // no op
    }

    override fun onNext(t: Boolean) {
        pickContactFromUrl(t)
    }

    override fun onError(e: Throwable) {
        // no op
    }
}
