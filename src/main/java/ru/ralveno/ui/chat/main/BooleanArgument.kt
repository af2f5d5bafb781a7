/*
 * Reads a Boolean fragment argument by key, using the default when the bundle or entry is absent
 * or null.
 */
package ru.ralveno.ui.chat.main

import androidx.fragment.app.Fragment

class BooleanArgument(private val key: String, private val defaultValue: Any?) : (Fragment) -> Boolean {

    override fun invoke(thisRef: Fragment): Boolean {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        when (value) {
            // A null default cannot satisfy the non-null Boolean result.
            null -> throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            is Boolean -> return value
        }

        throw ClassCastException("Property $key has different class type")
    }
}
