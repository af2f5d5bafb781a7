/*
 * Turns a macro template and its services into a Gson JSON array of payment entries, one for each
 * active service. Each entry holds the serviceId and an attributes array of key/value objects.
 * Template-wide values (macroTemplateId, kladrId, flat) are copied into every entry, and account,
 * previous payment id, mtServiceId and inn come from each service. One random UUID per
 * getPaymentObject call ties all entries of that call together. Null or empty values are left out,
 * not written as empty strings.
 */
package ru.ralveno.data.models.postbankdbo.model.macroTemplates

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

class MacroTemplatePayment(
    private val macroTemplateId: String,
    private val kladrId: String,
    private val flat: String,
    private val macroTemplateServices: List<MacroTemplateService>
) {

    companion object {
        private const val SERVICE_ID = "serviceId"
        private const val ATTRIBUTES = "attributes"
        private const val KEY = "key"
        private const val VALUE = "value"

        private const val PARAM_ACCOUNT = "account"
        private const val PARAM_A3_ACCOUNT = "pay_a3_PERSONAL_ACCOUNT_1_1"
        private const val PARAM_PREV_PAYMENT_ID = "prevPaymentId"
        private const val PARAM_MT_ID = "mtId"
        private const val PARAM_RECIPIENT_INN = "recipientInn"
        private const val PARAM_MT_SERVICE_ID = "mtServiceId"

        private const val PARAM_PAYMENT_GROUP_ID = "paymentGroupId"

        private const val PARAM_KLADR_ID = "kladrId"
        private const val PARAM_FLAT = "flat"
    }

    /**
     * Appends an object {"key": key, "value": value} to the array; nothing checks for duplicates,
     * so a key added twice appears twice.
     */
    private fun addParam(attributesMap: JsonArray, key: String, value: String) {
        val param = JsonObject()
        param.addProperty(KEY, key)
        param.addProperty(VALUE, value)
        attributesMap.add(param)
    }

    /**
     * Returns an empty array when the list is empty or no service is active; each call makes a
     * fresh paymentGroupId, so two calls give different group ids.
     */
    fun getPaymentObject(): JsonArray {
        val payments = JsonArray()
        val paymentGroupId = UUID.randomUUID().toString()

        for (macroTemplateService in macroTemplateServices) {
            if (!macroTemplateService.isActive) {
                continue
            }
            val singlePayment = JsonObject().apply {
                addProperty(SERVICE_ID, macroTemplateService.serviceId)
            }
            val attributesMap = JsonArray()
            // The array is attached before it is filled; Gson keeps the reference, so the addParam
            // calls below still land inside singlePayment.
            singlePayment.apply { add(ATTRIBUTES, attributesMap) }
            // лицевой счёт передаётся под обоими ключами: account и pay_a3_PERSONAL_ACCOUNT_1_1
            if (macroTemplateService.account?.isNotEmpty() == true) {
                // If account is null or empty, the fallback takes the first invoice whose
                // data.account is non-empty and writes it only under the account key; with no such
                // invoice, no account attribute is written.
                addParam(attributesMap, PARAM_ACCOUNT, macroTemplateService.account.orEmpty())
                addParam(attributesMap, PARAM_A3_ACCOUNT, macroTemplateService.account.orEmpty())
            } else {
                // иногда account кладут в invoice
                macroTemplateService.invoices
                    ?.firstOrNull { it.data?.account.orEmpty().isNotEmpty() }
                    ?.data
                    ?.account
                    ?.let { addParam(attributesMap, PARAM_ACCOUNT, it) }
            }
            if (macroTemplateService.lastPaymentId?.isNotEmpty() == true) {
                addParam(
                    attributesMap,
                    PARAM_PREV_PAYMENT_ID,
                    macroTemplateService.lastPaymentId.orEmpty()
                )
            }
            // параметры макрошаблона "mtId" - "mtServiceId"
            if (macroTemplateId.isNotEmpty()) {
                // The same template id goes into every entry of the array.
                addParam(attributesMap, PARAM_MT_ID, macroTemplateId)
            }
            if (macroTemplateService.mtServiceId?.isNotEmpty() == true) {
                addParam(
                    attributesMap,
                    PARAM_MT_SERVICE_ID,
                    macroTemplateService.mtServiceId.orEmpty()
                )
            }
            if (macroTemplateService.inn?.isNotEmpty() == true) {
                addParam(attributesMap, PARAM_RECIPIENT_INN, macroTemplateService.inn.orEmpty())
            }
            // kladrId and flat come from the template, so every entry gets the same address
            // values.
            if (kladrId.isNotEmpty()) {
                addParam(attributesMap, PARAM_KLADR_ID, kladrId)
            }
            if (flat.isNotEmpty()) {
                addParam(attributesMap, PARAM_FLAT, flat)
            }
            if (paymentGroupId.isNotEmpty()) {
                addParam(attributesMap, PARAM_PAYMENT_GROUP_ID, paymentGroupId)
            }
            // Attribute order in an entry is account, the second account key, prevPaymentId, mtId,
            // mtServiceId, recipientInn, kladrId, flat, paymentGroupId. For example, an active
            // service with account "123" and inactive others gives one entry starting with two
            // "123" attributes.
            payments.add(singlePayment)
        }
        return payments
    }
}
