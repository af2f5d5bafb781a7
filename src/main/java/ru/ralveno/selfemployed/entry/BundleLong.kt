/*
 * Property delegate that stores a Long in a Fragment's arguments Bundle under key. It caches the
 * first value read, and setValue creates the Bundle if needed and keeps the Bundle and the cache
 * in step.
 */
package ru.ralveno.selfemployed.entry

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleLong(
    private val key: String,
    private val defaultValue: Long
) : ReadWriteProperty<Fragment, Long> {

    private var cachedValue: Long? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): Long {
        // getLong returns defaultValue for a missing key, so IllegalArgumentException is thrown
        // only when the fragment has no arguments.
        return cachedValue ?: thisRef.arguments?.getLong(key, defaultValue).also {
            cachedValue = it
        } ?: throw IllegalArgumentException()
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: Long
    ) {
        var arguments = thisRef.arguments
        if (arguments == null) {
            arguments = Bundle()
            thisRef.arguments = arguments
        }
        arguments.putLong(key, value)
        cachedValue = value
    }
}
