/*
 * Declares a public object whose only member is an empty private object Extra.
 */
package ru.jalnovio.mirpay.sdk.api.payment

object MirPayPaymentResultExtractor {
    private object Extra
}
