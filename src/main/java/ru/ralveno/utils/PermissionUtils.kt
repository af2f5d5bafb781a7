/*
 * Checks Android runtime permissions, requests location access from a Fragment and opens this
 * app's system settings page.
 */
package ru.ralveno.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // A RuntimeException from the check is reported as not granted instead of propagating.
        return try {
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: RuntimeException) {
            false
        }
    }

    /**
     * Either coarse or fine location is enough.
     */
    fun hasLocationPermission(context: Context): Boolean {
        return (isPermissionGranted(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) || isPermissionGranted(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ))
    }

    fun isGrantResultPositive(grantResults: IntArray): Boolean {
        // Only the first result counts. An empty array, which Android delivers when the request is
        // interrupted, gives false.
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    fun openAppSettings(activity: Activity) {
        // A package: URI holding this app's package name opens its details page in system
        // settings.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        activity.startActivity(intent)
    }

    fun requestLocationPermission(fmt: Fragment, permissionRequest: Int) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // The answer comes back to the fragment's onRequestPermissionsResult with
        // permissionRequest as the request code.
        fmt.requestPermissions(permissions, permissionRequest)
    }
}
