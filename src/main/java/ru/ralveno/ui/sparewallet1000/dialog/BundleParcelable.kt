/*
 * Property delegate that stores a Parcelable in a Fragment's arguments under a fixed key and
 * caches it per delegate instance, so a value set before showing can be read back after the
 * fragment is recreated.
 */
package ru.ralveno.ui.sparewallet1000.dialog

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleParcelable<B : Parcelable>(private val key: String) : ReadWriteProperty<Fragment, B> {

	private var cached: Parcelable? = null

	override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
		var cached = cached
		if (cached == null){
			cached = thisRef.arguments?.getParcelable(key)
			this.cached = cached
			if (cached != null) {
				@Suppress("UNCHECKED_CAST")
				return cached as B
			} else {
				// Reading before any value was set, or with no arguments, fails here.
				throw IllegalArgumentException()
			}
		} else {
			@Suppress("UNCHECKED_CAST")
			return cached as B
		}
	}

	override fun setValue(thisRef: Fragment, property: KProperty<*>, value: B) {
		(thisRef.arguments ?: Bundle().also { thisRef.arguments = it })
			.putParcelable(key, value)
		this.cached = value
	}

}
