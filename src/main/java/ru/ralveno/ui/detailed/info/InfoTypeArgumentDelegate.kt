/*
 * Reads an InfoType from a fragment's arguments under the given key and falls back to defaultValue
 * when the key is absent. A non-InfoType value throws ClassCastException.
 */
package ru.ralveno.ui.detailed.info

import androidx.fragment.app.Fragment
import ru.ralveno.ui.detailed.model.InfoType

class InfoTypeArgumentDelegate(
    private val key: String,
    private val defaultValue: Any?
) : (Fragment) -> InfoType {
    override operator fun invoke(fragment: Fragment): InfoType {
        val bundle = fragment.arguments

        val value: Any? = bundle?.get(key) ?: defaultValue

        // The check is true only for a non-null value of another type. A null value skips it and
        // goes on to the cast.
        if (value?.takeIf { it !is InfoType } != null) {
            throw ClassCastException(
                "Property $key has different class type"
            )
        }

        return value as InfoType
    }
}
