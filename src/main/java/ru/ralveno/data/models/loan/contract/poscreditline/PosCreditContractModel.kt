/*
 * Models a POS credit contract on top of LoanContractModel, adding a credit-line flag, a code, two
 * limits, child contracts, child agreements and a partner name. JSON input goes through
 * parseBasePart and parseExtendedPart, each calling the parent first and then reading its own keys
 * with defaults. Parcel input goes through the Parcel constructor, which must read the fields in
 * exactly the order writeToParcel writes them. equals and hashCode cover the same seven fields
 * after the parent's.
 */
package ru.ralveno.data.models.loan.contract.poscreditline

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.containers.contracts.ContractType
import ru.ralveno.data.models.containers.contracts.LoanContractModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**Класс моделирующий POS кредит на основе [LoanContractModel]
 * @property isCreditLine признак кредитной линии
 * @property creditLineToCode код основной и единственно возможной организации
 * для взаимодействия дочернего договора
 * @property creditLineLimitAmount общий лимит кредитной линии
 * @property creditLineAvailableLimitAmount доступный лимит кредитной линии
 * @property childContracts дочерние договоры [PosCreditChildContractModel]
 * @property childAgreements дочерние соглашения [PosCreditChildAgreementModel]
 * @property creditLinePartnerName партнер/продавец кредитной линии
 * */
class PosCreditContractModel : LoanContractModel {

    /**
     * Nullable, so a partly parsed instance can lack a value; parseBasePart sets it from the JSON
     * with false as the default.
     */
    private var isCreditLine: Boolean? = null
    private var creditLineToCode: String? = null
    private var creditLineLimitAmount: MoneyModel? = null
    private var creditLineAvailableLimitAmount: MoneyModel? = null
    private var childContracts: List<PosCreditChildContractModel>? = null
    private var childAgreements: List<PosCreditChildAgreementModel>? = null
    private var creditLinePartnerName: String? = null

    /**
     * Конструктор для полноценного парсинга модели
     * @param sourceObject - объект, который нужно спарсить
     * */
    @Throws(JsonValidationException::class)
    constructor(sourceObject: JsonObject, expanded: Boolean) : super(sourceObject, expanded) {
        // Runs after the parent constructor, so the type always ends as POS_CREDIT whatever the
        // parent set.
        setType(ContractType.POS_CREDIT)
    }

    /**
     * Reads the parent's part first, then these fields in the order writeToParcel writes them;
     * changing one side without the other shifts every later read.
     */
    constructor(`in`: Parcel) : super(`in`) {
        // A null flag was written as 0, so it comes back as false, not null.
        isCreditLine = `in`.readByte() != 0.toByte()
        creditLineToCode = `in`.readString()
        creditLineLimitAmount = `in`.readParcelable(MoneyModel::class.java.classLoader)
        creditLineAvailableLimitAmount = `in`.readParcelable(MoneyModel::class.java.classLoader)
        childContracts = `in`.createTypedArrayList(PosCreditChildContractModel.CREATOR)
        childAgreements = `in`.createTypedArrayList(PosCreditChildAgreementModel.CREATOR)
        creditLinePartnerName = `in`.readString()
    }

    @Throws(JsonValidationException::class)
    override fun parseBasePart(sourceObject: JsonObject?) {

        super.parseBasePart(sourceObject)

        isCreditLine =
            JsonUtils.getBooleanOrDefault(sourceObject, "isCreditLine", false)

        creditLineToCode = JsonUtils.getStringOrDefault(sourceObject, "creditLineToCode", "")

        // When the lookup yields null, the limit becomes MoneyModel(0, "") instead of null, so
        // after JSON parsing the getter returns an object.
        creditLineLimitAmount =
            JsonUtils.getJsonObjectOrDefault(sourceObject, "creditLineLimitAmount", null)
                ?.let {
                    MoneyModel.loadFromJsonObject(it)
                } ?: kotlin.run {
                MoneyModel(0.toLong(), "")
            }

        creditLineAvailableLimitAmount =
            JsonUtils.getJsonObjectOrDefault(sourceObject, "creditLineAvailableLimitAmount", null)
                ?.let {
                    MoneyModel.loadFromJsonObject(it)
                } ?: kotlin.run {
                MoneyModel(0.toLong(), "")
            }

        // An empty or missing array leaves childContracts as it was, which is null on a fresh
        // instance, so callers must handle null as well as a list. Each element must be a JSON
        // object, or asJsonObject throws IllegalStateException.
        val childContractsJson = JsonUtils.getJsonArrayOrDefault(sourceObject, "childContracts", JsonArray())
        if (childContractsJson != null) {
            if (childContractsJson.size() > 0)
                childContracts = childContractsJson.map {
                    // Children are parsed in expanded mode through their own JSON constructor,
                    // unlike agreements, which Gson maps by reflection.
                    PosCreditChildContractModel(sourceObject = it.asJsonObject, true)
                }
        }

        val childAgreementsJson = JsonUtils.getJsonArrayOrDefault(sourceObject, "childAgreements", JsonArray())
        if (childAgreementsJson != null) {
            if (childAgreementsJson.size() > 0) {
                childAgreements = childAgreementsJson.map {
                    // A new Gson instance is made for each element; the fields are mapped from
                    // PosCreditChildAgreementModel's declarations.
                    Gson().fromJson(it, PosCreditChildAgreementModel::class.java)
                }
            }
        }
    }

    @Throws(JsonValidationException::class)
    override fun parseExtendedPart(sourceObject: JsonObject?) {
        super.parseExtendedPart(sourceObject)

        // The partner name is set only here and in the Parcel constructor, so after JSON parsing
        // it stays null unless parseExtendedPart runs.
        creditLinePartnerName = JsonUtils.getStringOrDefault(sourceObject, "creditLinePartnerName", "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match means an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PosCreditContractModel

        if (isCreditLine != other.isCreditLine) return false
        if (creditLineToCode != other.creditLineToCode) return false
        if (creditLineLimitAmount != other.creditLineLimitAmount) return false
        if (creditLineAvailableLimitAmount != other.creditLineAvailableLimitAmount) return false
        // Lists compare element by element, so the children's own equals decides.
        if (childContracts != other.childContracts) return false
        if (childAgreements != other.childAgreements) return false
        if (creditLinePartnerName != other.creditLinePartnerName) return false

        return true
    }

    /**
     * Mixes the same fields in the same order as equals, multiplying by 31 at each step, so equal
     * objects hash equally.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (isCreditLine?.hashCode() ?: 0)
        result = 31 * result + (creditLineToCode?.hashCode() ?: 0)
        result = 31 * result + (creditLineLimitAmount?.hashCode() ?: 0)
        result = 31 * result + (creditLineAvailableLimitAmount?.hashCode() ?: 0)
        result = 31 * result + (childContracts?.hashCode() ?: 0)
        result = 31 * result + (childAgreements?.hashCode() ?: 0)
        result = 31 * result + (creditLinePartnerName?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (isCreditLine == true) 1 else 0)
        dest.writeString(creditLineToCode)
        dest.writeParcelable(creditLineLimitAmount, flags)
        dest.writeParcelable(creditLineAvailableLimitAmount, flags)
        // A null list is written with a marker that createTypedArrayList turns back into null, so
        // null and empty stay distinct across the Parcel.
        dest.writeTypedList(childContracts)
        dest.writeTypedList(childAgreements)
        dest.writeString(creditLinePartnerName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PosCreditContractModel> = object : Parcelable.Creator<PosCreditContractModel> {

            override fun createFromParcel(`in`: Parcel): PosCreditContractModel {
                return PosCreditContractModel(`in`)
            }

            override fun newArray(size: Int): Array<PosCreditContractModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun isCreditLine() = isCreditLine

    fun getCreditLineToCode() = creditLineToCode

    fun getCreditLineLimitAmount() = creditLineLimitAmount

    fun getCreditLineAvailableLimitAmount() = creditLineAvailableLimitAmount

    fun getChildContracts() = childContracts

    /**
     * The only setter; replacing the list also changes the results of equals and hashCode.
     */
    fun setChildContracts(childContracts: List<PosCreditChildContractModel>?) {
        this.childContracts = childContracts
    }

    fun getChildAgreements() = childAgreements

    fun getCreditLinePartnerName() = creditLinePartnerName
}
