/*
 * Two constants, sumPay and mirPay, in lower camel case, so name() returns exactly those strings.
 */
package ru.ralveno.data.models.non_tokenize

enum class FilterWalletForPopUpTitle {
    sumPay, mirPay
}
