package ru.ralveno.data.models.timeline.detail

import com.google.gson.annotations.SerializedName

/**
 * One timeline event, the element type of Events.items, which nests the other detail models of
 * this package. When a key is missing, scalar fields keep 0, false or an empty string, while
 * nested objects and lists stay null, so readers must null-check them. Dates and times arrive as
 * unparsed strings.
 */
class ItemsItem {
    /**
     * operationAmount and amount are separate JSON objects of different types; only Amount offers
     * an Int setter.
     */
    @SerializedName("operationAmount")
    var operationAmount: OperationAmount? = null
    /**
     * Kept as raw text; nothing here parses processingDate, timestamp or dateText.
     */
    @SerializedName("processingDate")
    var processingDate: String = ""
    @SerializedName("type")
    var type: String = ""
    @SerializedName("ipsLogo")
    var ipsLogo: Boolean = false
    @SerializedName("serviceName")
    var serviceName: String = ""
    @SerializedName("tariffEnergy")
    var tariffEnergy: Int = 0
    @SerializedName("templateId")
    var templateId: Int = 0
    @SerializedName("transactionId")
    var transactionId: String = ""
    @SerializedName("status")
    var status: Status? = null
    @SerializedName("approvalCode")
    var approvalCode: String = ""
    @SerializedName("cardticketNumber")
    var cardticketNumber: Int = 0
    @SerializedName("descriptions")
    var descriptions: Descriptions? = null
    @SerializedName("amount")
    var amount: Amount? = null
    @SerializedName("operationClass")
    var operationClass: String = ""
    /**
     * A bare Long with no currency field of its own.
     */
    @SerializedName("fee")
    var fee: Long = 0
    @SerializedName("paramValues")
    var paramValues: List<ParamValuesItem>? = null
    @SerializedName("id")
    var id: String = ""
    @SerializedName("contract")
    var contract: Contract? = null
    @SerializedName("serviceId")
    var serviceId: String = ""
    /**
     * Unlike the other strings, this stays null when absent, so null and an empty string mean
     * different things.
     */
    @SerializedName("customCategory")
    var customCategory: String? = null
    @SerializedName("timestamp")
    var timestamp: String = ""
    @SerializedName("dateText")
    var dateText: String = ""
    @SerializedName("imageName")
    var imageName: String = ""
    @SerializedName("categoryId")
    var categoryId: Int = 0
    @SerializedName("operationType")
    var operationType: String = ""
    @SerializedName("card")
    var card: Card? = null
    @SerializedName("operNum")
    var operNum: String = ""
    @SerializedName("creditContract")
    var creditContract: CreditContract? = null
    @SerializedName("paymentToolSubType")
    var paymentToolSubType: Int = 0
    @SerializedName("menuActions")
    var menuActions: List<MenuActionsItem>? = null
    @SerializedName("availableDocuments")
    var availableDocuments: List<AvailableDocument>? = null
    @SerializedName("schema")
    var schema: List<SchemaItem>? = null
    @SerializedName("available")
    var available: Available? = null
    @SerializedName("title")
    var title: String = ""
    /**
     * categoryId and defaultCategoryId are read independently; neither falls back to the other
     * here.
     */
    @SerializedName("defaultCategoryId")
    var defaultCategoryId: Int = 0
    @SerializedName("paymentId")
    var paymentId: String = ""
    @SerializedName("paymentGuid")
    var paymentGuid: String = ""
}
