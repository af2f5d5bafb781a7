/*
 * A property delegate that stores a Boolean in a Fragment's arguments under the property's name.
 * It caches the value after the first read or write. A read throws IllegalArgumentException when
 * the fragment has no arguments; a missing key reads as false.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleBoolean : ReadWriteProperty<Fragment, Boolean> {

  private var key: String? = null

  private var defaultValue: Boolean = false

  private var cachedValue: Boolean? = null

  override fun getValue(thisRef: Fragment, property: KProperty<*>): Boolean {
    return cachedValue
      ?: thisRef.arguments?.getBoolean(key ?: property.name, defaultValue)
        .also { cachedValue = it }
      ?: throw IllegalArgumentException()
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Boolean) {
    // When the fragment has no arguments yet, a new Bundle is attached first.
    val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
    arguments.putBoolean(key ?: property.name, value)
    cachedValue = value
  }
}
