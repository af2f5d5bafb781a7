/*
 * Turns activity results, a picked contact or an OCR scan session, into calls back into the page
 * shown in the activity's WebView. Contact results rebuild a URL from the stored
 * activity.callbackUrl and load it in the WebView. Scan results are packed into JSON, with key
 * names chosen by session type, and passed to callWebMethod. The constructor's requestCode only
 * changes the passport series and number keys. PickContactPermissionObserver sets callbackUrl
 * before opening the picker, so that value must already be in place when onContactPicked runs.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.net.Uri

import com.google.gson.JsonObject

import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.ui.payments.current.operationweb.WebMethod

class BrowserActivityOnActivityResultCallback(private val requestCode:Int,
                                              private val activity: BrowserActivity): ActivityForResultUtils.SimpleCallback() {

    override fun onContactPicked(name: String, phone: String) {
        // With no stored callbackUrl the picked contact is dropped and nothing is loaded.
        val callbackUrl = activity.callbackUrl
        if (callbackUrl != null) {
            val pageUrl = activity.webView?.url
            val pageUri = Uri.parse(pageUrl)
            val callbackUri = Uri.parse(callbackUrl)
            val encodedPath = callbackUri.encodedPath
            if (encodedPath != null) {
                // Strips one trailing slash, so "/cb/" becomes "/cb" and "/" becomes an empty
                // path.
                val path = encodedPath.replace(Regex("/$"), "")
                // Scheme and authority come from the current page, while path and query come from
                // the callback. For example, callback "/cb/?a=1" with name "Ann" and phone "+7
                // 900" gives <page scheme>://<page host>/cb?a=1&name=Ann&phone=%2B7%20900, because
                // appendQueryParameter encodes the values.
                val url = Uri.Builder()
                        .scheme(pageUri.scheme)
                        .encodedAuthority(pageUri.authority)
                        .encodedPath(path)
                        .encodedQuery(callbackUri.encodedQuery)
                        .appendQueryParameter("name", name)
                        .appendQueryParameter("phone", phone)
                        .toString()
                activity.webView?.loadUrl(url)
            }
        }
    }

    /**
     * A null session type, or any type without a branch here, falls to the empty else branch and
     * nothing reaches the page.
     */
    override fun onOcrSessionResult(sessionType: OCRScannerActivity.SessionType?, callbackPath: String?, fields: ArrayList<Field>?) {
        when (sessionType) {
            OCRScannerActivity.SessionType.PASSPORT_SESSION, OCRScannerActivity.SessionType.PASSPORT_SESSION_VERIFICATION -> {
                val seriesKey: String
                val numberKey: String
                // 2122 is also the request code PassportScanObserver passes to
                // requestPassportScan; for it, series and number go out as photoDocSeries and
                // photoDocNumber.
                if (requestCode == 2122) {
                    seriesKey = "photoDocSeries"
                    numberKey = "photoDocNumber"
                } else {
                    seriesKey = "series"
                    numberKey = "number"
                }
                val json = JsonObject()
                // Field names with no branch are skipped. A repeated name overwrites the earlier
                // value, because addProperty replaces an existing key.
                fields?.forEach {
                    when(it.name) {
                        "name" -> {
                            json.addProperty("name", it.value)
                        }
                        "surname" -> {
                            json.addProperty("surname", it.value)
                        }
                        "patronymic" -> {
                            json.addProperty("patronymic", it.value)
                        }
                        "birthplace" -> {
                            json.addProperty("birthplace", it.value)
                        }
                        "birthdate" -> {
                            json.addProperty("birthdate", it.value)
                        }
                        "series" -> {
                            json.addProperty(seriesKey, it.value)
                        }
                        "number" -> {
                            json.addProperty(numberKey, it.value)
                        }
                        "issue_date" -> {
                            json.addProperty("issue_date", it.value)
                        }
                        "authority_code" -> {
                            json.addProperty("authority_code", it.value)
                        }
                        "authority" -> {
                            json.addProperty("authority", it.value)
                        }
                        "reasonMissingPhoto" -> {
                            // The field's own value is ignored, and a fixed Russian text is sent
                            // instead.
                            json.addProperty("reasonMissingPhoto", "Кончились попытки")
                        }
                    }
                }
                // Sent even when fields is null or nothing matched, in which case the page
                // receives "{}".
                activity.callWebMethod(WebMethod.SCAN_PASSPORT_RESULT, json.toString())
            }
            OCRScannerActivity.SessionType.SNILS_SESSION -> {
                // Each field named number sends its raw value, not JSON, in a separate call; if no
                // such field exists, no call is made.
                fields?.forEach {
                    if (it.name == "number") {
                        activity.callWebMethod(WebMethod.SCAN_SNILS_RESULT, it.value)
                    }
                }
            }
            // Uses its own key names, and name, surname, patronymic and birthdate are not copied
            // at all.
            OCRScannerActivity.SessionType.ANKETA_PASSPORT -> {
                val json = JsonObject()
                fields?.forEach {
                    when(it.name) {
                        "series" -> {
                            json.addProperty("photoPassportSeries", it.value)
                        }
                        "number" -> {
                            json.addProperty("photoPassportNumber", it.value)
                        }
                        "birthplace" -> {
                            json.addProperty("photoBirthPlace", it.value)
                        }
                        "issue_date" -> {
                            json.addProperty("photoPassportIssueDate", it.value)
                        }
                        "authority_code" -> {
                            json.addProperty("photoPassportIssuerCode", it.value)
                        }
                        "reasonMissingPhoto" -> {
                            json.addProperty("reasonMissingPhoto", "Кончились попытки")
                        }
                    }
                }
                activity.callWebMethod(WebMethod.SCAN_ANKETA_PASSPORT_RESULT, json.toString())
            }
            else -> {}
        }
    }
}
