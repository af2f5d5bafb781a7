/*
 * Lets a caller push a service name into a search screen.
 */
package ru.ralveno.utils

interface PaymentsSearchFragment {

    fun setSearchQuery(serviceName: CharSequence)
}
