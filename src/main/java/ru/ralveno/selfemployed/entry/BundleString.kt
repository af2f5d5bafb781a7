/*
 * Property delegate that stores a String in a Fragment's arguments Bundle under key. It caches the
 * first value read, and setValue creates the Bundle if needed and updates the cache.
 */
package ru.ralveno.selfemployed.entry

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleString(
    private val key: String,
    private val defaultValue: String = ""
) : ReadWriteProperty<Fragment, String> {

  private var cachedValue: String? = null

  override fun getValue(
      thisRef: Fragment,
      property: KProperty<*>
  ): String {
    // getString substitutes defaultValue for an absent key, and the elvis operator does the same
    // when arguments are null.
    return cachedValue ?: thisRef.arguments?.getString(key, defaultValue).also {
      cachedValue = it
    } ?: defaultValue
  }

  override fun setValue(
      thisRef: Fragment,
      property: KProperty<*>,
      value: String
  ) {
    var arguments = thisRef.arguments
    if (arguments == null) {
      arguments = Bundle()
      thisRef.arguments = arguments
    }
    arguments.putString(key, value)
    cachedValue = value
  }
}
