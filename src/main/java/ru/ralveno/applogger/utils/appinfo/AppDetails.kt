/*
 * Finds this app's own entry among the installed packages and copies its label, package name, data
 * directory, version and icon into a mutable holder. Any failure during the lookup yields null.
 */
package ru.ralveno.applogger.utils.appinfo

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

internal class AppDetails(private val context: Context) {

    /**
     * Walks every installed package and returns the first whose name matches the app's package
     * name, ignoring case. Returns null when no package passes the filters.
     */
    private fun getInstalledApps(getSysPackages: Boolean): PackageInfoStruct? {
        val packageManager: PackageManager = context.packageManager
        val packs: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (pi in packs) {
            // When getSysPackages is false, packages with no version name are skipped, so the
            // app's own entry is missed if it lacks one.
            if (!getSysPackages && pi.versionName == null) {
                continue
            }
            if (!pi.packageName.equals(context.packageName, ignoreCase = true)) {
                continue
            }
            val info = pi.applicationInfo ?: continue
            val appname = info.loadLabel(packageManager).toString()
            val pname = pi.packageName
            val datadir = info.dataDir
            val versionName = pi.versionName.toString()
            val versionCode = pi.versionCode
            val icon = info.loadIcon(packageManager)

            val newInfo = PackageInfoStruct()
            newInfo.appname = appname
            newInfo.pname = pname
            newInfo.datadir = datadir
            newInfo.versionName = versionName
            newInfo.versionCode = versionCode
            newInfo.icon = icon

            return newInfo
        }

        return null

    }

    fun getAppInfo(): PackageInfoStruct? {
        // Any exception thrown by the package manager or by label and icon loading is turned into
        // null instead of propagating.
        return try {
            getInstalledApps(false)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fields start as empty strings, zero and a null icon until filled.
     */
    class PackageInfoStruct {
        var icon: Drawable? = null
        var appname: String = ""
        var pname: String = ""
        var versionName: String = ""
        var versionCode = 0
        var datadir: String = ""
    }

}
