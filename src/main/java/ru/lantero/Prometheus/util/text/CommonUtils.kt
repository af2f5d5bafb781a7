package ru.lantero.Prometheus.util.text

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.Config
import ru.ralveno.utils.app.BaseApp
import ru.ralveno.utils.extensions.parseHtml

/**
 * Shared helpers of the app shell, called as CommonUtils.x from Kotlin and Java. Texts and dates
 * use the app's Russian locale.
 */
class CommonUtils {

    companion object {

        /** Full (standalone) month names, January first: "январь", "февраль", ... */
        @JvmField
        val monthLongForms: Array<String> = Array(12) { month ->
            val calendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, month)
            }
            SimpleDateFormat("LLLL", Config.RU_LOCALE).format(calendar.time)
        }

        /** The month names for pickers; the same as [monthLongForms]. */
        @JvmStatic
        fun getMonthNames(): Array<String> = monthLongForms.copyOf()

        @JvmStatic
        fun getLocale(): Locale = Config.RU_LOCALE

        /** Same as CommonUtilities.dpToPx: whole px, 0 without a context. */
        @JvmStatic
        fun dpToPx(dp: Float, context: Context?): Int = CommonUtilities.dpToPx(dp, context)

        /** Formats [date] with [pattern]; no date gives "". */
        @JvmStatic
        fun formatDate(pattern: String, date: Date?): String =
            date?.let { SimpleDateFormat(pattern, Config.RU_LOCALE).format(it) } ?: ""

        /**
         * Parses a server date and time, with a zone ("2024-01-31T10:15:00+03:00", "...+0300",
         * "...Z") or without one ("2024-01-31T10:15:00", read in the device zone). Throws
         * ParseException for other text.
         */
        @JvmStatic
        fun parseDate(date: String?): Date {
            val text = date ?: ""
            return try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Config.RU_LOCALE).parse(text)
            } catch (e: ParseException) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE).parse(text)
            } ?: throw ParseException("Unparseable date: $date", 0)
        }

        /** A tel: URI for dialing [phone]. */
        @JvmStatic
        fun getPhoneUri(phone: String): Uri = Uri.parse("tel:$phone")

        /** HTML text to a Spanned, as String.parseHtml does. */
        @JvmStatic
        fun fromHtml(html: String?): Spanned = (html ?: "").parseHtml()

        /** Line breaks of plain text become <br> so they survive [fromHtml]. */
        @JvmStatic
        fun prepareHtml(text: String?): String = (text ?: "").replace("\r\n", "<br>").replace("\n", "<br>")

        /** Drops every character but digits, e.g. "1 000 ₽" gives "1000". */
        @JvmStatic
        fun clearFormatting(text: String?): String = (text ?: "").filter { it.isDigit() }

        /** Drops every kind of space (plain, no-break, thin) so a number can be grouped anew. */
        @JvmStatic
        fun normalize(text: String?): String = (text ?: "").filterNot { it.isWhitespace() || Character.isSpaceChar(it) }

        /** Hex SHA-256 of [text]: a stable key of 64 characters for caches. */
        @JvmStatic
        fun getUniqueHash(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
                .joinToString("") { "%02x".format(it) }

        /** Text of an asset file of the app, read as UTF-8. */
        @JvmStatic
        fun readAssetFile(path: String): String =
            BaseApp.getContext().assets.open(path).bufferedReader().use { it.readText() }

        /**
         * Opens the store page of [packageName], this app's own by default: the market: link,
         * or the web page when no store app takes it.
         */
        @JvmStatic
        @JvmOverloads
        fun openAppInStore(packageName: String = BaseApp.getContext().packageName) {
            val context = BaseApp.getContext()
            val open = { uri: String ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            try {
                open("market://details?id=$packageName")
            } catch (e: ActivityNotFoundException) {
                open("https://play.google.com/store/apps/details?id=$packageName")
            }
        }
    }
}
