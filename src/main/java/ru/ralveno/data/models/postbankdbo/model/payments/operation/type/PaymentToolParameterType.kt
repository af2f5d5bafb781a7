/*
 * Payment-tool parameter type that Gson fills from the "allowedValue" key with the payment tools a
 * user may pick.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation.type

import com.google.gson.annotations.SerializedName
import java.util.Collections
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool

@Parcelize
class PaymentToolParameterType(
    @SerializedName("allowedValue")
    private var allowedPaymentTools: List<PaymentTool>? = emptyList()
) : PaymentParameterType() {

    /**
     * Returns a read-only view and substitutes an empty list when the field is null, so callers
     * never get null.
     */
    fun getAllowedPaymentTools(): List<PaymentTool>{
        return Collections.unmodifiableList(allowedPaymentTools ?: emptyList())
    }
}
