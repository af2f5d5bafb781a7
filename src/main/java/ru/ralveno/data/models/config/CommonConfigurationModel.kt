/*
 * Holds the app's shared configuration as a parcelable data class that is filled from one JSON
 * object. The secondary constructor first delegates to the no-argument primary constructor, so
 * every property starts at its default. It then reads each key through JsonUtils with a fallback
 * and converts nested objects and arrays with Gson or model constructors. List properties are
 * appended to rather than replaced, so they rely on the fresh empty lists made by that first step.
 * Lookups such as findService work on the service list once parsing is done.
 */
package ru.ralveno.data.models.config

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.config.loan.CreditHolidaysMobText
import ru.ralveno.data.models.config.loan.DashboardCollateralStatuses
import ru.ralveno.data.models.config.loan.LoanRepaymentScreen
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class CommonConfigurationModel(
        var isChildBankEnabled: Boolean = false,
        var bindChildVideoUrl: String? = "",
        var isNeedUseNewCert: Boolean = true,
        var mServiceModels: MutableList<ServiceModel> = mutableListOf(),
        var isInvoicesEnabled: Boolean = false,
        var isEbsOpenAccountEnabled: Boolean = false,
        var isDisputableOperationsEnabled: Boolean = false,
        var countAllProducts: Int = COUNT_ALL_PRODUCTS_DEFAULT,
        var serviceItemsChangeInterval: Int = SERVICE_ITEMS_CHANGE_INTERVAL_DEFAULT,
        var contactsConfig: ContactsConfigurationModel = ContactsConfigurationModel(JsonObject()),
        var isMyPensionEnabled: Boolean = false,
        var invoices: InvoicesModel = InvoicesModel(),
        var pushOfferCount: Int = 0,
        var pushOfferEmergencyCount: Int = 0,
        var isPushOfferEmergencyEnabled: Boolean = false,
        var pollAnimationTime: Int = TYPING_DELAY_SEC,
        var creditHolidaysUrl: String? = "",
        var actionLpUrl: String? = "",
        var dashboardBanners: DashboardBanners = DashboardBanners(),
        var findOutTheDebtTexts: FindOutTheDebtTexts = FindOutTheDebtTexts(ArrayList()),
        var traceIdFlags: Int = TRACE_ID_FLAGS,
        var privacyPolicyUrl: String? = "",
        var jsonLogModel: JsonLogModel = JsonLogModel(),
        var timelineButtonMoreEnabled: Boolean = true,
        var isSecureBankEnabled: Boolean? = false,
        var authConfigurationModel: AuthConfigurationModel? = null,
        var personalServices: MutableMap<ConfigPersonalServiceType, ConfigPersonalService> = mutableMapOf(),
        var dboKoUri: String? = "",
        var dboKoPublicUri: String? = "",
        var adapterUrl: String? = "",
        var autocashDepositText: String? = "",
        var autocashDepositUrl: String? = "",
        var textOperDay: MutableList<TextOperDayModel> = mutableListOf(),
        var creditDetailScreen: MutableList<CreditDetailScreen>  = mutableListOf(),
        var loanRepaymentScreen: LoanRepaymentScreen? = null,
        var securitizedContract: SecuritizedContract? = null,
        var buybackContract: BuybackContract? = null,
        var changePaymentDateScreen: ChangePaymentDateScreen? = null,
        var skipPaymentScreen: SkipPaymentScreen? = null,
        var creditHolidaysMobText: CreditHolidaysMobText? = null,
        var dashboardCollateralStatuses: MutableList<DashboardCollateralStatuses> = ArrayList(),
        var autoCashCollateralLostAvailable: Boolean? = false
) : BaseModel() {

    // sourceObject is passed unchanged to every JsonUtils call, each with an explicit fallback.
    // Steps that touch different properties are independent of one another; only the delegation to
    // this() must come first.
    constructor(sourceObject: JsonObject?) : this() {
        isSecureBankEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "secureBank", false)
        isChildBankEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "childBank", false)
        bindChildVideoUrl = JsonUtils.getStringOrDefault(sourceObject, "bindChildVideoUrl", "")
        // The JSON key carries a suffix that the property name lacks, and unlike the other feature
        // flags it falls back to true.
        isNeedUseNewCert = JsonUtils.getBooleanOrDefault(sourceObject, "needUseNewCert_20", true)

        (JsonUtils.getJsonArrayOrDefault(sourceObject, "servicesUrl", JsonArray()) ?: emptyList())
                .forEach { mServiceModels.add(ServiceModel(it.asJsonObject)) }

        isInvoicesEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "invoicesEnabled", false)
        isEbsOpenAccountEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "ebsOpenAccountEnabled", false)
        isDisputableOperationsEnabled =
                JsonUtils.getBooleanOrDefault(sourceObject, "disputableOperationsEnabled", false)

        countAllProducts =
                JsonUtils.getIntOrDefault(sourceObject, "countAllProducts", COUNT_ALL_PRODUCTS_DEFAULT)
        serviceItemsChangeInterval = JsonUtils.getIntOrDefault(
                sourceObject,
                "serviceItemsChangeInterval",
                SERVICE_ITEMS_CHANGE_INTERVAL_DEFAULT
        )

        // A missing "contacts" key yields an empty JsonObject, so a ContactsConfigurationModel is
        // still built rather than left at its default instance.
        contactsConfig = ContactsConfigurationModel(
                JsonUtils.getJsonObjectOrDefault(
                        sourceObject,
                        "contacts",
                        JsonObject()
                )
        )

        isMyPensionEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "pensionEnabled", false)
        invoices = InvoicesModel(JsonUtils.getJsonObjectOrDefault(sourceObject, "invoices", JsonObject()))
        // When "auth" is absent the left side is null and the second let assigns a fresh
        // AuthConfigurationModel, so after this constructor the nullable property is never null.
        JsonUtils.getJsonObjectOrDefault(sourceObject, "auth", null)?.let {
            authConfigurationModel = Gson().fromJson(it, AuthConfigurationModel::class.java)
        } ?: let {
            authConfigurationModel = AuthConfigurationModel()
        }
        // The TypeToken keeps the generic Map type at runtime so Gson can turn the JSON object's
        // keys into ConfigPersonalServiceType values; without the key the map stays empty.
        val mapType = object : TypeToken<Map<ConfigPersonalServiceType, ConfigPersonalService>>() {}.type
        JsonUtils.getJsonObjectOrDefault(sourceObject, "personalServices", null)?.let {
            personalServices = Gson().fromJson(it, mapType)
        }

        // Both push counts fall back to 3 here, while the primary constructor defaults them to 0.
        // A parsed instance and a no-argument instance therefore differ when the keys are absent.
        pushOfferCount = JsonUtils.getIntOrDefault(sourceObject, "pushSubscribeCount", 3)
        pushOfferEmergencyCount = JsonUtils.getIntOrDefault(sourceObject, "pushSubscribeEmergencyCount", 3)
        isPushOfferEmergencyEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "pushSubscribeEmergencyEnabled", false)
        pollAnimationTime = JsonUtils.getIntOrDefault(sourceObject, "pollAnimationTime", TYPING_DELAY_SEC)
        creditHolidaysUrl = JsonUtils.getStringOrDefault(sourceObject, "creditHolidaysUrl", "")
        actionLpUrl = JsonUtils.getStringOrDefault(sourceObject, "actionLpUrl", "")

        // dashboardBanners is replaced only when the array call returns non-null. Every element
        // must be an object with a string "type", because asString is called on it directly.
        JsonUtils.getJsonArrayOrDefault(sourceObject, "topHorizontalBanner", JsonArray())?.let { banners ->
            dashboardBanners = DashboardBanners()

            // Only banners of the simple-auth type are kept
            for (banner in banners) {
                // A banner is kept only when its type string equals the simple-auth type name,
                // e.g. a list of three banners where one matches gives a single
                // DashboardBannerSimpleAuth.
                if (banner.asJsonObject["type"].asString == TopHorizontalBannerType.SHOW_SIMPLE_AUTH_TOP_BANNER.typeName) {
                    (dashboardBanners.banners as ArrayList<Any?>)
                            .add(Gson().fromJson(banner, DashboardBannerSimpleAuth::class.java))
                }
            }
        }

        // Entries are added to the list that this() created, in JSON order.
        JsonUtils.getJsonArrayOrDefault(sourceObject, "creditDetailScreen", JsonArray())?.let { listCreditDetailScreen ->
            for (screen in listCreditDetailScreen) {
                creditDetailScreen.add(Gson().fromJson(screen, CreditDetailScreen::class.java))
            }
        }

        // This and the optional screen and contract objects below stay null when their key is
        // missing, so callers must null-check them.
        JsonUtils.getJsonObjectOrDefault(sourceObject, "loanRepaymentScreen", null)?.let{
            loanRepaymentScreen = Gson().fromJson(it, LoanRepaymentScreen::class.java)
        }

        JsonUtils.getJsonObjectOrDefault(sourceObject, "securitizedContract", null)?.let{
            securitizedContract = Gson().fromJson(it, SecuritizedContract::class.java)
        }

        JsonUtils.getJsonObjectOrDefault(sourceObject, "buybackContract", null)?.let{
            buybackContract = Gson().fromJson(it, BuybackContract::class.java)
        }

        JsonUtils.getJsonObjectOrDefault(sourceObject, "skipPaymentScreen", null)?.let{
            skipPaymentScreen = Gson().fromJson(it, SkipPaymentScreen::class.java)
        }

        JsonUtils.getJsonObjectOrDefault(sourceObject, "creditHolidaysMobText", null)?.let{
            creditHolidaysMobText = Gson().fromJson(it, CreditHolidaysMobText::class.java)
        }

        // The debt texts container is always rebuilt here, even when the array is missing, and
        // then filled with one DebtTextModel per element.
        val dbDebtTexts = JsonUtils.getJsonArrayOrDefault(sourceObject, "findOutTheDebt", JsonArray())
        findOutTheDebtTexts = FindOutTheDebtTexts(ArrayList())
        (dbDebtTexts ?: emptyList()).forEach{
            (findOutTheDebtTexts.findOutTheDebt as ArrayList).add(Gson().fromJson(it, DebtTextModel::class.java))
        }

        // The fallback is 1, which getTraceIdFlagsAsFloat reports as 1.0f.
        traceIdFlags = JsonUtils.getIntOrDefault(sourceObject, "traceIdFlags", TRACE_ID_FLAGS)
        privacyPolicyUrl = JsonUtils.getStringOrDefault(sourceObject, "privacyPolicyUrl", "")

        // The !! asserts that Gson produced an object. A missing "jsonLog" key gives a default
        // JsonLogModel, so the property is always set.
        jsonLogModel = JsonUtils.getJsonObjectOrDefault(sourceObject, "jsonLog", null)?.let {
            Gson().fromJson(it, JsonLogModel::class.java)!!
        } ?: JsonLogModel()

        // Defaults to true, like the primary constructor default, so the feature is on unless the
        // config turns it off.
        timelineButtonMoreEnabled = JsonUtils.getBooleanOrDefault(sourceObject, "timelineButtonMoreEnabled", true)

        autocashDepositText = JsonUtils.getStringOrDefault(sourceObject, "autocashDepositText", "")
        autocashDepositUrl = JsonUtils.getStringOrDefault(sourceObject, "autocashDepositUrl", "")

        dboKoUri = JsonUtils.getStringOrDefault(sourceObject, "dboKoUri", "")
        dboKoPublicUri = JsonUtils.getStringOrDefault(sourceObject, "dboKoPublicUri", "")

        adapterUrl = JsonUtils.getStringOrDefault(sourceObject, "adapterUrl", "")
        // Each array element becomes one TextOperDayModel appended after any entries already in
        // the list.
        val dbOper = JsonUtils.getJsonArrayOrDefault(sourceObject, "textOperDay", JsonArray())
        dbOper?.forEach {
            textOperDay.add(Gson().fromJson(it, TextOperDayModel::class.java))
        }
        // Collateral statuses follow the same append pattern; a missing key leaves the list empty.
        val statusesCollateral = JsonUtils.getJsonArrayOrDefault(sourceObject, "dashboardCollateralStatuses", JsonArray())
        statusesCollateral?.forEach {
            dashboardCollateralStatuses.add(Gson().fromJson(it, DashboardCollateralStatuses::class.java))
        }
        val statusesChangePaymentDate = JsonUtils.getJsonObjectOrDefault(sourceObject, "changePaymentDateScreen", null)
        statusesChangePaymentDate?.let{
            changePaymentDateScreen = Gson().fromJson(it, ChangePaymentDateScreen::class.java)
        }
        // The property type is nullable, but this read always stores a Boolean because the
        // fallback is false.
        autoCashCollateralLostAvailable = JsonUtils.getBooleanOrDefault(sourceObject, "autoCashCollateralLostAvailable", false)
    }

    // Returns the backing mutable list itself typed as List, so later additions to mServiceModels
    // are visible through the returned reference.
    fun getServiceModels(): List<ServiceModel> {
        return mServiceModels
    }

    // Linear scan in insertion order that returns the first match. With duplicate ids the earlier
    // entry wins, and an id that is absent returns null.
    fun findService(id: String): ServiceModel? {
        for (model in mServiceModels) {
            if (id == model.id) {
                return model
            }
        }
        return null
    }

    // Plain widening conversion, e.g. traceIdFlags 3 gives 3.0f.
    fun getTraceIdFlagsAsFloat(): Float {
        return traceIdFlags.toFloat()
    }

    // These constants serve both as primary-constructor defaults and as JSON fallbacks, so
    // changing one keeps the two paths consistent.
    companion object {
        private const val COUNT_ALL_PRODUCTS_DEFAULT = 5
        private const val SERVICE_ITEMS_CHANGE_INTERVAL_DEFAULT = 5000
        private const val TYPING_DELAY_SEC = 2
        private const val TRACE_ID_FLAGS = 1
    }
}
