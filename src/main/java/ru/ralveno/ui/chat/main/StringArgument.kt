/*
 * Reads an optional String fragment argument by key, with the default used when the bundle or
 * entry is absent or null.
 */
package ru.ralveno.ui.chat.main

import androidx.fragment.app.Fragment

class StringArgument(private val key: String, private val defaultValue: Any?) : (Fragment) -> String? {

    override fun invoke(thisRef: Fragment): String? {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        when (value) {
            null -> return null
            is String -> return value
        }

        // Any non-String value ends here.
        throw ClassCastException("Property $key has different class type")
    }
}
