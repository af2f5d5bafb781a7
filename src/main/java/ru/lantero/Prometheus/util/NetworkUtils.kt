package ru.lantero.Prometheus.util

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network (written from its caller, AppMacroTemplatesRepository). */
object NetworkUtils {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
}
