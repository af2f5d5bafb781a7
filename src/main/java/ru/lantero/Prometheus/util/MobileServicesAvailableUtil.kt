/*
 * Reports whether Google Play services are usable: only ConnectionResult.SUCCESS from
 * GoogleApiAvailabilityLight counts, and any other status returns false.
 */
package ru.lantero.Prometheus.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

class MobileServicesAvailableUtil {
    companion object {
        fun isGoogleServicesAvailable(context: Context) : Boolean {
            val result =
                    GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
            return result == ConnectionResult.SUCCESS
        }
    }
}
