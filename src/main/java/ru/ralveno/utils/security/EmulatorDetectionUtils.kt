/*
 * Reports whether the device looks like an emulator by matching Build fields against known
 * emulator fingerprints, models, hardware and product names, where any one match is enough. It
 * also lists those Build fields as labelled lines ending in semicolons, after a fixed debug flag
 * entry.
 */
package ru.ralveno.utils.security

import android.os.Build

internal object EmulatorDetectionUtils {
    fun isEmulator(): Boolean {
        // Each field is checked by prefix, substring or exact match, so a device whose model
        // merely contains "Emulator" also counts.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HARDWARE.contains("goldfish") ||
                Build.HARDWARE.contains("ranchu") ||
                Build.DEVICE.startsWith("generic") ||
                Build.DEVICE.startsWith("vbox") ||
                Build.PRODUCT == "google_sdk" ||
                Build.PRODUCT == "sdk" ||
                Build.PRODUCT == "sdk_x86" ||
                Build.PRODUCT == "vbox_x86"
    }

    fun getBuildInfo(): List<String> {
        return mutableListOf("BuildConfig.DEBUG: false;").apply {
            add("Build.FINGERPRINT: ${Build.FINGERPRINT};")
            add("Build.MODEL: ${Build.MODEL};")
            add("Build.BOARD: ${Build.BOARD};")
            add("Build.MANUFACTURER: ${Build.MANUFACTURER};")
            add("Build.HARDWARE: ${Build.HARDWARE};")
            add("Build.DEVICE: ${Build.DEVICE};")
            add("Build.PRODUCT: ${Build.PRODUCT};")
        }
    }
}
