package ru.ralveno.ui.products

import androidx.fragment.app.Fragment

internal class ProductsFragmentBooleanArgument1(
    private val key: String,
    private val defaultValue: Any?
) : Function1<Fragment, Boolean> {
    /**
     * Reads key from the fragment arguments and falls back to defaultValue when there are no
     * arguments.
     */
    public override fun invoke(thisRef: Fragment): Boolean {
      val args = thisRef.arguments
      val value = if (args != null) {
         // A stored null counts as an absent key.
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
