/*
 * Wraps a payment result string in its own type, unboxed where the compiler allows.
 */
package ru.jalnovio.mirpay.sdk.data.model.payment

@JvmInline
public value class PaymentResult(public val value: String)
