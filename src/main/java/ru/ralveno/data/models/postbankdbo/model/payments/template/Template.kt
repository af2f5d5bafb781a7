/*
 * Holds a payment template read from the server, built either by Gson through the @SerializedName
 * properties and primary-constructor defaults, or by hand from a JsonObject through JsonUtils with
 * its own, different defaults. Private nullable fields are read through getters that replace null
 * with fixed fallbacks, and the two amount getters turn the stored Doubles into rounded
 * hundredths. Edited copies come from edit, which routes to the private copy constructor. equals
 * and hashCode cover every constructor property and must change together, and
 * defaultDashboardTemplate supplies a LOADING placeholder.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.template

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.util.Date

import kotlinx.parcelize.Parcelize

import kotlin.math.roundToLong

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.text.DateUtils

@Parcelize
class Template(
    @SerializedName("operationId")
    private var operationId: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("serviceId")
    var serviceId: String? = null,

    @SerializedName("menuParentId")
    var menuParentId: String? = null,

    @SerializedName("imageName")
    var imageName: String? = null,

    @SerializedName("paymentTool")
    private var paymentTool: String? = null,

    @SerializedName("amount")
    var amount: MoneyModel? = null,

    @SerializedName("createdDate")
    var createdDateString: String? = null,

    @SerializedName("lastUsedDate")
    var lastUsedDate: String? = null,

    @SerializedName("usageCount")
    var usageCount: Int = 0,

    @SerializedName("groupIds")
    var groupIds: List<String>? = null,

    @SerializedName("links")
    private var links: List<String>? = null,

    @SerializedName("favorite")
    var isFavorite: Boolean = false,

    @SerializedName("presentationValue")
    var presentationValue: String? = null,

    @SerializedName("account")
    var account: String? = null,

    @SerializedName("shortPresentationValue")
    var shortPresentationValue: String? = null,

    @SerializedName("nextFireDateUnix")
    var nextFireDateUnix: Long = 0L,

    @SerializedName("scheduled")
    var isScheduled: Boolean = false,

    @SerializedName("autoPaymentStatus")
    private var autoPayStatus: AutoPayment.AutoPaymentStatus? = null,

    @SerializedName("scheduledAmount")
    private var scheduledAmount: Double = 0.0,

    @SerializedName("autoPaymentAmount")
    private var autoPayAmount: Double = 0.0,

    @SerializedName("recurrent")
    private var recurrent: Boolean = false,

    @SerializedName("myPhone")
    private var myPhone: Boolean = false,

    var dashboardCategory: Int = 0,

    var isAutoPaymentAvailable: Boolean = false
) : BaseModel() {

    // Private, so only code in this class uses it; a missing id becomes "0", the same fallback the
    // JsonObject constructor uses.
    private fun getOperationId(): String = operationId ?: "0"

    fun getPaymentTool(): String = paymentTool ?: ""

    // Callers get an empty list instead of null and can iterate without a check, while the raw
    // field may still be null, which matters to equals.
    fun getLinks(): List<String> = links ?: emptyList()

    // A null status, including one stored through setAutoPayStatus(null), reads as STATUS_OFF.
    fun getAutoPayStatus(): AutoPayment.AutoPaymentStatus =
        autoPayStatus ?: AutoPayment.AutoPaymentStatus.STATUS_OFF

    // The Double holds whole units; multiplying by 100 and rounding gives hundredths as a Long,
    // e.g. 1.5 gives 150, and the rounding absorbs floating-point error near whole hundredths.
    fun getAutoPayAmount(): Long = (autoPayAmount * 100).roundToLong()

    // Same scaling as getAutoPayAmount, applied to scheduledAmount.
    fun getScheduledAmount(): Long = (scheduledAmount * 100).roundToLong()

    fun getRecurrent(): Boolean = recurrent

    fun getMyPhone(): Boolean = myPhone

    // Parsed again on every read, not cached, and null whenever createdDateString is null.
    val createdDate: Date?
        get() = createdDateString?.let { DateUtils.Parse.parseOrNull(it) }

    // Delegates to this() first, so any property not assigned below keeps its primary default
    // (dashboardCategory stays 0); the fallbacks given here differ from the primary ones, e.g. a
    // missing usageCount becomes 1 rather than 0.
    constructor(obj: JsonObject?) : this() {
        operationId = JsonUtils.getStringOrDefault(obj, "operationId", "0")
        id = JsonUtils.getStringOrDefault(obj, "id", "").toString()
        name = JsonUtils.getStringOrDefault(obj, "name", "")
        serviceId = JsonUtils.getStringOrDefault(obj, "serviceId", "")
        menuParentId = JsonUtils.getStringOrDefault(obj, "menuParentId", "")
        imageName = JsonUtils.getStringOrDefault(obj, "imageName", "")
        paymentTool = JsonUtils.getStringOrDefault(obj, "paymentTool", "")
        // amount is always a MoneyModel after this constructor, even when the key is absent, since
        // the nested object or null is handed to its constructor.
        amount = MoneyModel(JsonUtils.getJsonObjectOrDefault(obj, "amount", null))
        createdDateString = JsonUtils.getStringOrDefault(obj, "createdDate", "")
        lastUsedDate = JsonUtils.getStringOrDefault(obj, "lastUsedDate", "")
        usageCount = JsonUtils.getIntOrDefault(obj, "usageCount", 1)
        // The list fields are filled only for a non-null obj; with null they stay null, and
        // getLinks then yields an empty list.
        if (obj != null) {
            groupIds = JsonUtils.getStringListOrDefault(obj, "groupIds", emptyList<String>())
            links = JsonUtils.getStringListOrDefault(obj, "links", emptyList<String>())
        }
        isFavorite = JsonUtils.getBooleanOrDefault(obj, "favorite", false)
        isScheduled = JsonUtils.getBooleanOrDefault(obj, "scheduled", false)
        presentationValue = JsonUtils.getStringOrDefault(obj, "presentationValue", "")
        account = JsonUtils.getStringOrDefault(obj, "account", "")
        // Unlike the other strings, a missing shortPresentationValue stays null instead of
        // becoming empty.
        shortPresentationValue = JsonUtils.getStringOrDefault(obj, "shortPresentationValue", null)
        nextFireDateUnix = getLongField(obj, "nextFireDateUnix", 0L)
        // The status arrives as a string and is mapped through fromString, with the string form of
        // STATUS_OFF as the fallback text when the key is absent.
        val autoPaymentStatus = AutoPayment.AutoPaymentStatus.fromString(
            JsonUtils.getStringOrDefault(
                obj,
                "autoPaymentStatus",
                AutoPayment.AutoPaymentStatus.STATUS_OFF.toString()
            )
        )
        this.autoPayStatus = autoPaymentStatus
        autoPayAmount = JsonUtils.getDoubleOrDefault(obj, "autoPaymentAmount", 0.0)
        scheduledAmount = JsonUtils.getDoubleOrDefault(obj, "scheduledAmount", 0.0)
        isAutoPaymentAvailable = JsonUtils.getBooleanOrDefault(obj, "autoPaymentAvailable", false)
        recurrent = JsonUtils.getBooleanOrDefault(obj, "recurrent", false)
        myPhone = JsonUtils.getBooleanOrDefault(obj, "myPhone", false)
    }

    // Copy of an existing template with a new name, groups, payment tool and amount
    private constructor(old: Template, newName: String, newGroupIds: List<String>, paymentTool: String, amount: MoneyModel) : this() {
        // Reads old through its getters, so a null operationId, links or autoPayStatus becomes
        // "0", an empty list or STATUS_OFF in the copy; such a copy is then unequal to old even
        // when the edited values match.
        operationId = old.getOperationId()
        id = old.id
        name = newName
        serviceId = old.serviceId
        menuParentId = old.menuParentId
        imageName = old.imageName
        // The this. qualifier is needed because the parameters shadow the paymentTool and amount
        // properties.
        this.paymentTool = paymentTool
        this.amount = amount
        createdDateString = old.createdDateString
        lastUsedDate = old.lastUsedDate
        usageCount = old.usageCount
        // The given list is stored by reference, so later changes to a mutable list passed in show
        // through in the copy.
        groupIds = newGroupIds
        links = old.getLinks()
        isFavorite = old.isFavorite
        isScheduled = old.isScheduled
        presentationValue = old.presentationValue
        account = old.account
        shortPresentationValue = old.shortPresentationValue
        nextFireDateUnix = old.nextFireDateUnix
        autoPayStatus = old.getAutoPayStatus()
        scheduledAmount = old.scheduledAmount
        autoPayAmount = old.autoPayAmount
        isAutoPaymentAvailable = old.isAutoPaymentAvailable
        // myPhone and dashboardCategory are copied as they are.
        myPhone = old.myPhone
        dashboardCategory = old.dashboardCategory
        recurrent = old.recurrent
    }

    // No special objects such as file descriptors are written to the Parcel, so the flags are 0.
    override fun describeContents(): Int = 0

    // Accepts null; the getter then reports STATUS_OFF, but equals and hashCode still see the
    // null.
    fun setAutoPayStatus(status: AutoPayment.AutoPaymentStatus?) {
        autoPayStatus = status
    }

    // Compares the raw private fields, not the getters, so a null and its fallback (operationId
    // null versus "0") count as different; primitives come first so a mismatch ends the check
    // cheaply, and amount equality rests on MoneyModel's equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val template = other as Template
        return operationId == template.operationId &&
            recurrent == template.recurrent &&
            usageCount == template.usageCount &&
            isFavorite == template.isFavorite &&
            isScheduled == template.isScheduled &&
            isAutoPaymentAvailable == template.isAutoPaymentAvailable &&
            scheduledAmount == template.scheduledAmount &&
            autoPayAmount == template.autoPayAmount &&
            dashboardCategory == template.dashboardCategory &&
            myPhone == template.myPhone &&
            id == template.id &&
            name == template.name &&
            serviceId == template.serviceId &&
            menuParentId == template.menuParentId &&
            imageName == template.imageName &&
            paymentTool == template.paymentTool &&
            amount == template.amount &&
            createdDateString == template.createdDateString &&
            lastUsedDate == template.lastUsedDate &&
            groupIds == template.groupIds &&
            links == template.links &&
            presentationValue == template.presentationValue &&
            account == template.account &&
            shortPresentationValue == template.shortPresentationValue &&
            nextFireDateUnix == template.nextFireDateUnix &&
            autoPayStatus == template.autoPayStatus
    }

    // Folds every property compared in equals with the usual multiply-by-31 step, nulls counting
    // as 0; a property added to equals must be added here too so that equal templates hash alike.
    override fun hashCode(): Int {
        var result = operationId?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + (menuParentId?.hashCode() ?: 0)
        result = 31 * result + (imageName?.hashCode() ?: 0)
        result = 31 * result + (paymentTool?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (createdDateString?.hashCode() ?: 0)
        result = 31 * result + (lastUsedDate?.hashCode() ?: 0)
        result = 31 * result + usageCount
        result = 31 * result + (groupIds?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + (presentationValue?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (shortPresentationValue?.hashCode() ?: 0)
        result = 31 * result + nextFireDateUnix.hashCode()
        result = 31 * result + isScheduled.hashCode()
        result = 31 * result + (autoPayStatus?.hashCode() ?: 0)
        result = 31 * result + scheduledAmount.hashCode()
        result = 31 * result + autoPayAmount.hashCode()
        result = 31 * result + recurrent.hashCode()
        result = 31 * result + dashboardCategory
        result = 31 * result + isAutoPaymentAvailable.hashCode()
        return 31 * result + myPhone.hashCode()
    }

    companion object {
        /**
         * Built from an empty JsonObject, so it takes the JsonObject constructor's fallbacks
         * (usageCount 1, empty group and link lists, an amount made from a null object), then
         * marks itself with the LOADING ordinal, which shifts if DashboardCategory's constants are
         * reordered.
         */
        fun defaultDashboardTemplate(): Template {
            return Template(JsonObject()).apply {
                dashboardCategory = DashboardCategory.LOADING.ordinal
            }
        }

        /**
         * The only route outside the class to the copy constructor; everything except name,
         * groups, payment tool and amount is carried over from template.
         */
        fun edit(
            template: Template,
            newName: String,
            groupIds: List<String>,
            paymentTool: String,
            amount: MoneyModel
        ): Template {
            return Template(template, newName, groupIds, paymentTool, amount)
        }
    }
}
