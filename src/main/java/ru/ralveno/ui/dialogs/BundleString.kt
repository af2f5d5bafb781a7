/*
 * A String delegate whose key and default come from the constructor; the key falls back to the
 * property name. A null result is never kept as a cached value, so such reads go back to the
 * bundle each time and end with defaultValue.
 */
package ru.ralveno.ui.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleString(key: String? = null, defaultValue: String? = null) : ReadWriteProperty<Fragment, String?> {

  private var key: String? = key

  private var defaultValue: String? = defaultValue

  private var cachedValue: String? = null

  override fun getValue(thisRef: Fragment, property: KProperty<*>): String? {
    return cachedValue
      ?: thisRef.arguments?.getString(key ?: property.name, defaultValue)
        .also { cachedValue = it }
      ?: defaultValue
  }

  override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
    val arguments = thisRef.arguments ?: Bundle().also(thisRef::setArguments)
    arguments.putString(key ?: property.name, value)
    cachedValue = value
  }
}
