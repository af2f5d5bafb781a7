/*
 * Reads an optional ReplyMessage fragment argument by key, using the default when the bundle or
 * entry is absent or null.
 */
package ru.ralveno.ui.chat.main

import androidx.fragment.app.Fragment

import ru.ralveno.data.models.chat.ReplyMessage

class ReplyMessageArgument(private val key: String, private val defaultValue: Any?) : (Fragment) -> ReplyMessage? {

    override fun invoke(thisRef: Fragment): ReplyMessage? {
        val value = thisRef.arguments?.get(key) ?: defaultValue
        when (value) {
            null -> return null
            is ReplyMessage -> return value
        }

        // Reached only when the value has another type.
        throw ClassCastException("Property $key has different class type")
    }
}
