/*
 * Holds the app's settings as a set of optional section models and moves them between three forms:
 * a JSON object, whose keyed sub-objects the JsonObject constructor parses; an Android Parcel,
 * written by writeToParcel and read back by the Parcel constructor through CREATOR; and in-memory
 * comparison via equals and hashCode. Both secondary constructors first call the empty primary
 * constructor, so every section starts null except the four with initializers, and then fill in
 * what the source provides. The Parcel read and write sequences must match each other, and both
 * differ from the declaration order.
 */
package ru.ralveno.data.models.config

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.chat.ChatConfigMessageRate
import ru.ralveno.data.models.config.chat.ChatConfigurationModel
import ru.ralveno.data.models.config.deposit.DepositConfigModel
import ru.ralveno.data.models.config.dsoperations.DSOperations
import ru.ralveno.data.models.config.imagerecognition.RecognitionConfigModel
import ru.ralveno.data.models.config.insurances.InsurancesModel
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel
import ru.ralveno.data.models.postbankdbo.request.settings.SettingsConfirmationOtpModel
import ru.ralveno.utils.data.JsonUtils

/**
 * Every parameter defaults to null. The no-argument call made by both secondary constructors
 * therefore yields an object whose only non-null sections are biometry, common, card and otp.
 */
class Dbo2SettingsModel(
    var chatConfig: ChatConfigurationModel? = null,
    var chatConfigV2: ChatConfigMessageRate? = null,
    var imageRecognitionConfig: RecognitionConfigModel? = null,
    var loanApplicationConfig: LoanApplicationConfigModel? = null,
    var mobilePay: MobilePayServicesModel? = null,
    var fakturaServicesModel: FakturaServicesModel? = null,
    var ocrRecognition: OcrRecognitionModel? = null,
    var androidConfigurationModel: AndroidConfigurationModel? = null,
    var insurancesModel: InsurancesModel? = null,
    var paymentsModel: PaymentsModel? = null,
    var depositConfigModel: DepositConfigModel? = null,
    var featureConfigModel: FeatureConfigModel? = null,
    var clientInfoConfig: ClientConfigProfileModel? = null,
    var introConfigModel: IntroConfigModel? = null,
    var fundraiseConfigModel: FundraiseConfigModel? = null,
    var creditServices: CreditServicesConfigModel? = null,
    var posCreditConfigModel: PosCreditConfigModel? = null,
    var photoScreensConfigModel: PhotoScreensConfigModel? = null,
    var safeAccount: SafeAccountModel? = null,
    var dashboardHeaderNotificationList: DashboardHeaderNotificationList? = null,
    var promoCode: PromoCodeConfig? = null,
    var clientProfileRedesign: ClientProfileRedesign? = null,
    var dsoperations: DSOperations? = null,
    var autoPaymentBanner: AutoPaymentBanner? = null
) : BaseModel() {

    /**
     * These four sections start as default-constructed objects rather than null. A JSON payload
     * missing "biometry", "common", "cardProperties" or "confirmationOtp" still leaves a usable
     * object. The Parcel constructor, by contrast, overwrites them with whatever was written,
     * which may be null.
     */
    var biometry: BiometryConfigModel? = BiometryConfigModel()
    var common: CommonConfigurationModel? = CommonConfigurationModel()
    var card: CardConfigModel? = CardConfigModel()
    var otp: SettingsConfirmationOtpModel? = SettingsConfirmationOtpModel()
    /**
     * Set during the primary constructor, which both secondary constructors run before their
     * bodies, so it is ready when the JSON constructor parses sections with it. It is not
     * parcelled and not compared in equals.
     */
    private val gson = Gson()

    /**
     * Each key is looked up with a null default, and only a found object is parsed, so a missing
     * key leaves the field as the primary constructor set it. Some sections use their own
     * JsonObject constructor and others use Gson reflection. Nothing here catches errors, so a
     * Gson shape mismatch throws out of this constructor. Key and field names differ in places:
     * for example, "credit" fills loanApplicationConfig and "mbdsoperations" fills dsoperations.
     */
    constructor(input: JsonObject?) : this() {
        JsonUtils.getJsonObjectForKeyOrDefault(input, "chat", null)?.let {
            chatConfig = ChatConfigurationModel(it)
        }
        // The anonymous TypeToken subclass captures ChatConfigMessageRate as a reflected Type,
        // which Gson uses to build the object from the "chatV2" subtree.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "chatV2", null)?.let {
            val type = object : TypeToken<ChatConfigMessageRate>() {}.type
            chatConfigV2 = gson.fromJson(it, type)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "photoPayment", null)?.let {
            imageRecognitionConfig = RecognitionConfigModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "credit", null)?.let {
            loanApplicationConfig = LoanApplicationConfigModel(it)
        }
        // The lambda ends in an assignment, so let returns Unit rather than null. The run branch
        // therefore executes only when the lookup itself returned null, and mobilePay is non-null
        // after JSON parsing either way.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "mobilePayServices", null)?.let {
            mobilePay = MobilePayServicesModel(it)
        } ?: run {
            mobilePay = MobilePayServicesModel()
        }
        // Replaces the field-initializer default only when the key exists. Otherwise the
        // BiometryConfigModel() set at declaration stays; common, confirmationOtp and
        // cardProperties below behave the same way.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "biometry", null)?.let {
            biometry = BiometryConfigModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "common", null)?.let {
            common = CommonConfigurationModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "confirmationOtp", null)?.let {
            otp = SettingsConfirmationOtpModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "cardProperties", null)?.let {
            card = CardConfigModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "fakturaServices", null)?.let {
            fakturaServicesModel = FakturaServicesModel(it)
        }
        // As with mobilePay, a missing key yields a default-constructed OcrRecognitionModel
        // instead of leaving the field null.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "ocrRecognition", null)?.let {
            ocrRecognition = OcrRecognitionModel(it)
        } ?: run {
            ocrRecognition = OcrRecognitionModel()
        }
        // Parsed by Gson when present and otherwise replaced by a default
        // AndroidConfigurationModel, so a missing "android" key does not leave this field null.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "android", null)?.let {
            androidConfigurationModel = gson.fromJson(it, AndroidConfigurationModel::class.java)
        } ?: run {
            androidConfigurationModel = AndroidConfigurationModel()
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "insurances", null)?.let {
            insurancesModel = InsurancesModel(it)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "payments", null)?.let {
            // From here on most sections are mapped by Gson reflection onto the target class. The
            // JSON field names must therefore match that class's field names or its Gson
            // annotations.
            paymentsModel = gson.fromJson(it, PaymentsModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "deposit", null)?.let {
            depositConfigModel = gson.fromJson(it, DepositConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "features", null)?.let {
            featureConfigModel = gson.fromJson(it, FeatureConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "clientProfile", null)?.let {
            clientInfoConfig = gson.fromJson(it, ClientConfigProfileModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "intro", null)?.let {
            introConfigModel = gson.fromJson(it, IntroConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "fundraise", null)?.let {
            fundraiseConfigModel = gson.fromJson(it, FundraiseConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "creditServices", null)?.let {
            creditServices = gson.fromJson(it, CreditServicesConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "poscredit", null)?.let {
            posCreditConfigModel = gson.fromJson(it, PosCreditConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "photoScreens", null)?.let {
            photoScreensConfigModel = gson.fromJson(it, PhotoScreensConfigModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "safeAccount", null)?.let {
            safeAccount = gson.fromJson(it, SafeAccountModel::class.java)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "dashboardHeaderNotification", null)?.let {
            val type = object : TypeToken<DashboardHeaderNotificationList>() {}.type
            dashboardHeaderNotificationList = gson.fromJson(it, type)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "clientProfileRedesign", null)?.let {
            val type = object : TypeToken<ClientProfileRedesign>() {}.type
            clientProfileRedesign = gson.fromJson(it, type)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "mbdsoperations", null)?.let {
            val type = object : TypeToken<DSOperations>() {}.type
            dsoperations = gson.fromJson(it, type)
        }
        JsonUtils.getJsonObjectForKeyOrDefault(input, "autoPaymentBanner", null)?.let {
            autoPaymentBanner = gson.fromJson(it, AutoPaymentBanner::class.java)
        }
        // The lowercase key "promocode" fills promoCode. The field is parsed and parcelled but
        // takes no part in equals or hashCode.
        JsonUtils.getJsonObjectForKeyOrDefault(input, "promocode", null)?.let {
            promoCode = gson.fromJson(it, PromoCodeConfig::class.java)
        }
    }

    /**
     * Reads sections in exactly the order writeToParcel writes them. Parcel values carry no field
     * names, so a swap or omission on either side shifts every later read onto the wrong section.
     * Each read resolves the stored class name with the section class's loader. A null written by
     * writeParcelable reads back as null, replacing the primary constructor's defaults for
     * biometry, common, card and otp.
     */
    constructor(input: Parcel) : this() {
        chatConfig = input.readParcelable(ChatConfigurationModel::class.java.classLoader)
        chatConfigV2 = input.readParcelable(ChatConfigMessageRate::class.java.classLoader)
        imageRecognitionConfig = input.readParcelable(RecognitionConfigModel::class.java.classLoader)
        loanApplicationConfig = input.readParcelable(LoanApplicationConfigModel::class.java.classLoader)
        mobilePay = input.readParcelable(MobilePayServicesModel::class.java.classLoader)
        biometry = input.readParcelable(BiometryConfigModel::class.java.classLoader)
        common = input.readParcelable(CommonConfigurationModel::class.java.classLoader)
        card = input.readParcelable(CardConfigModel::class.java.classLoader)
        otp = input.readParcelable(SettingsConfirmationOtpModel::class.java.classLoader)
        fakturaServicesModel = input.readParcelable(FakturaServicesModel::class.java.classLoader)
        ocrRecognition = input.readParcelable(OcrRecognitionModel::class.java.classLoader)
        androidConfigurationModel = input.readParcelable(AndroidConfigurationModel::class.java.classLoader)
        paymentsModel = input.readParcelable(PaymentsModel::class.java.classLoader)
        depositConfigModel = input.readParcelable(DepositConfigModel::class.java.classLoader)
        featureConfigModel = input.readParcelable(FeatureConfigModel::class.java.classLoader)
        insurancesModel = input.readParcelable(InsurancesModel::class.java.classLoader)
        introConfigModel = input.readParcelable(IntroConfigModel::class.java.classLoader)
        creditServices = input.readParcelable(CreditServicesConfigModel::class.java.classLoader)
        posCreditConfigModel = input.readParcelable(PosCreditConfigModel::class.java.classLoader)
        photoScreensConfigModel = input.readParcelable(PhotoScreensConfigModel::class.java.classLoader)
        safeAccount = input.readParcelable(SafeAccountModel::class.java.classLoader)
        dashboardHeaderNotificationList =
            input.readParcelable(DashboardHeaderNotificationList::class.java.classLoader)
        clientProfileRedesign = input.readParcelable(ClientProfileRedesign::class.java.classLoader)
        dsoperations = input.readParcelable(DSOperations::class.java.classLoader)
        autoPaymentBanner = input.readParcelable(AutoPaymentBanner::class.java.classLoader)
        // On API 33 and above the typed overload is used. Below that, the untyped read is
        // safe-cast, so a value of another Parcelable type becomes null instead of throwing.
        promoCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input.readParcelable(PromoCodeConfig::class.java.classLoader, PromoCodeConfig::class.java)
        } else {
            input.readParcelable<Parcelable>(PromoCodeConfig::class.java.classLoader) as? PromoCodeConfig
        }
        // These two come after promoCode in the stream, matching the tail of writeToParcel rather
        // than their declaration position.
        clientInfoConfig = input.readParcelable(ClientConfigProfileModel::class.java.classLoader)
        fundraiseConfigModel = input.readParcelable(FundraiseConfigModel::class.java.classLoader)
    }

    /**
     * Derived on each access from the common section. It yields null when common is null, which
     * can happen after reading a Parcel that stored a null common.
     */
    val authConfigurationModel: AuthConfigurationModel?
        get() = common?.authConfigurationModel

    /**
     * Compares 25 sections one by one and returns false at the first mismatch; chatConfigV2,
     * dsoperations and promoCode are not compared. The compared set is exactly the set hashed in
     * hashCode, which keeps equal objects at equal hash codes. A section added to one method must
     * be added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Dbo2SettingsModel) return false
        if (chatConfig != other.chatConfig) return false
        if (imageRecognitionConfig != other.imageRecognitionConfig) return false
        if (loanApplicationConfig != other.loanApplicationConfig) return false
        if (mobilePay != other.mobilePay) return false
        if (fakturaServicesModel != other.fakturaServicesModel) return false
        if (ocrRecognition != other.ocrRecognition) return false
        if (androidConfigurationModel != other.androidConfigurationModel) return false
        if (insurancesModel != other.insurancesModel) return false
        if (paymentsModel != other.paymentsModel) return false
        if (depositConfigModel != other.depositConfigModel) return false
        if (featureConfigModel != other.featureConfigModel) return false
        if (clientInfoConfig != other.clientInfoConfig) return false
        if (introConfigModel != other.introConfigModel) return false
        if (fundraiseConfigModel != other.fundraiseConfigModel) return false
        if (creditServices != other.creditServices) return false
        if (posCreditConfigModel != other.posCreditConfigModel) return false
        if (photoScreensConfigModel != other.photoScreensConfigModel) return false
        if (safeAccount != other.safeAccount) return false
        if (dashboardHeaderNotificationList != other.dashboardHeaderNotificationList) return false
        if (clientProfileRedesign != other.clientProfileRedesign) return false
        if (biometry != other.biometry) return false
        if (common != other.common) return false
        if (card != other.card) return false
        // The last two checks are folded into one expression: a differing otp gives false, and
        // otherwise the result is whether autoPaymentBanner matches.
        return if (otp != other.otp) false else autoPaymentBanner == other.autoPaymentBanner
    }

    /**
     * Folds the section hashes with the usual multiplier 31, treating a null section as 0. Int
     * arithmetic wraps silently on overflow. For example, if chatConfig hashed to 5 and
     * imageRecognitionConfig to 2, the value after the second step is 5 * 31 + 2 = 157. Term order
     * changes the number but not the consistency with equals.
     */
    override fun hashCode(): Int {
        var result = chatConfig?.hashCode() ?: 0
        result = 31 * result + (imageRecognitionConfig?.hashCode() ?: 0)
        result = 31 * result + (loanApplicationConfig?.hashCode() ?: 0)
        result = 31 * result + (mobilePay?.hashCode() ?: 0)
        result = 31 * result + (fakturaServicesModel?.hashCode() ?: 0)
        result = 31 * result + (ocrRecognition?.hashCode() ?: 0)
        result = 31 * result + (androidConfigurationModel?.hashCode() ?: 0)
        result = 31 * result + (insurancesModel?.hashCode() ?: 0)
        result = 31 * result + (paymentsModel?.hashCode() ?: 0)
        result = 31 * result + (depositConfigModel?.hashCode() ?: 0)
        result = 31 * result + (featureConfigModel?.hashCode() ?: 0)
        result = 31 * result + (clientInfoConfig?.hashCode() ?: 0)
        result = 31 * result + (introConfigModel?.hashCode() ?: 0)
        result = 31 * result + (fundraiseConfigModel?.hashCode() ?: 0)
        result = 31 * result + (creditServices?.hashCode() ?: 0)
        result = 31 * result + (posCreditConfigModel?.hashCode() ?: 0)
        result = 31 * result + (photoScreensConfigModel?.hashCode() ?: 0)
        result = 31 * result + (safeAccount?.hashCode() ?: 0)
        result = 31 * result + (dashboardHeaderNotificationList?.hashCode() ?: 0)
        result = 31 * result + (clientProfileRedesign?.hashCode() ?: 0)
        result = 31 * result + (biometry?.hashCode() ?: 0)
        result = 31 * result + (common?.hashCode() ?: 0)
        result = 31 * result + (card?.hashCode() ?: 0)
        result = 31 * result + (otp?.hashCode() ?: 0)
        result = 31 * result + (autoPaymentBanner?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes 28 sections in a fixed order that the Parcel constructor mirrors. Each
     * writeParcelable records the concrete class name before the section's own data, or a null
     * marker, so null sections come back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(chatConfig, flags)
        dest.writeParcelable(chatConfigV2, flags)
        dest.writeParcelable(imageRecognitionConfig, flags)
        dest.writeParcelable(loanApplicationConfig, flags)
        dest.writeParcelable(mobilePay, flags)
        dest.writeParcelable(biometry, flags)
        dest.writeParcelable(common, flags)
        dest.writeParcelable(card, flags)
        dest.writeParcelable(otp, flags)
        dest.writeParcelable(fakturaServicesModel, flags)
        dest.writeParcelable(ocrRecognition, flags)
        dest.writeParcelable(androidConfigurationModel, flags)
        dest.writeParcelable(paymentsModel, flags)
        dest.writeParcelable(depositConfigModel, flags)
        dest.writeParcelable(featureConfigModel, flags)
        dest.writeParcelable(insurancesModel, flags)
        dest.writeParcelable(introConfigModel, flags)
        dest.writeParcelable(creditServices, flags)
        dest.writeParcelable(posCreditConfigModel, flags)
        dest.writeParcelable(photoScreensConfigModel, flags)
        dest.writeParcelable(safeAccount, flags)
        dest.writeParcelable(dashboardHeaderNotificationList, flags)
        dest.writeParcelable(clientProfileRedesign, flags)
        dest.writeParcelable(dsoperations, flags)
        dest.writeParcelable(autoPaymentBanner, flags)
        dest.writeParcelable(promoCode, flags)
        dest.writeParcelable(clientInfoConfig, flags)
        dest.writeParcelable(fundraiseConfigModel, flags)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Android's Parcelable machinery looks up by name when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<Dbo2SettingsModel> {
        /**
         * Delegates to the Parcel constructor, so it depends on the same read order as
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Dbo2SettingsModel {
            return Dbo2SettingsModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null. Callers use it when
         * unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<Dbo2SettingsModel?> {
            return arrayOfNulls(size)
        }
    }
}
