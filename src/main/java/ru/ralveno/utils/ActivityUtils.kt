/*
 * Static helpers for Android activity chores: hiding the soft keyboard, classifying the screen
 * size, choosing and locking orientation, and starting activities or URLs. Every helper accepts
 * null inputs and then returns false or does nothing instead of throwing. The start helpers return
 * true only when the start call did not throw. IllegalStateException and ActivityNotFoundException
 * are turned into false, while any other exception propagates. Orientation follows isLargeScreen,
 * which is the negation of isSmallScreen.
 */
package ru.ralveno.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment

object ActivityUtils {

    private val TAG = ActivityUtils::class.java.simpleName

    /**
     * The flag 0 means no extra hide conditions. Focus is cleared only when both forceClearFocus
     * is set and the view is an EditText; otherwise focus stays where it was.
     */
    private fun hideKeyboardFromWindow(context: Context, view: View, forceClearFocus: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        if (view is EditText && forceClearFocus) {
            view.clearFocus()
        }
    }

    /**
     * Works only through the activity's focused view, so nothing happens when no view has focus.
     */
    fun hideKeyboard(activity: Activity?, forceClearFocus: Boolean = false) {
        if (activity != null) {
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                hideKeyboardFromWindow(activity, currentFocus, forceClearFocus)
            }
        }
    }

    // No screen type is treated as small.
    @JvmStatic
    fun isSmallScreen(context: Context?): Boolean {
        context?.let {
            return when (ThemeUtils.getScreenType(it)) {
                ThemeUtils.ScreenType.SMARTPHONE,
                ThemeUtils.ScreenType.TABLET_7,
                ThemeUtils.ScreenType.TABLET_10
                -> false
            }
        }
        // A null context also gives false, which makes isLargeScreen true for null.
        return false
    }

    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent?): Boolean {
        return if (context != null && intent != null) {
            try {
                context.startActivity(intent)
                Log.e(TAG, "intent $intent")
                true
            } catch (e: IllegalStateException) {
                false
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Large screens are locked to portrait; otherwise UNSPECIFIED leaves orientation to the
     * system.
     */
    fun getScreenOrientation(activity: Activity): Int =
        if (isLargeScreen(activity)) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /**
     * The focused descendant is used when there is one, so clearing focus reaches the EditText
     * that actually holds it; otherwise the given view is used.
     */
    fun hideKeyboardFromView(view: View?, forceClearFocus: Boolean) {
        if (view != null) {
            val context = view.context
            var v: View = view
            view.findFocus()?.let {
                v = it
            }
            if (context != null) {
                hideKeyboardFromWindow(context, v, forceClearFocus)
            }
        }
    }

    fun isLargeScreen(context: Context?): Boolean = !isSmallScreen(context)

    /**
     * Applies the orientation from getScreenOrientation and reports whether it was the portrait
     * lock. A null activity returns false without any change.
     */
    fun lockOrientation(activity: Activity?): Boolean {
        activity ?: return false
        val targetOrientation = getScreenOrientation(activity)
        activity.requestedOrientation = targetOrientation
        return targetOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun startActivityForResultSafely(activity: Activity?, intent: Intent?, requestCode: Int): Boolean {
        return if (activity != null && intent != null) {
            try {
                activity.startActivityForResult(intent, requestCode)
                true
            } catch (e: IllegalStateException) {
                false
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Fragment.startActivityForResult throws IllegalStateException when the fragment is not
     * attached to an activity; that case returns false here.
     */
    fun startFragmentForResultSafely(fragment: Fragment?, intent: Intent?, requestCode: Int): Boolean {
        return if (fragment != null && intent != null) {
            try {
                @Suppress("DEPRECATION")
                fragment.startActivityForResult(intent, requestCode)
                true
            }  catch (e: IllegalStateException) {
                false
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            false
        }
    }

    /**
     * A null or empty URL returns false without showing anything. Both caught failures show a
     * short toast saying no browser is installed before returning false.
     */
    fun openUrl(context: Context?, url: String?): Boolean {
        return if (context != null && !url.isNullOrEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
                true
            } catch (e: IllegalStateException) {
                Toast.makeText(context, "У вас не установлен браузер", Toast.LENGTH_SHORT).show()
                false
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "У вас не установлен браузер", Toast.LENGTH_SHORT).show()
                false
            }
        } else {
            false
        }
    }
}
