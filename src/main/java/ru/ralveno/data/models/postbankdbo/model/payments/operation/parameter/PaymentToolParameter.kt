/*
 * Payment parameter whose type lists the allowed payment tools; it looks tools up by id ignoring
 * case and picks a default from the parameter's default value. The parcel constructor reads
 * nothing and writeToParcel writes nothing.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter

import android.os.Parcel
import android.os.Parcelable

import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentToolParameterType

/**
 * Описание карты
 */
class PaymentToolParameter() : PaymentParameter<PaymentToolParameterType>() {

    companion object CREATOR : Parcelable.Creator<PaymentToolParameter> {
        override fun createFromParcel(parcel: Parcel): PaymentToolParameter {
            return PaymentToolParameter(parcel)
        }

        override fun newArray(size: Int): Array<PaymentToolParameter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Example: defaultValue "ab1" matches toolId "AB1"; with no match the first allowed tool is
     * returned, or null when the list is empty.
     */
    fun getDefaultTool(): PaymentTool? {
        for (tool in type.getAllowedPaymentTools()) {
            if (tool.toolId.equals(defaultValue, ignoreCase = true)) {
                return tool
            }
        }

        // В случае, когда по пришедшему id карты не удалось определить платеж, выбираем самую первую
        return getPaymentTools().firstOrNull()
    }

    /**
     * Returns the first allowed tool whose id equals the given one ignoring case, or null when id
     * is null or nothing matches.
     */
    fun getPaymentToolById(id: String?): PaymentTool? {
        id ?: return null

        for (tool in type.getAllowedPaymentTools()) {
            if (tool.toolId.equals(id, ignoreCase = true)) {
                return tool
            }
        }

        return null
    }

    fun getPaymentTools(): List<PaymentTool> {
        return type.getAllowedPaymentTools()
    }

    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }
}
