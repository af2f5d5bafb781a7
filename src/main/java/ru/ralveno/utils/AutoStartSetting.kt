package ru.ralveno.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Locale
import ru.ralveno.data.repositories.sources.AppPreferences

/**
 * Opens, once per installation, the vendor screen where the user lets the app start on its own
 * (needed on some firmwares for pushes to arrive while the app is closed). Only brands with a
 * known autostart screen are handled; on others nothing happens.
 */
class AutoStartSetting private constructor(private val context: Context) {

    private val preferences = AppPreferences(context)

    fun start() {
        if (preferences.isAutostart) return
        val component = AUTOSTART_SCREENS[Build.BRAND.lowercase(Locale.getDefault())] ?: return
        val intent = Intent().setComponent(ComponentName(component.first, component.second))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The flag is stored before the launch, so a firmware without that screen is not asked again.
        preferences.isAutostart = true
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    companion object {
        private val AUTOSTART_SCREENS = mapOf(
            "xiaomi" to ("com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "redmi" to ("com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            "huawei" to ("com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "honor" to ("com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            "oppo" to ("com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            "vivo" to ("com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
        )

        fun getSettings(context: Context) = AutoStartSetting(context)
    }
}
