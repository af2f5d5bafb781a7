/*
 * Turns one loan application status JSON object into a parcelable model. The JsonObject
 * constructor first builds an instance with all primary defaults, then overwrites each field from
 * the matching key, passing null for text and 0 for numbers as the fallback. Nested objects are
 * built only when their key yields an object. Issuers, products, agreements and offers go through
 * their own JsonObject constructors, while rtdmDecision is mapped by Gson.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Parcelize writes and restores only the primary constructor properties, so all of them must stay
 * in that list and be parcelable for the state filled in from JSON to survive a parcel round trip.
 */
@Parcelize
data class ApplicationStatusInfoModel (
    var applicationType: String?=null,
    var productCode: String?=null,
    var product2Code: String?=null,
    var createdDate: String?=null,
    var updatedDate: String?=null,
    var issuers: IssuersModel?=null,
    var creditAmount: Float=0.0f,
    var creditPercent: Float=0.0f,
    var creditRate: Float=0.0f,
    var creditSum: Float=0.0f,
    var creditTerm: Float=0.0f,
    var insuranceMonthPayment: Float=0.0f,
    var noInsuranceMonthPayment: Float=0.0f,
    var currency: String?=null,
    var totalMonthPayment: Float=0.0f,
    var totalInsuranceAmount: Float=0.0f,
    var insuranceCompanyId: Int=0,
    var insuranceType: String?=null,
    var rejectReason: String?=null,
    var expirationDate: String?=null,
    var applicationProducts: ApplicationProductsModel? =null,
    var applicationAgreements: ApplicationAgreementsModel? =null,
    var applicationOffers: ApplicationOffersModel? =null,
    var rtdmDecision: RtdmDecision?=null
): BaseModel(){
    /**
     * Every field has a primary default and is a var, so delegating to this() gives a complete
     * empty model that the following steps fill in one key at a time; each assignment is
     * independent, so their order carries no meaning.
     */
    constructor(jsonObject: JsonObject): this(){
        this.applicationType=  JsonUtils.getStringOrDefault(jsonObject,"applicationType",null)
        this.productCode=  JsonUtils.getStringOrDefault(jsonObject,"productCode",null)
        this.product2Code=  JsonUtils.getStringOrDefault(jsonObject,"product2Code",null)
        this.createdDate=  JsonUtils.getStringOrDefault(jsonObject,"createdDate",null)
        this.updatedDate=  JsonUtils.getStringOrDefault(jsonObject,"updatedDate",null)
        val jsonIssuers = JsonUtils.getJsonObjectOrDefault(jsonObject,"issuers",null)
        // When the lookup returns null, issuers keeps the null default from the primary
        // constructor rather than holding an empty IssuersModel.
        if (jsonIssuers != null) this.issuers=  IssuersModel(jsonIssuers)
        this.creditAmount=  JsonUtils.getFloatOrDefault(jsonObject,"creditAmount",0.0f)
        this.creditPercent=  JsonUtils.getFloatOrDefault(jsonObject,"creditPercent",0.0f)
        this.creditRate=  JsonUtils.getFloatOrDefault(jsonObject,"creditRate",0.0f)
        this.creditSum=  JsonUtils.getFloatOrDefault(jsonObject,"creditSum",0.0f)
        // creditTerm is read as an integer and widened, so a value of 12 is stored as 12.0f.
        this.creditTerm=  JsonUtils.getIntOrDefault(jsonObject,"creditTerm",0).toFloat()
        this.insuranceMonthPayment=  JsonUtils.getFloatOrDefault(jsonObject,"insuranceMonthPayment",0.0f)
        this.noInsuranceMonthPayment=  JsonUtils.getFloatOrDefault(jsonObject,"noInsuranceMonthPayment",0.0f)
        this.currency=  JsonUtils.getStringOrDefault(jsonObject,"currency",null)
        this.totalMonthPayment=  JsonUtils.getFloatOrDefault(jsonObject,"totalMonthPayment",0.0f)
        this.totalInsuranceAmount=  JsonUtils.getFloatOrDefault(jsonObject,"totalInsuranceAmount",0.0f)
        this.insuranceCompanyId=  JsonUtils.getIntOrDefault(jsonObject,"insuranceCompanyId",0)
        this.insuranceType=  JsonUtils.getStringOrDefault(jsonObject,"insuranceType",null)
        this.rejectReason=  JsonUtils.getStringOrDefault(jsonObject,"rejectReason",null)
        this.expirationDate=  JsonUtils.getStringOrDefault(jsonObject,"expirationDate",null)
        val jsonRTDMDecision = JsonUtils.getJsonObjectOrDefault(jsonObject,"rtdmDecision",null)
        // Unlike the other nested fields, RtdmDecision is filled by Gson from its field names, and
        // a new Gson instance is made on each such parse.
        if (jsonRTDMDecision != null) this.rtdmDecision = Gson().fromJson(jsonRTDMDecision, RtdmDecision::class.java)
        val jsonApplicationProduct = JsonUtils.getJsonObjectOrDefault(jsonObject,"applicationProducts",null)
        if (jsonApplicationProduct != null) this.applicationProducts=  ApplicationProductsModel(jsonApplicationProduct)
        val jsonApplicationAgreements = JsonUtils.getJsonObjectOrDefault(jsonObject,"applicationAgreements",null)
        if (jsonApplicationAgreements != null) this.applicationAgreements=  ApplicationAgreementsModel(jsonApplicationAgreements)
        val jsonApplicationOffers = JsonUtils.getJsonObjectOrDefault(jsonObject,"applicationOffers",null)
        // A missing offers object leaves applicationOffers null, as with the other nested models.
        if (jsonApplicationOffers != null) this.applicationOffers=  ApplicationOffersModel(jsonApplicationOffers)

    }
}
