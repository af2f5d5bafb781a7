/*
 * Returns the same fragment instance, captured at construction, on every call.
 */
package ru.ralveno.ui.payments.current.mainpayments

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
