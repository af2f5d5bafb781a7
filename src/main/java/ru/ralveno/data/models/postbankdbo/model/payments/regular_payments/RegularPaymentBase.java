/*
 * Empty abstract base that declares only a public no-argument constructor, with no state or
 * behaviour.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.regular_payments;

public abstract class RegularPaymentBase  {

    public RegularPaymentBase() {
    }
}
