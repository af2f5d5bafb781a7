/*
 * Base Application that stores itself in a static field during onCreate, so the companion helpers
 * can reach the context, version string and user agent from anywhere. Every companion member reads
 * that field, so calling any of them before onCreate throws UninitializedPropertyAccessException.
 * The private process-name lookup tries three sources in turn: the API 28 platform call,
 * reflection on ActivityThread, then the running-process list.
 */
package ru.ralveno.utils.app

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.multidex.MultiDexApplication
import ru.ralveno.utils.CommonUtilities
import java.lang.reflect.Method
import java.util.Locale

/**
 * Базовое приложение
 */
abstract class BaseApp : MultiDexApplication() {

    companion object {
        private lateinit var instance: BaseApp

        fun getContext(): Context = instance.applicationContext

        fun getAppId(): String = CommonUtilities.getAppVersionName(instance)

        fun getVersionInfo(): String {
            val context = instance.applicationContext ?: return ""

            var versionName = ""
            var versionCode = 0L
            try {
                versionName = getAppId()
                versionCode = CommonUtilities.getAppVersionCode(context)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val applicationId = "r"

            // With version name 1.2 and code 34 this gives "v 1.2 (34)r". If a lookup throws
            // NameNotFoundException, any value not yet assigned keeps its default, giving for
            // example "v  (0)r".
            return String.format(Locale.getDefault(), "v %s (%d)%s", versionName, versionCode, applicationId)
        }

        val app: BaseApp
            get() = instance

        fun getDeviceInfo(): String {
            return CommonUtilities.buildUserAgent(app.applicationContext)
        }
    }

    private fun currentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            @SuppressLint("PrivateApi") val declaredMethod: Method =
                Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            val invoke: Any = declaredMethod.invoke(null,)
            if (invoke is String) {
                return invoke
            }
        } catch (th: Throwable) {
        }
        // Last resort: find this PID among the running processes; null if the list is null, empty
        // or has no match.
        val my_pid: Int = android.os.Process.myPid()
        val activityManager: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        if (runningAppProcesses != null && runningAppProcesses.isNotEmpty()) {
            for (processInfo in runningAppProcesses) {
                if (processInfo.pid == my_pid) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    private fun isMainProcess(): Boolean {
        return packageName == currentProcessName()
    }

    override fun onCreate() {
        // Результат пока не используется
        if (!isMainProcess()) {
        }
        // Set before super.onCreate, so anything started from it can already use the companion
        // helpers.
        instance = this
        super.onCreate()
    }
}
