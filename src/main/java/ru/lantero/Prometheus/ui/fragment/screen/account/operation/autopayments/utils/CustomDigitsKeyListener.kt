/*
 * Restricts typed amounts to digits with at most one decimal separator, and turns a typed comma
 * into a period. When the auto payment has an operator config, it also rejects edits that would
 * push the value above the config's monthly maximum.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.utils

import android.text.Spanned
import android.text.method.DigitsKeyListener
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment

class CustomDigitsKeyListener(sign: Boolean, decimal: Boolean, private val autoPayment: AutoPayment?) :
    DigitsKeyListener(sign, decimal) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val newVal = source.toString()

        if (newVal == ",") {
            // A comma becomes a period, unless the text outside the replaced range already holds a
            // period, in which case the comma is dropped.
            return if (dest.toString().removeRange(dstart, dend).contains('.')) "" else "."
        }

        val oldVal = dest.toString()
        // The input replaces the edited range at the cursor position: "12", "3" at 0 gives 312.0.
        // Unparsable text rejects the input.
        val result: Double = try {
            oldVal.replaceRange(dstart, dend, source.subSequence(start, end)).toDouble()
        } catch (e: Throwable) {
            return ""
        }

        // With a config but no maximum, the cap falls to 0.0, so any value above zero is rejected.
        val maxSum = autoPayment?.operatorConfig?.maxMonthlyAmount ?: 0.0

        val isMoreMax = result > maxSum

        // For example, with a cap of 5000 and the text "500", typing "1" at the end gives 5001 and
        // is rejected. Without a config, only the base digit rules apply.
        return if (autoPayment?.operatorConfig != null && isMoreMax) ""
        else super.filter(source, start, end, dest, dstart, dend)
    }

    companion object
}
