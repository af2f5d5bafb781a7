/*
 * Small stateless Android helpers: density conversion, NFC and widget checks, app version lookups,
 * a distance formula and a user-agent string built from device data. Where they accept a nullable
 * context, a null gives a neutral result such as 0 or false.
 */
package ru.ralveno.utils

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import kotlin.math.pow
import kotlin.math.sqrt

object CommonUtilities {

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int {
        if (context == null) {
            return 0
        }

        val res = context.resources
        val metrics = res.displayMetrics
        // applyDimension returns a float and toInt truncates it. For example, 1.2dp at density 1.5
        // gives 1.8, which becomes 1.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun codePointToString(originalUnicode: Int): String {
        val chars = Character.toChars(originalUnicode)
        return String(chars)
    }

    @JvmStatic
    fun hasNfcFeature(ctx: Context?): Boolean {
        return ctx !== null && ctx.packageManager?.hasSystemFeature(
            PackageManager.FEATURE_NFC
        ) == true
    }

    @JvmStatic
    fun isNfcEnabled(ctx: Context?): Boolean {
        // The hardware feature is checked first, so a device without NFC returns false before any
        // adapter is requested.
        if (ctx === null || !hasNfcFeature(ctx)) return false
        val nfcAdapter = NfcAdapter.getDefaultAdapter(ctx)
        return null != nfcAdapter && nfcAdapter.isEnabled
    }

    fun hasAppWidgets(context: Context, clazz: Class<*>): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        val widgetIds = manager.getAppWidgetIds(ComponentName(context, clazz))
        return widgetIds.isNotEmpty()
    }

    fun isDownloadUrl(url: String): Boolean {
        // True when the url has at least one character, then /i/ or /dl/, then at least one more
        // character, as in host/dl/file. A url that ends right after /dl/ does not match.
        return url.contains(Regex("..*/i/..*")) || url.contains(Regex("..*/dl/..*"))
    }

    fun getAppVersionName(context: Context): String {
        return context.packageManager
            .getPackageInfo(context.packageName, 0)
            .versionName.toString()
    }

    @SuppressLint("NewApi")
    fun getAppVersionCode(context: Context): Long {
        // longVersionCode exists only from API 28 on. Older systems read the int versionCode
        // instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .longVersionCode
        } else {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionCode.toLong()
        }
    }

    /**
     * Arguments come as x1, x2, y1, y2 rather than point by point. For example, from (0,0) to
     * (3,4) is distance(0, 3, 0, 4), which gives 5.
     */
    fun distance(x1: Float, x2: Float, y1: Float, y2: Float): Float {
        return sqrt(
            (x2 - x1).toDouble().pow(2.0).toFloat() + (y2 - y1).toDouble().pow(2.0)
                .toFloat()
        ).toFloat()
    }

    fun buildUserAgent(
        context: Context,
        appVersion: String = getAppVersionName(context),
        userAgentName: String = "DemoAgent"
    ): String {
        val androidName = "Android"
        val androidBuild = Build.VERSION.SDK_INT
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val androidId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val androidSystem = "$androidName; $androidBuild; $manufacturer $model; $androidId"
        // Produces name/version (Android; SDK level; manufacturer model; ANDROID_ID), with the
        // default name DemoAgent.
        return String.format("%s/%s (%s)", userAgentName, appVersion, androidSystem)
    }
}
