/*
 * Property delegate that stores a Boolean in a Fragment's arguments Bundle under key. The first
 * read is cached in the delegate, so later changes made directly to the Bundle are not seen.
 * setValue writes the Bundle, creating it if absent, and refreshes the cache.
 */
package ru.ralveno.selfemployed.entry

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleBoolean(
    private val key: String,
    private val defaultValue: Boolean = false
) : ReadWriteProperty<Fragment, Boolean> {

    private var cachedValue: Boolean? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): Boolean {
        // A missing key yields defaultValue, so the exception is reached only when the fragment
        // has no arguments Bundle.
        return cachedValue ?: thisRef.arguments?.getBoolean(key, defaultValue)
            .also { cachedValue = it }
            ?: throw IllegalArgumentException()
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: Boolean
    ) {
        var arguments = thisRef.arguments
        if (arguments == null) {
            arguments = Bundle()
            thisRef.arguments = arguments
        }
        arguments.putBoolean(key, value)
        cachedValue = value
    }
}
