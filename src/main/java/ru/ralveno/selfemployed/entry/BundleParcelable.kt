/*
 * Property delegate that stores a Parcelable of type B in a Fragment's arguments Bundle under key.
 * A value that has been read or set is cached, and setValue creates the Bundle if needed.
 */
package ru.ralveno.selfemployed.entry

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleParcelable<B : Parcelable>(
    private val key: String
) : ReadWriteProperty<Fragment, B> {

    private var cachedValue: B? = null

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): B {
        // There is no default, so a missing key or missing arguments gives null, which is not
        // cached and ends in IllegalArgumentException.
        return cachedValue ?: thisRef.arguments?.getParcelable<B>(key)
            .also { cachedValue = it }
            ?: throw IllegalArgumentException()
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: B
    ) {
        var arguments = thisRef.arguments
        if (arguments == null) {
            arguments = Bundle()
            thisRef.arguments = arguments
        }
        arguments.putParcelable(key, value)
        cachedValue = value
    }
}
