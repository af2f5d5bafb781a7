/*
 * Stores a Parcelable under the key given to the constructor rather than the property name. The
 * cached value is cast back to B without a check. A null from the bundle, from missing arguments
 * or a missing key, throws IllegalArgumentException.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleParcelable<B : Parcelable>(private val key: String) : ReadWriteProperty<Fragment, B> {

  private var cachedValue: Parcelable? = null
  override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
    return cachedValue?.let {
      it as B
    } ?: thisRef.arguments?.getParcelable<B>(key)
      .also { cachedValue = it }
      ?: throw IllegalArgumentException()
  }

  /**
   * Creates and attaches a Bundle when none exists, then writes the value and caches it.
   */
  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: B) {
    val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
    arguments.putParcelable(key, value)
    cachedValue = value
  }
}
