/*
 * A property delegate for a Long stored in a Fragment's arguments under the property's name,
 * cached after the first read or write. It throws IllegalArgumentException when the fragment has
 * no arguments; a missing key reads as 0.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleLong : ReadWriteProperty<Fragment, Long> {

  private var key: String? = null

  private var defaultValue: Long = 0L

  private var cachedValue: Long? = null

  override fun getValue(thisRef: Fragment, property: KProperty<*>): Long {
    return cachedValue
      ?: thisRef.arguments?.getLong(key ?: property.name, defaultValue)
        .also { cachedValue = it }
      ?: throw IllegalArgumentException()
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Long) {
    val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
    arguments.putLong(key ?: property.name, value)
    cachedValue = value
  }
}
