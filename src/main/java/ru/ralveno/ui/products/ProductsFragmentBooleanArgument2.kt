package ru.ralveno.ui.products

import androidx.fragment.app.Fragment

internal class ProductsFragmentBooleanArgument2(
    private val key: String,
    private val defaultValue: Any?
) : Function1<Fragment, Boolean> {
    /**
     * Looks up key in the fragment arguments, using defaultValue when the bundle is null.
     */
    public override fun invoke(thisRef: Fragment): Boolean {
      val args = thisRef.arguments
      val value = if (args != null) {
         // A key mapped to null is treated as missing.
         args.get(key) ?: defaultValue
      } else {
         defaultValue
      }
      // The stored argument must be a Boolean; a missing value fails the cast below
      if (value != null && value !is Boolean) {
         throw ClassCastException("Property $key has different class type")
      }
      return value as Boolean
    }
}
