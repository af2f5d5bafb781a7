/*
 * Looks up key in the fragment's arguments and returns it as a Boolean, using default when the
 * bundle is missing, the key is absent or the stored value is null.
 */
package ru.ralveno.example.ui

import androidx.fragment.app.Fragment

// Reads a Boolean fragment argument, falling back to the default when it is absent.
class DividedProductsFragmentArgument1(
    private val key: String,
    private val default: Any?
) : (Fragment) -> Boolean {

    override fun invoke(thisRef: Fragment): Boolean {
        val bundle = thisRef.arguments
        val str = key
        var value = default
        if (bundle != null) {
            var stored = bundle.get(str)
            if (stored == null) {
                stored = value
            }
            value = stored
        }
        if (value != null) {
            // A non-Boolean value, whether stored or supplied as default, fails with a
            // ClassCastException that names the key.
            if (value !is Boolean) {
                throw ClassCastException("Property $str has different class type")
            }
        }
        return value as Boolean
    }
}
