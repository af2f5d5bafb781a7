/*
 * Extension helpers that reach through a Fragment or Dialog to its host activity or window, and do
 * nothing when that host is null. The status bar helpers for fragments and dialogs both call
 * setWindowStatusBar, so a given StatusBarType gets the same flag setup on either one.
 */
package ru.ralveno.utils.extensions

import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

fun Fragment.finishActivity() {
    activity?.finish()
}

fun Fragment.disableAutofill() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val decorView = activity?.window?.decorView
            decorView?.let {
                // Excludes the whole window, including its child views, from autofill. The
                // property needs API 26, hence the version check, and any exception thrown here is
                // ignored.
                decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
        } catch (e: Exception) {
            // failures while changing autofill settings are ignored
        }
    }
}

fun Fragment.setToolbar(toolbar: Toolbar) {
    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
}

fun Dialog.setDialogStatusBar(type: StatusBarType, color: Int) {
    window?.setWindowStatusBar(type, color)
}

/**
 * Each branch replaces systemUiVisibility outright and only ever adds window flags, so
 * FLAG_TRANSLUCENT_STATUS from an earlier transparent call stays set after a later light call.
 * color is read only by the light branch.
 */
fun Window.setWindowStatusBar(type: StatusBarType, color: Int) {
    when(type) {
        StatusBarType.STATUS_BAR_OVER_LAYOUT_TRANSPARENT -> {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        StatusBarType.STATUS_BAR_LIGHT -> {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

fun Fragment.setFragmentStatusBar(type: StatusBarType, color: Int = 0) {
    activity?.window?.setWindowStatusBar(type, color)
}
