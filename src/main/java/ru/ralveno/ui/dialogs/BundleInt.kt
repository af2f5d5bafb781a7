/*
 * A property delegate for an Int stored in a Fragment's arguments under the property's name. It is
 * read from the bundle once, then served from cachedValue, and writes update both. With no
 * arguments bundle or no matching entry, a read returns 0 instead of throwing.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleInt : ReadWriteProperty<Fragment, Int> {

  private var key: String? = null

  private var defaultValue: Int = 0

  private var cachedValue: Int? = null

  override fun getValue(thisRef: Fragment, property: KProperty<*>): Int {
    return cachedValue
      ?: thisRef.arguments?.getInt(key ?: property.name, defaultValue)
        .also { cachedValue = it }
      ?: defaultValue
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Int) {
    val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
    arguments.putInt(key ?: property.name, value)
    cachedValue = value
  }
}
