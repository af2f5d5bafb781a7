package ru.lantero.Prometheus.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network (the check of ConnectivityStateListener); used by
 * AppMacroTemplatesRepository.
 */
object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
