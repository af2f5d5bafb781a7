/*
 * Fragment helpers that keep no state: a tag builder, reflective creation through a static
 * factory, argument lookup with a fallback, and an activity start that reports failure as false
 * instead of throwing.
 */
package ru.ralveno.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.lang.reflect.InvocationTargetException

object FragmentUtils {

    fun makeUniqueTag(view: Any?): String {
        // Joins the hex identity hash of the view's class, not of the instance, with nanoTime in
        // hex, as <classHash>:<nanos>. A null view gives hash 0, so the tag starts with "0:".
        return Integer.toHexString(System.identityHashCode(view?.javaClass)) + ":" +
            java.lang.Long.toHexString(System.nanoTime())
    }

    fun instantiateFragment(fragmentClass: Class<*>?, args: Bundle?): Fragment? {
        var out: Fragment? = null

        if (fragmentClass != null && Fragment::class.java.isAssignableFrom(fragmentClass)) {
            try {
                // invoke gets a null receiver, so createFragment(Bundle) has to be static. A
                // missing method or an exception thrown by the factory leaves the result null.
                out = fragmentClass.getMethod("createFragment", Bundle::class.java)
                    .invoke(null, args) as Fragment
            }
            catch (e: IllegalArgumentException) {
            }
            catch (e: IllegalAccessException) {
            }
            catch (e: InvocationTargetException) {
            }
            catch (e: NoSuchMethodException) {
            }
        }

        return out
    }

    fun getArgumentsOrDefault(fragment: Fragment?, defaultBundle: Bundle?): Bundle? {
        return fragment?.arguments ?: defaultBundle
    }

    fun startActivitySafely(fragment: Fragment?, intent: Intent?): Boolean {
        var out = false

        // A detached fragment is skipped, because startActivity on it throws
        // IllegalStateException.
        if (fragment != null && intent != null && fragment.activity != null) {
            out = try {
                fragment.startActivity(intent)
                true
            } catch (e: IllegalStateException) {
                false
            }
            catch (e: ActivityNotFoundException) {
                false
            }
        }

        return out
    }
}
