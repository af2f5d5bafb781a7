/*
 * Declares a public interface with no members, so implementing it requires nothing.
 */
package ru.jalnovio.mirpay.sdk.api.payment.abstraction

public interface IMirPayPaymentClient {

}
