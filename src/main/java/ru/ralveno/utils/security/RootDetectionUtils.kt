package ru.ralveno.utils.security

import android.os.Build
import java.io.File

/**
 * Used by InitialActivity's device check, beside EmulatorDetectionUtils: a device
 * counts as rooted when its build is signed with test keys or an `su` binary lies on a usual path.
 */
internal object RootDetectionUtils {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
        "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"
    )

    val isRooted: Boolean
        get() = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
