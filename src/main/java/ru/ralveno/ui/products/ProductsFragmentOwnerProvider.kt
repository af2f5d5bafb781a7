/*
 * Function object that always returns the fragment it was built with.
 */
package ru.ralveno.ui.products

import androidx.fragment.app.Fragment

internal class ProductsFragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    public override fun invoke(): Fragment = fragment
}
