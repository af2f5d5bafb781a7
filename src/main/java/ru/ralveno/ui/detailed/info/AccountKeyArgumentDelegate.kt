/*
 * Reads an AccountKey from a fragment's arguments bundle under the given key and falls back to
 * defaultValue when the key is absent. A value of any other type throws ClassCastException.
 */
package ru.ralveno.ui.detailed.info

import androidx.fragment.app.Fragment
import ru.ralveno.data.models.containers.AccountKey

class AccountKeyArgumentDelegate(
    private val key: String,
    private val defaultValue: Any?
) : (Fragment) -> AccountKey {
    override operator fun invoke(fragment: Fragment): AccountKey {
        val bundle = fragment.arguments

        val value: Any? = bundle?.get(key) ?: defaultValue

        // This is true only for a non-null value that is not an AccountKey. A null value passes
        // this check and goes on to the cast.
        if (value?.takeIf { it !is AccountKey } != null) {
            throw ClassCastException(
                "Property $key has different class type"
            )
        }

        return value as AccountKey
    }
}
