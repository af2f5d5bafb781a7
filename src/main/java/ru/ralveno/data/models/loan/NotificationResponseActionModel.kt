/*
 * Turns a notification and a chosen response type into a Gson JsonObject request body.
 * toRequestJson hands its fields to RequestModel.build, which also reads the notification id and
 * type from the NotificationModel. toJson then builds an inner value object whose fields and _type
 * depend on the ResponseType, and a root with channel, notificationId, type and status. The
 * NotificationType decides whether and how the inner object is attached to the root.
 */
package ru.ralveno.data.models.loan

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationType
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType

/**
 * The formatGroupId and formatId given here replace the ones on notificationModel when the request
 * is built.
 */
data class NotificationResponseActionModel(val notificationModel: NotificationModel, val type: ResponseType,
                                           val templateCode: String?, val formatGroupId: String, val formatId: String) {

    /**
     * The private constructor limits creation to the build factories.
     */
    private class RequestModel private constructor(
        private val notificationId: String,
        private val formatGroupId: String,
        private val formatId: String,
        private val notificationModel: NotificationModel,
        private val type: ResponseType,
        private val notificationType: NotificationType,
        private val applicationId: String?,
        private val operationParams: Map<String, String>?,
        private val templateCode: String?
    ) {

        /**
         * Gson stores a null value as JSON null, so the value key is still written.
         */
        private fun createParam(name: String, value: String?): JsonObject =
            JsonObject().apply {
                addProperty("name", name)
                addProperty("value", value)
            }

        fun toJson(): JsonObject {
            val result = JsonObject()
            // Stays NotificationFormat for START, START_VIEW and any ResponseType not matched
            // below.
            var _type = "NotificationFormat"
            when (type) {
                // OPEN and CLOSE put the format ids directly on the value object.
                ResponseType.OPEN, ResponseType.CLOSE -> {
                    result.addProperty("formatGroupId", formatGroupId)
                    result.addProperty("formatId", formatId)
                    _type = "NotificationFormatRef"
                }
                ResponseType.START_VIEW -> {
                    result.addProperty("formatGroupId", formatGroupId)
                    result.addProperty("formatId", formatId)
                }
                // START nests the ids under a format object and adds actionCode only when it is
                // non-null.
                ResponseType.START -> {
                    val format = JsonObject().apply {
                        addProperty("formatGroupId", formatGroupId)
                        addProperty("formatId", formatId)
                        if (notificationModel.actionCode != null) {
                            addProperty("actionCode", notificationModel.actionCode)
                        }
                    }
                    result.add("format", format)
                }
                // applicationId is written only when non-null and non-empty, but the _type is
                // ApplicationRef either way.
                ResponseType.CONTINUE -> {
                    if (!TextUtils.isEmpty(applicationId)) {
                        result.addProperty("applicationId", applicationId)
                    }
                    _type = "ApplicationRef"
                }
                ResponseType.SEND_REQUEST -> _type = "serviceInfo"
                else -> {
                }
            }

            val value = notificationModel.value
            val productOffer = value.productOffer
            val offer = value.offer
            // A non-empty offer.offerId takes precedence over productOffer.offerId. For example,
            // offer.offerId "" with productOffer.offerId "A1" yields "A1".
            val offerIdToSend = when {
                offer?.offerId != null && !TextUtils.isEmpty(offer.offerId) -> value.offer?.offerId
                productOffer != null && !TextUtils.isEmpty(productOffer.offerId) -> productOffer.offerId
                else -> null
            }
            // Whitespace-only ids pass the isEmpty checks above but are dropped here. A chosen " "
            // is not replaced by the productOffer id.
            if (!offerIdToSend.isNullOrBlank())
                result.addProperty("offerId", offerIdToSend)

            result.addProperty("_type", _type)
            val root = JsonObject().apply {
                addProperty("channel", "MB")
                addProperty("notificationId", notificationId)
                addProperty("type", type.toString())
                addProperty("status", "new")

                // templateCode is added to the inner value object, not to root.
                if (templateCode != null) {
                    result.addProperty("templateCode", templateCode)
                }
            }

            // The root's value is the inner object for INFO and PERSONAL_OFFER. For PRODUCT_OFFER
            // it is the inner object with product fields added. Other types get the inner object
            // only for START and otherwise an empty object.
            when (notificationType) {
                NotificationType.INFO, NotificationType.PERSONAL_OFFER -> {
                    root.add("value", result)
                    return root
                }
                NotificationType.PRODUCT_OFFER -> {
                    // With no productOffer nothing is added, so the returned root has no value
                    // key.
                    if (productOffer != null) {
                        result.addProperty("comSaleServiceCode", productOffer.comSaleServiceCode)
                        result.addProperty("contractId", productOffer.contract?.agreeNum)
                        val paramList = JsonArray().apply {
                            add(createParam("ComSaleProductCode", productOffer.comSaleProductCode))
                            add(createParam("ComSaleTariffCode", productOffer.comSaleTariffCode))
                        }

                        result.add("paymentParametrList", paramList)
                        val personalData = JsonArray()
                        // Each entry becomes a name/value pair in map iteration order. A null map
                        // leaves an empty array.
                        if (operationParams != null) {
                            val iterator = operationParams.keys.iterator()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                personalData.add(createParam(key, operationParams[key]))
                            }
                        }

                        result.add("personalDataParametrs", personalData)
                        root.add("value", result)
                    }
                }
                else -> {
                    if (type == ResponseType.START) {
                        root.add("value", result)
                    } else {
                        root.add("value", JsonObject())
                    }
                    return root
                }
            }
            return root
        }


        companion object {
            fun build(
                notificationModel: NotificationModel, type: ResponseType, applicationId: String?,
                operationParams: Map<String, String>?, templateCode: String?
            ): RequestModel =
                RequestModel(
                    notificationModel.notificationId,
                    notificationModel.formatGroupId,
                    notificationModel.formatId,
                    notificationModel, type, notificationModel.type,
                    applicationId, operationParams, templateCode
                )

            fun build(
                notificationModel: NotificationModel, type: ResponseType, formatGroupId: String,
                formatId: String, templateCode: String?
            ): RequestModel =
                RequestModel(
                    notificationModel.notificationId,
                    formatGroupId,
                    formatId,
                    notificationModel,
                    type,
                    notificationModel.type,
                    null,
                    null,
                    templateCode
                )
        }
    }

    /**
     * Uses the overload with explicit format ids, so applicationId and operationParams are null.
     * CONTINUE therefore writes no applicationId, and PRODUCT_OFFER sends an empty
     * personalDataParametrs array.
     */
    fun toRequestJson(): JsonObject {
        return RequestModel.build(notificationModel, type, formatGroupId, formatId, templateCode).toJson()
    }
}
