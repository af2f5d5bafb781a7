/*
 * Exposes methods that page JavaScript in a WebView can call through a JavaScript bridge. Each
 * annotated method only forwards to `LoyaltyWebListener`, which does the work and answers the
 * page, if at all, by dispatching DOM events. The companion holds the script that tells the page
 * which platform and OS version it runs on.
 */
package ru.lantero.Prometheus.ui.activity.common.browser.loyalty.jsinterfaces

import android.os.Build
import android.webkit.JavascriptInterface
import ru.lantero.Prometheus.ui.activity.common.browser.loyalty.utils.LoyaltyWebListener

class JsLoyaltyShopInterface(private val webListener: LoyaltyWebListener) {

    /**
     * Nothing is returned to the caller; the answer reaches the page later as a `user_platform`
     * event.
     */
    @JavascriptInterface
    fun getUserPlatform() {
        webListener.sendUserPlatform()
    }

    @JavascriptInterface
    fun onAddReferal() {
        webListener.addReferral()
    }

    @JavascriptInterface
    fun openDialerAndroidApp(phoneNumber: String) {
        webListener.dialPhone(phoneNumber)
    }

    @JavascriptInterface
    fun openMapAndroidApp(address: String) {
        webListener.openMap(address)
    }

    @JavascriptInterface
    fun openURL(link: String) {
        webListener.openLink(link)
    }

    @JavascriptInterface
    fun openQRScanner() {
        webListener.openQrScanner()
    }

    companion object {
        /**
         * The script is built once, when the companion initializes, with the device's OS release
         * inserted into its detail object.
         */
        private val userPlatformScript = "var userPlatform = new CustomEvent(\"user_platform\", " +
                "{ detail: { platform: 'android', " +
                "application: 'sample_app', " +
                "osVersion: '" + Build.VERSION.RELEASE + "' } });" +
                "document.dispatchEvent(userPlatform);"

        private val requestCodes = arrayOf(777, 778)

        fun getUserPlatformScript(): String = userPlatformScript
    }
}
