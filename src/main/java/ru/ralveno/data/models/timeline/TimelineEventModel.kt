/*
 * Builds a timeline event from a loosely shaped JSON object and carries it between Android
 * components as a Parcelable. The JSON constructor accepts alternate key spellings, defaults
 * missing values and uses an injected Gson for nested objects. Status and payment state strings
 * become enum constants matched case-insensitively, and unknown or empty values become UNKNOWN.
 * The parcel writer and the parcel constructor must handle fields in the same order. equals and
 * hashCode cover every one of the 25 stored fields, so a field added to one of them must be added
 * to the other.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.util.Date
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.data.getJsonObjectOrDefault
import ru.ralveno.utils.text.DateUtils

class TimelineEventModel : BaseModel {

    companion object {

        /**
         * Resolved lazily through Koin on first access, so Koin must be started before any JSON
         * event with verification, contract, credit contract or sender data is built, and before a
         * parcel holding a contract is read or written.
         */
        private val gson: Gson by KoinJavaComponent.inject(Gson::class.java)

        /**
         * Status and PaymentState are separate enums, so the shared "new", "processing",
         * "completed" and "rejected" keys never collide.
         */
        private const val KEY_STATUS_NEW: String = "new"
        private const val KEY_STATUS_PROCESSING: String = "processing"
        private const val KEY_STATUS_COMPLETED: String = "completed"
        private const val KEY_STATUS_REJECTED: String = "rejected"
        private const val KEY_STATUS_ERROR: String = "error"

        private const val KEY_PAYMENT_STATE_HOLD: String = "hold"
        private const val KEY_PAYMENT_STATE_NEW: String = "new"
        private const val KEY_PAYMENT_STATE_PROCESSING: String = "processing"
        private const val KEY_PAYMENT_STATE_COMPLETED: String = "completed"
        private const val KEY_PAYMENT_STATE_REJECTED: String = "rejected"

        private const val KEY_TYPE_OPERATION: String = "operation"

        @JvmField
        val CREATOR: Parcelable.Creator<TimelineEventModel> = object : Parcelable.Creator<TimelineEventModel> {
            override fun createFromParcel(source: Parcel): TimelineEventModel = TimelineEventModel(source)
            override fun newArray(size: Int): Array<TimelineEventModel?> = arrayOfNulls(size)
        }
    }

    lateinit var id: String
        private set

    var transactionId: String? = null
        private set

    var paymentGuid: String? = null
        private set

    var approvalCode: String? = null
        private set

    lateinit var title: String
        private set

    var categoryId: String? = null
        private set

    /**
     * This annotation only matters when Gson builds the class itself, and the JSON constructor
     * below applies the same fallback by hand.
     */
    @SerializedName(value = "timestamp", alternate = ["operationDateTime"])
    lateinit var timestamp: String
        private set

    /**
     * Never exposed publicly, but it still takes part in equals, hashCode and the parcel.
     */
    private var type: String? = null

    var operationType: String? = null
        private set

    lateinit var imageName: String
        private set

    var mcc: String? = null
        private set

    var additionalImageName: String? = null
        private set

    /**
     * Unlike the other properties, this one has a public setter, so callers can replace the
     * verification data after parsing.
     */
    var verifications: Verifications? = null

    var serviceName: String? = null
        private set

    lateinit var amount: MoneyModel
        private set

    var loyalities: MutableList<Loyality>? = null
        private set

    var descriptions: TimelineEventDescription? = null
        private set

    /**
     * From JSON this is never null, because fromString falls back to UNKNOWN. Only a parcel
     * written with a null state can restore null.
     */
    private var paymentState: PaymentState? = null

    private var timelineStatus: TimelineEventStatus? = null

    /**
     * Read through getMenuActions, which turns a missing list into an empty one.
     */
    private var menuActionsField: MutableList<MenuActionsModel>? = null

    var serviceId: String? = null
        private set

    var sender: TimelineEventSender? = null
        private set

    var customCategory: String? = null
        private set

    var contract: TimelineEventContract? = null
        private set

    var creditContract: TimelineEventContract? = null
        private set

    /**
     * Most missing string fields default to an empty string. mcc and customCategory default to
     * null, so callers can tell an absent value from an empty one.
     */
    constructor(jsonObject: JsonObject?) {

        id = BaseModel.getStringField(jsonObject, "id", "")
        transactionId = BaseModel.getStringField(jsonObject, "transactionId", "")
        paymentGuid = BaseModel.getStringField(jsonObject, "paymentGuid", "")
        approvalCode = BaseModel.getStringField(jsonObject, "approvalCode", "")

        // If an "amount" object is present, loadFromJsonObject must return a model, or the !!
        // throws. A missing amount becomes MoneyModel(0).
        amount = jsonObject.getJsonObjectOrDefault("amount", null)?.let {
            MoneyModel.loadFromJsonObject(it)!!
        } ?: MoneyModel(0)

        // Both spellings of the key occur in responses
        loyalities = BaseModel.getModelList(jsonObject, "loyalities", Loyality::class.java)
        // The second spelling is tried only when the first gives null or an empty list, so a
        // non-empty "loyalities" list always wins.
        if (loyalities == null || loyalities!!.isEmpty()) {
            loyalities = BaseModel.getModelList(jsonObject, "loyalties", Loyality::class.java)
        }

        (jsonObject.getJsonObjectOrDefault("description", null)
                ?: jsonObject.getJsonObjectOrDefault("descriptions", null))
                ?.also { descriptions = TimelineEventDescription(it) }

        title = BaseModel.getStringField(jsonObject, "title", "")
        categoryId = BaseModel.getStringField(jsonObject, "categoryId", "")
        // The default argument is itself a lookup, so "timestamp" is preferred, then
        // "operationDateTime", then an empty string.
        timestamp = BaseModel.getStringField(jsonObject, "timestamp", BaseModel.getStringField(jsonObject, "operationDateTime", ""))
        type = BaseModel.getStringField(jsonObject, "type", "")
        operationType = BaseModel.getStringField(jsonObject, "operationType", "")
        imageName = BaseModel.getStringField(jsonObject, "imageName", "")
        mcc = BaseModel.getStringField(jsonObject, "mcc", null)
        additionalImageName = BaseModel.getStringField(jsonObject, "additionalImageName", "")

        // A missing key yields "", which matches UNKNOWN's empty key. An unfamiliar value such as
        // "settled" reaches the UNKNOWN fallback.
        paymentState = PaymentState.fromString(BaseModel.getStringField(jsonObject, "paymentState", ""))

        // With no "status" object this stays null, and getStatus then reports UNKNOWN. The status
        // description may be null, while its id defaults to "".
        timelineStatus = jsonObject.getJsonObjectOrDefault("status", null)?.let { statusObject ->
            TimelineEventStatus(
                    BaseModel.getStringField(statusObject, "description", null),
                    BaseModel.getStringField(statusObject, "id", "")
            )
        }

        // May be null when the key is missing.
        menuActionsField = BaseModel.getModelList(jsonObject, "menuActions", MenuActionsModel::class.java)

        // The "verificationMethods" lookup is evaluated eagerly as the default argument, even when
        // "verification" is present. When neither yields an object, verifications stays null.
        jsonObject.getJsonObjectOrDefault("verification",
                jsonObject.getJsonObjectOrDefault("verificationMethods", null))?.also {
            this.verifications = gson.fromJson(it, Verifications::class.java)
        }

        serviceName = BaseModel.getStringField(jsonObject, "serviceName", "")
        serviceId = BaseModel.getStringField(jsonObject, "serviceId", "")

        // Gson maps each of these nested objects straight onto its class, and a missing object
        // leaves the property null.
        jsonObject.getJsonObjectOrDefault("contract", null)?.also {
            contract = gson.fromJson(it, TimelineEventContract::class.java)
        }

        jsonObject.getJsonObjectOrDefault("creditContract", null)?.also {
            creditContract = gson.fromJson(it, TimelineEventContract::class.java)
        }

        jsonObject.getJsonObjectOrDefault("sender", null)?.also {
            sender = gson.fromJson(it, TimelineEventSender::class.java)
        }

        customCategory = BaseModel.getStringField(jsonObject, "customCategory", null)
    }

    /**
     * toString returns the raw key, so String.valueOf(COMPLETED) gives "completed" and not the
     * constant name.
     */
    enum class Status(private val key: String) {

        UNKNOWN(""),

        NEW(KEY_STATUS_NEW),

        PROCESSING(KEY_STATUS_PROCESSING),

        COMPLETED(KEY_STATUS_COMPLETED),

        REJECTED(KEY_STATUS_REJECTED),

        ERROR(KEY_STATUS_ERROR);

        override fun toString(): String = key

        companion object {

            /**
             * The match ignores case, so "Completed" gives COMPLETED. "" matches UNKNOWN's own
             * key, and any other unmatched key falls back to UNKNOWN.
             */
            fun fromString(key: String): Status = entries.find {
                it.key.equals(key, true)
            } ?: UNKNOWN
        }
    }

    /**
     * The parcel stores these constants by ordinal, so the reader indexes into this exact order.
     * For example, HOLD is written as 1.
     */
    enum class PaymentState(private val key: String) {

        UNKNOWN(""),

        HOLD(KEY_PAYMENT_STATE_HOLD),

        NEW(KEY_PAYMENT_STATE_NEW),

        PROCESSING(KEY_PAYMENT_STATE_PROCESSING),

        COMPLETED(KEY_PAYMENT_STATE_COMPLETED),

        REJECTED(KEY_PAYMENT_STATE_REJECTED);

        override fun toString(): String = key;

        companion object {

            /**
             * Accepts null. A null key equals no non-null key, so the result is UNKNOWN.
             */
            fun fromString(key: String?): PaymentState = values().find {
                it.key.equals(key, true)
            } ?: UNKNOWN


        }
    }

    /**
     * Only ParseException is caught, and it falls back to the current time. Any other exception
     * from parseAny reaches the caller.
     */
    fun getDateFromTimestamp(): Date = try {
        DateUtils.Parse.parseAny(timestamp)
    } catch (e: ParseException) {
        Date()
    }

    /**
     * No exception is handled here, so any fallback is left to DateUtils.parseOrNow.
     */
    fun getDateInDeviceFromTimestamp(): Date =
            DateUtils.parseOrNow(timestamp)


    /**
     * Never returns null, so callers can iterate without checks.
     */
    fun getMenuActions(): List<MenuActionsModel> = menuActionsField ?: emptyList()

    /**
     * The status comes only from the id of the nested status object. For example, an id of
     * "rejected" gives REJECTED, and a missing object or an empty id gives UNKNOWN.
     */
    fun getStatus(): Status = timelineStatus?.id?.let { Status.fromString(it) } ?: Status.UNKNOWN

    fun getStatusDescription(): String? = timelineStatus?.description

    /**
     * Compares every stored field, including private ones and the nullable contract objects, so
     * two events with the same id but different amounts are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineEventModel) return false

        if (id != other.id) return false
        if (transactionId != other.transactionId) return false
        if (paymentGuid != other.paymentGuid) return false
        if (approvalCode != other.approvalCode) return false
        if (title != other.title) return false
        if (categoryId != other.categoryId) return false
        if (timestamp != other.timestamp) return false
        if (type != other.type) return false
        if (operationType != other.operationType) return false
        if (imageName != other.imageName) return false
        if (mcc != other.mcc) return false
        if (additionalImageName != other.additionalImageName) return false
        if (verifications != other.verifications) return false
        if (serviceName != other.serviceName) return false
        if (serviceId != other.serviceId) return false
        if (amount != other.amount) return false
        if (loyalities != other.loyalities) return false
        if (descriptions != other.descriptions) return false
        if (paymentState != other.paymentState) return false
        if (timelineStatus != other.timelineStatus) return false
        if (menuActionsField != other.menuActionsField) return false
        if (contract != other.contract) return false
        if (creditContract != other.creditContract) return false
        if (sender != other.sender) return false
        if (customCategory != other.customCategory) return false

        return true
    }

    /**
     * Hashes the same fields as equals, multiplying by 31 at each step, with null fields
     * contributing 0. Equal events therefore always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (paymentGuid?.hashCode() ?: 0)
        result = 31 * result + (approvalCode?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (operationType?.hashCode() ?: 0)
        result = 31 * result + imageName.hashCode()
        result = 31 * result + (mcc?.hashCode() ?: 0)
        result = 31 * result + (additionalImageName?.hashCode() ?: 0)
        result = 31 * result + (verifications?.hashCode() ?: 0)
        result = 31 * result + (serviceName?.hashCode() ?: 0)
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (loyalities?.hashCode() ?: 0)
        result = 31 * result + (descriptions?.hashCode() ?: 0)
        result = 31 * result + (paymentState?.hashCode() ?: 0)
        result = 31 * result + (timelineStatus?.hashCode() ?: 0)
        result = 31 * result + (menuActionsField?.hashCode() ?: 0)
        result = 31 * result + (contract?.hashCode() ?: 0)
        result = 31 * result + (creditContract?.hashCode() ?: 0)
        result = 31 * result + (sender?.hashCode() ?: 0)
        result = 31 * result + (customCategory?.hashCode() ?: 0)
        return result
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The parcel constructor reads values back by position, so this order must match it exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.transactionId)
        dest.writeString(this.paymentGuid)
        dest.writeString(this.approvalCode)
        dest.writeString(this.title)
        dest.writeString(this.categoryId)
        dest.writeString(this.timestamp)
        dest.writeString(this.type)
        dest.writeString(this.operationType)
        dest.writeString(this.imageName)
        dest.writeString(this.mcc)
        dest.writeString(this.additionalImageName)
        dest.writeParcelable(this.verifications, flags)
        dest.writeString(this.serviceName)
        dest.writeParcelable(this.amount, flags)
        dest.writeTypedList(this.loyalities)
        dest.writeParcelable(this.descriptions, flags)
        // The state is stored as its ordinal, with -1 standing for null. For example, PROCESSING
        // is written as 3.
        dest.writeInt(paymentState?.ordinal ?: -1)
        dest.writeParcelable(this.timelineStatus, flags)
        dest.writeTypedList(this.menuActionsField)
        dest.writeString(this.serviceId)
        dest.writeParcelable(this.sender, flags)
        dest.writeString(this.customCategory)
        // Contracts are written as Gson JSON strings instead of parcelables. A null contract
        // writes a null string, which the reader turns back into null.
        dest.writeString(this.contract?.let { gson.toJson(it) })
        dest.writeString(this.creditContract?.let { gson.toJson(it) })
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. id and title fall back to "" so
     * their lateinit properties are always set.
     */
    protected constructor(input: Parcel) {
        this.id = input.readString() ?: ""
        this.transactionId = input.readString()
        this.paymentGuid = input.readString()
        this.approvalCode = input.readString()
        this.title = input.readString() ?: ""
        this.categoryId = input.readString()
        this.timestamp = input.readString().toString()
        this.type = input.readString()
        this.operationType = input.readString()
        this.imageName = input.readString().toString()
        this.mcc = input.readString()
        this.additionalImageName = input.readString()
        this.verifications = input.readParcelable(Verifications::class.java.classLoader)
        this.serviceName = input.readString()
        // A missing amount becomes MoneyModel(0), matching the JSON constructor's default.
        this.amount = input.readParcelable<MoneyModel>(MoneyModel::class.java.classLoader) ?: MoneyModel(0)
        this.loyalities = input.createTypedArrayList(Loyality.CREATOR)
        this.descriptions = input.readParcelable(TimelineEventDescription::class.java.classLoader)
        // -1 restores null. Any other value indexes into PaymentState.values(), so 1 becomes HOLD.
        input.readInt().also { state ->
            this.paymentState = when(state) {
                -1 -> null
                else -> PaymentState.values()[state]
            }
        }
        this.timelineStatus = input.readParcelable(TimelineEventStatus::class.java.classLoader)
        this.menuActionsField = input.createTypedArrayList(MenuActionsModel.CREATOR)
        this.serviceId = input.readString()
        this.sender = input.readParcelable(TimelineEventSender::class.java.classLoader)
        this.customCategory = input.readString()
        // Rebuilds the contract from the JSON string written by writeToParcel, using the same
        // injected Gson.
        this.contract = input.readString()?.let { gson.fromJson(it, TimelineEventContract::class.java) }
        this.creditContract = input.readString()?.let { gson.fromJson(it, TimelineEventContract::class.java) }
    }
}
