/*
 * Declares the callbacks the deposit order view holder uses to report confirm, cancel and link
 * clicks.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit;

import ru.ralveno.data.models.deposit.order.DepositCalculator;

interface ViewListener {
    void onConfirm(DepositCalculator calculator);
    void onCancel();
    void onAmountChanged(String amount);
}
