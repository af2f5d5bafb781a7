/*
 * Provides a device identifier and a label made of manufacturer and model. getDeviceId prefers the
 * system ANDROID_ID. When that is null or empty, it uses a UUID kept in secure preferences and
 * creates and saves a random one the first time.
 */
package ru.lantero.Prometheus.app.manager

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.Preferences

class DeviceManager : KoinComponent {
    private val context: Context by inject()

    fun getDeviceId(): String {
        var deviceID = Settings.Secure
            .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (deviceID == null || deviceID.isEmpty()) {
            deviceID = Preferences.getSecurePrefs().uuid
            if (deviceID == null || deviceID.isEmpty()) {
                Preferences.getSecurePrefs().uuid = UUID.randomUUID().toString()
                // Reads the value back from preferences instead of using the generated string, so
                // the result is whatever the store now holds.
                deviceID = Preferences.getSecurePrefs().uuid
            }
        }
        return deviceID!!
    }

    companion object {
        private var instance: DeviceManager? = null

        fun getInstance(): DeviceManager {
            if (null == instance) {
                instance = DeviceManager()
            }
            return instance!!
        }

        val deviceModel: String
            get() = "${Build.MANUFACTURER} ${Build.MODEL}"

        val deviceId: String
            get() = getInstance().getDeviceId()
    }
}
