/*
 * Pulls an Int argument from a fragment by key, using the default when the key is missing.
 */
package ru.ralveno.ui.timeline.filter.simple.loyalities

import androidx.fragment.app.Fragment

class RequestCodeArgument(
        private val key: String, private val defaultValue: Any?
) : (Fragment) -> Int {
    override fun invoke(thisRef: Fragment): Int {
        val value = thisRef.arguments?.get(key) ?: defaultValue

        // A non-Int value is rejected with an exception naming the key.
        if (value is Int?) {
            return value as Int
        } else {
            throw ClassCastException("Property $key has different class type")
        }
    }
}
