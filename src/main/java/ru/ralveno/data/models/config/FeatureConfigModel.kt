/*
 * Holds the app's feature configuration, with one property for each JSON key, read from JSON by
 * Gson through the SerializedName annotations and passed between Android components as a
 * Parcelable. Gson matches each property by its annotated key, not its Kotlin name, so a property
 * can be renamed while keys such as cardRepayment, nonTokenizedCards and crossSearchService stay
 * fixed. Most sections are nullable, while partnersOffers, tokenNotification, crossSearchConfig,
 * bannerNotification and settingCodeWord are declared non-null.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so each
 * property type, including the map of MoreScreenFeature to Boolean, must be a type Parcelize can
 * write; adding a property of any other type breaks the build.
 */
@Parcelize
data class FeatureConfigModel(
    @SerializedName("tariffActive")
    val tariffActive: ActiveForOtherTariff?,
    @SerializedName("employeeRate")
    val employeeRate: EmployeeRate?,
    @SerializedName("logger")
    val logger: Logger?,
    @SerializedName("moreScreen")
    val moreScreen: Map<MoreScreenFeature, Boolean>?,
    @SerializedName("qrLogin")
    val qrLogin: QrLogin?,
    @SerializedName("salary")
    val salary: Salary?,
    @SerializedName("underControl")
    val underControl: UnderControl?,
    @SerializedName("cardReserve")
    val cardReserve: CardReserve?,
    @SerializedName("creditLimitZeroing")
    val creditLimitZeroing: CreditLimitZeroing?,
    @SerializedName("honorPackage")
    val honorPackage: HonorPackage?,
    @SerializedName("cardRepayment")
    val cardRepaymnent: CardRepaymnent?,
    @SerializedName("creditAutopayment")
    val creditAutopayment: CreditAutopayment?,
    @SerializedName("tickets")
    val tickets: Tickets?,
    @SerializedName("selfEmployed")
    val selfEmployed: SelfEmployed?,
    @SerializedName("cardProductsInsurance")
    val cardProductsInsurance: CardProductsInsurance?,
    @SerializedName("protectionBySubscription")
    val protectionBySubscription: ProtectionBySubscription?,
    @SerializedName("changePayDate")
    val changePayDate: ChangePayDate?,
    @SerializedName("additionalVirtualCardOrder")
    val additionalVirtualCardOrder: AdditionalVirtualCardOrder?,
    @SerializedName("mfoContracts")
    val mfoContracts: Platform?,
    @SerializedName("partnersOffers")
    val partnersOffers: PartnersOffers,
    @SerializedName("tokenNotification")
    val tokenNotification: TokenNotification,
    @SerializedName("nonTokenizedCards")
    val nonTokenizeCardsSettings: ru.ralveno.data.models.config.NonTokenizeCardsSettings?,
    @SerializedName("multibonus")
    val multibonus: Multibonus?,
    @SerializedName("crossSearchService")
    val crossSearchConfig: CrossSearchConfig,
    @SerializedName("predictivePayments")
    val predictivePayments: PredictivePayments?,
    @SerializedName("bannerNotification")
    val bannerNotification: DashboardBannersCarouselConfigModel,
    @SerializedName("settingCodeWord")
    val settingCodeWord: SettingCodeWordConfigModel,
    @SerializedName("referralservice")
    val referralservice: ReferralServiceConfigModel?,
    @SerializedName("easyReplenish")
    val easyReplenish: EasyReplenish?,
    @SerializedName("naSettings")
    val naSettings: NaSettings?,
) : BaseModel()
