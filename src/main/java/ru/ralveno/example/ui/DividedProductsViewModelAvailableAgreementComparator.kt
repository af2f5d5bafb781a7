/*
 * Orders items by the wallet of AvailableAgreement, casting both arguments; any other type throws
 * ClassCastException.
 */
package ru.ralveno.example.ui

import ru.ralveno.data.models.non_tokenize.AvailableAgreement

class DividedProductsViewModelAvailableAgreementComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val left = (a as AvailableAgreement).wallet
        val right = (b as AvailableAgreement).wallet
        return compareValues(left, right)
    }
}
