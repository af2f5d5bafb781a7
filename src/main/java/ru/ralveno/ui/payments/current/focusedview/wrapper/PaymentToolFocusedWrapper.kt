/*
 * Holds the chosen payment tool as its string value, along with a hint and the list of tools to
 * choose from, and reports the PAYMENT_TOOL view type. The list is set only by the constructors
 * and is handed out read-only. Parceling appends the hint and then the list after the base data,
 * and the Parcel constructor reads them back in that order.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapper

import android.os.Parcel
import android.os.Parcelable
import java.util.Collections
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedWrapper
import ru.ralveno.ui.payments.current.focusedview.base.FocusedViewType

class PaymentToolFocusedWrapper : BaseFocusedWrapper<String?> {

    val hint: String?

    var paymentTools: List<PaymentTool>?
        get() = if (field != null) Collections.unmodifiableList(field!!) else null
        private set

    constructor(name: String?,
                hint: String?,
                selectedPaymentTool: String?,
                paymentTools: List<PaymentTool>?) : super(name!!, selectedPaymentTool) {
        this.hint = hint
        this.paymentTools = paymentTools
    }

    override fun getViewType(): FocusedViewType {
        return FocusedViewType.PAYMENT_TOOL
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(hint)
        dest.writeTypedList(paymentTools)
    }

    // ========== PARCELABLE ==========

    private constructor(input: Parcel) : super(input) {
        hint = input.readString()
        // createTypedArrayList returns null when a null list was written, so the null case
        // survives parceling.
        paymentTools = input.createTypedArrayList(PaymentTool.CREATOR) as List<PaymentTool>?
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToolFocusedWrapper> = object : Parcelable.Creator<PaymentToolFocusedWrapper> {

            override fun createFromParcel(input: Parcel): PaymentToolFocusedWrapper {
                return PaymentToolFocusedWrapper(input)
            }

            override fun newArray(size: Int): Array<PaymentToolFocusedWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
