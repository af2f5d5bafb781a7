/*
 * Builds a loan application model from a JSON object and keeps it as a @Parcelize data class. The
 * secondary constructor reads the flat fields through JsonUtils, falling back to null, 0 or false.
 * It then fills the nested contact, document list and contract from sub-objects. ContactModel and
 * DocModel read their own keys in the same way, and each DocModel comes from one array element.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ApplicationInfoModel(
    var channel: String? = null,
    var applicationType: String? = null,
    var productCode: String? = null,
    var product2Code: String? = null,
    var creditAmount: Float = 0F,
    var creditTerm: Int = 0,
    var annualPayment: Float = 0F,
    var isSuperRate: Boolean = false,
    var insuranceType: String? = null,
    var offerId: String? = null,
    var deliveryAddress: String? = null,
    var contact: ContactModel? = null,
    var documents: MutableList<DocModel>? = null,
    var applicationContractModel: ApplicationContractModel? = null,
    var notificationId: String? = null,
    var actionCode: String? = null,
    var isOpenWebView: Boolean = false
) : BaseModel() {
    /**
     * Some JSON keys differ from the property names: "superRate" fills isSuperRate and, further
     * down, "openWebView" fills isOpenWebView.
     */
    constructor(jsonObject: JsonObject) : this(
        channel = JsonUtils.getStringOrDefault(jsonObject, "channel", null),
        applicationType = JsonUtils.getStringOrDefault(jsonObject, "applicationType", null),
        productCode = JsonUtils.getStringOrDefault(jsonObject, "productCode", null),
        product2Code = JsonUtils.getStringOrDefault(jsonObject, "product2Code", null),
        creditAmount = JsonUtils.getFloatOrDefault(jsonObject, "creditAmount", 0F),
        creditTerm = JsonUtils.getIntOrDefault(jsonObject, "creditTerm", 0),
        annualPayment = JsonUtils.getFloatOrDefault(jsonObject, "annualPayment", 0F),
        isSuperRate = JsonUtils.getBooleanOrDefault(jsonObject, "superRate", false),
        insuranceType = JsonUtils.getStringOrDefault(jsonObject, "insuranceType", null),
        offerId = JsonUtils.getStringOrDefault(jsonObject, "offerId", null),
        deliveryAddress = JsonUtils.getStringOrDefault(jsonObject, "deliveryAddress", null)
    ) {
        // The contact stays null unless "contact" holds a JSON object.
        JsonUtils.getJsonObjectOrDefault(jsonObject, "contact", null)?.let {
            contact = ContactModel(it)
        }

        // This constructor always sets documents to a list, even with no "documents" key, so
        // JSON-built models never have a null list, unlike the primary default.
        documents = arrayListOf()
        // Documents are nested one level down, as {"documents": {"document": [...]}}. Inside this
        // lambda, jsonObject names the inner "documents" object, not the root.
        JsonUtils.getJsonObjectOrDefault(jsonObject, "documents", null)?.let { jsonObject ->
            JsonUtils.getJsonArrayOrDefault(jsonObject, "document", JsonArray())?.let {
                for (element in it) {
                    // Elements that are not objects are skipped, so [{"docType":"A"}, 5, null]
                    // yields one DocModel.
                    if (element.isJsonObject) {
                        documents?.add(DocModel(element.asJsonObject))
                    }
                }
            }
        }

        // The contract is read from the key "contract" and stays null when it is absent.
        JsonUtils.getJsonObjectOrDefault(jsonObject, "contract", null)?.let {
            applicationContractModel = ApplicationContractModel(it)
        }

        // These three are set in the body after delegation. When their keys are missing, they take
        // the same null or false defaults as the primary constructor.
        notificationId = JsonUtils.getStringOrDefault(jsonObject, "notificationId", null)
        actionCode = JsonUtils.getStringOrDefault(jsonObject, "actionCode", null)
        isOpenWebView = JsonUtils.getBooleanOrDefault(jsonObject, "openWebView", false)
    }

    /**
     * True when a "contract" object was parsed, or when the field was later assigned, since it is
     * a var.
     */
    fun hasContract(): Boolean = applicationContractModel != null

    @Parcelize
    data class ContactModel(
        var phoneNumber: String? = null,
        var firstName: String? = null,
        var secondName: String? = null,
        var lastName: String? = null,
        var birthDate: String? = null,
        var birthPlace: String? = null,
        var email: String? = null,
        var gender: String? = null,
        var citizenship: String? = null,
        var isLastNameChanged: Boolean = false,
        var prevLastName: String? = null,
        var securityQuestion: String? = null,
        var answerSecurityQuestion: String? = null
    ) : BaseModel() {

        /**
         * Every key matches its property name except "lastNameChanged", which fills
         * isLastNameChanged.
         */
        constructor(jsonObject: JsonObject?) : this(
            phoneNumber = JsonUtils.getStringOrDefault(jsonObject, "phoneNumber", null),
            firstName = JsonUtils.getStringOrDefault(jsonObject, "firstName", null),
            secondName = JsonUtils.getStringOrDefault(jsonObject, "secondName", null),
            lastName = JsonUtils.getStringOrDefault(jsonObject, "lastName", null),
            birthDate = JsonUtils.getStringOrDefault(jsonObject, "birthDate", null),
            birthPlace = JsonUtils.getStringOrDefault(jsonObject, "birthPlace", null),
            email = JsonUtils.getStringOrDefault(jsonObject, "email", null),
            gender = JsonUtils.getStringOrDefault(jsonObject, "gender", null),
            citizenship = JsonUtils.getStringOrDefault(jsonObject, "citizenship", null),
            isLastNameChanged = JsonUtils.getBooleanOrDefault(jsonObject, "lastNameChanged", false),
            prevLastName = JsonUtils.getStringOrDefault(jsonObject, "prevLastName", null),
            securityQuestion = JsonUtils.getStringOrDefault(jsonObject, "securityQuestion", null),
            answerSecurityQuestion = JsonUtils.getStringOrDefault(jsonObject, "answerSecurityQuestion", null)
        )
    }

    @Parcelize
    data class DocModel(
        var docType: String? = null,
        var docNumber: String? = null,
        var docSeries: String? = null,
        var docDate: String? = null,
        var docIssueWhere: String? = null,
        var docSubdivision: String? = null
    ) : BaseModel() {
        /**
         * Called once for each object element of the "document" array. Every key matches its
         * property name, and missing keys stay null.
         */
        constructor(jsonObject: JsonObject?) : this(
            docType = JsonUtils.getStringOrDefault(jsonObject, "docType", null),
            docNumber = JsonUtils.getStringOrDefault(jsonObject, "docNumber", null),
            docSeries = JsonUtils.getStringOrDefault(jsonObject, "docSeries", null),
            docDate = JsonUtils.getStringOrDefault(jsonObject, "docDate", null),
            docIssueWhere = JsonUtils.getStringOrDefault(jsonObject, "docIssueWhere", null),
            docSubdivision = JsonUtils.getStringOrDefault(jsonObject, "docSubdivision", null)
        )
    }
}
