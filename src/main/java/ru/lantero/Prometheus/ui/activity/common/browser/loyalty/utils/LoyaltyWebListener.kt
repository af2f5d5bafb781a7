/*
 * Carries out the actions that page JavaScript requests and reports the results back by evaluating
 * scripts that dispatch `CustomEvent`s on `document`. The bridge methods switch to the UI thread
 * with `runOnUiThread` and hand this listener to companion helpers. Picking a contact and scanning
 * a QR code start activities with request codes 777 and 778. Their results come back through
 * `handleActivityResult`, which answers with `phone_number` or `qr_scanner_result` events. Every
 * value inserted into a script is first escaped for a single-quoted JavaScript string.
 */
package ru.lantero.Prometheus.ui.activity.common.browser.loyalty.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import android.webkit.WebView
import android.widget.Toast.LENGTH_LONG
import androidx.fragment.app.FragmentActivity
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.activity.common.browser.loyalty.jsinterfaces.JsLoyaltyShopInterface
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.camerascanner.ui.qrandreco.QRCodeScanAndRecognitionActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.text.AdvancedTxtUtils

class LoyaltyWebListener(private val activity: FragmentActivity,
                         private val webView: WebView?) {

    fun sendUserPlatform() {
        webView?.evaluateJavascript(JsLoyaltyShopInterface.getUserPlatformScript()) { onPlatformResult(it) }
    }

    fun addReferral() {
        // The UI-thread hop is needed because JavaScript bridge calls arrive on a WebView
        // background thread, while starting activities and showing dialogs need the UI thread.
        activity.runOnUiThread { pickContact(this) }
    }

    fun dialPhone(phoneNumber: String) {
        activity.runOnUiThread { performDial(this, phoneNumber) }
    }

    fun openLink(link: String) {
        activity.runOnUiThread { performOpenLink(this, link) }
    }

    fun openMap(address: String) {
        activity.runOnUiThread { performOpenMap(this, address) }
    }

    fun openQrScanner() {
        activity.runOnUiThread { startQrScanner(this) }
    }

    /**
     * The request codes checked here must match the ones that `pickContact` and `startQrScanner`
     * pass when starting their activities. Other codes are ignored.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_CONTACT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Queries the phone data row returned by the picker, with all columns.
            val contactData = activity.contentResolver?.query(data?.data!!, null, null, null, null)
            // An empty or null cursor sends nothing to the page. The cursor is closed only inside
            // this branch.
            if (contactData?.count != null && contactData.count > 0) {
                if (contactData.moveToFirst()) {
                    val phoneNumber = contactData.getString(
                        contactData.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    )

                    // A number equal to "-1" is treated as absent, and no event is sent.
                    if (phoneNumber != CONTACT_NO_NUMBER) {
                        webView?.evaluateJavascript(buildPhoneNumberScript(phoneNumber)) { onPhoneNumberResult(it) }
                    }
                }
                contactData.close()
            }
        } else if (requestCode == QR_CODE_SCAN_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val qrCodeText: String = data.getStringExtra("RESULT")
                    ?.let { AdvancedTxtUtils.reencodeCp1251(it).replace('\u0000', ' ') } ?: ""
                webView?.evaluateJavascript(buildQrResultScript(false, qrCodeText)) { onQrResult(it) }
            } else {
                // Any result other than OK, or OK with no data, is reported to the page as
                // cancelled with empty text.
                webView?.evaluateJavascript(buildQrResultScript(true, null)) { onQrCancelled(it) }
            }
        }
    }

    private fun showNoHandlerDialog() {
        DialogFragmentManager.of(activity).showMessage(R.string.ba_alert_message_no_handler)
    }

    private fun buildMapUri(address: String): String {
        // Produces a geo query URI; for example, "Main St 5" becomes "geo:0,0?q=Main%20St%205".
        return "geo:0,0?q=" + Uri.encode(address)
    }

    private fun buildPhoneNumberScript(number: String): String {
        return JS_PHONE_NUMBER.replace("%number%", escapeJsString(number))
    }

    private fun buildQrResultScript(cancelled: Boolean, qrCodeText: String?): String {
        // `cancelled` is inserted as a bare boolean literal, and a null text becomes an empty
        // string. For example, `(true, null)` yields `cancelled: true` and `text: ''`.
        return JS_QR_RESULT
            .replace("%cancelled%", cancelled.toString())
            .replace("%text%", escapeJsString(qrCodeText ?: ""))
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJsString(value: String): String {
        // The backslash is replaced first so that backslashes added by the later replacements are
        // not doubled again. For example, `it's` becomes `it\'s`.
        return value
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")
    }

    private fun onFallbackResult(fallbackResult: String) {

    }

    companion object {
        private const val PICK_CONTACT_REQUEST = 777
        private const val QR_CODE_SCAN_REQUEST = 778
        /**
         * The sentinel value compared against the picked contact's number before it is sent.
         */
        private const val CONTACT_NO_NUMBER = "-1"
        private const val JS_PHONE_NUMBER = "var getPhoneNumberEvent = new CustomEvent(\"phone_number\", {" +
                "detail: {" +
                "number: '%number%'" +
                "}" +
                "});" +
                "document.dispatchEvent(getPhoneNumberEvent);"
        private const val JS_QR_RESULT = "var openQR = new CustomEvent(\"qr_scanner_result\", {" +
                "detail: {" +
                "cancelled: %cancelled%," +
                "text: '%text%'," +
                "}" +
                "});" +
                "document.dispatchEvent(openQR);"

        private fun pickContact(webListener: LoyaltyWebListener) {
            // Picking from phone data rows means the returned URI points at a row that has the
            // `Phone.NUMBER` column, which `handleActivityResult` reads.
            val pickContact = Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )

            webListener.activity.startActivityForResult(
                pickContact,
                PICK_CONTACT_REQUEST
            )
        }

        private fun onPlatformResult(platformResult: String) {

        }

        private fun onPhoneNumberResult(phoneNumberResult: String) {

        }

        private fun performDial(webListener: LoyaltyWebListener, phoneNumber: String) {
            val dialIntent = Intent(Intent.ACTION_DIAL)

            // Checks that some app handles `ACTION_DIAL`; if none does, a no-handler message is
            // shown instead.
            if (dialIntent.resolveActivity(webListener.activity.packageManager) != null) {
                dialIntent.data = Uri.parse("tel:$phoneNumber")
                webListener.activity.startActivity(dialIntent)
            } else {
                webListener.showNoHandlerDialog()
            }
        }

        private fun performOpenLink(webListener: LoyaltyWebListener, link: String) {
            ActivityUtils.openUrl(webListener.activity, link)
        }

        private fun performOpenMap(webListener: LoyaltyWebListener, address: String) {
            val mapIntent = Intent(Intent.ACTION_VIEW)
            mapIntent.data = Uri.parse(webListener.buildMapUri(address))

            // If no app can view the geo URI, the no-handler message is shown instead of starting
            // an activity.
            if (mapIntent.resolveActivity(webListener.activity.packageManager) != null) {
                webListener.activity.startActivity(mapIntent)
            } else {
                webListener.showNoHandlerDialog()
            }
        }

        private fun startQrScanner(webListener: LoyaltyWebListener) {
            // Without a camera, a toast is shown and the page still receives a cancelled
            // `qr_scanner_result`, so its request gets an answer.
            if (webListener.activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                val intent = Intent(webListener.activity, QRCodeScanAndRecognitionActivity::class.java)
                ActivityUtils.startActivityForResultSafely(
                    webListener.activity,
                    intent,
                    QR_CODE_SCAN_REQUEST
                )
            } else {
                Toast.makeText(
                    webListener.activity,
                    R.string.ba_alert_message_no_back_camera,
                    LENGTH_LONG
                ).show()

                webListener.webView?.evaluateJavascript(
                    webListener.buildQrResultScript(true, null)
                ) { webListener.onFallbackResult(it) }
            }
        }

        private fun onQrResult(qrResult: String) {

        }

        private fun onQrCancelled(cancelResult: String) {

        }
    }
}
