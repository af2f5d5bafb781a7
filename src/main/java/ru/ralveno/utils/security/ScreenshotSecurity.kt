package ru.ralveno.utils.security

import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * Used by the auth chat, which keeps passwords and codes on screen: the host
 * window is marked secure while the screen shows, so it can't be captured or recorded.
 */
fun enableScreenshotSecurity(fragment: Fragment) {
    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

fun disableScreenshotSecurity(fragment: Fragment) {
    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}
