/*
 * Property delegate that stores an Int in a Fragment's arguments Bundle under key. It caches the
 * first value read, and setValue creates the Bundle if needed and updates both the Bundle and the
 * cache.
 */
package ru.ralveno.selfemployed.entry

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleInt(
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<Fragment, Int> {

    private var cachedValue: Int? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): Int {
        // Unlike the Boolean delegate, missing arguments return defaultValue without caching it,
        // so the next read checks the Bundle again.
        return cachedValue ?: thisRef.arguments?.getInt(key, defaultValue).also {
            cachedValue = it
        } ?: defaultValue
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: Int
    ) {
        var arguments = thisRef.arguments
        if (arguments == null) {
            arguments = Bundle()
            thisRef.arguments = arguments
        }
        arguments.putInt(key, value)
        cachedValue = value
    }
}
