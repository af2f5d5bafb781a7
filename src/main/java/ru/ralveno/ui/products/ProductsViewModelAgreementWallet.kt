/*
 * Orders available agreements by wallet using compareValues, which puts a null wallet before any
 * non-null value.
 */
package ru.ralveno.ui.products

import java.util.Comparator

import ru.ralveno.data.models.non_tokenize.AvailableAgreement

internal class ProductsViewModelAgreementWallet : Comparator<AvailableAgreement> {
    public override fun compare(a: AvailableAgreement, b: AvailableAgreement): Int {
      return compareValues(a.wallet, b.wallet)
    }
}
