/*
 * Maps the type names found in invoice field JSON to enum constants.
 */
package ru.ralveno.data.models.postbankdbo.model.invoices

enum class InvoiceDataType(private val paramName: String) {
    STRING("string"), MONEY("decimal"), DATE("date");

    companion object {
        /**
         * The match ignores case, so DECIMAL yields MONEY, and unmatched or null names fall back
         * to STRING.
         */
        fun fromParam(paramName: String?): InvoiceDataType {
            for (type in values()) {
                if (type.paramName.equals(paramName, ignoreCase = true)) {
                    return type
                }
            }
            return STRING
        }
    }
}
