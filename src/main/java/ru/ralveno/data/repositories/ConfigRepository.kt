/*
 * Declares access to remote configuration. Loading is started by initialize, loadConfig or
 * loadConfigAsync, with callbacks receiving a ConfigurationLoadEvent, and progress can be watched
 * through Observable streams. Once settings are present, typed sections are read through plain
 * getters, most of them nullable. Token, endpoint and environment queries and flag lookups keyed
 * by RemoteConfigValue complete the set.
 */
package ru.ralveno.data.repositories

import io.reactivex.Observable
import ru.ralveno.data.events.ConfigurationLoadEvent

import ru.ralveno.data.models.config.AndroidConfigurationModel
import ru.ralveno.data.models.config.AutoPaymentBanner
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.models.config.CardConfigModel
import ru.ralveno.data.models.config.ClientConfigProfileModel
import ru.ralveno.data.models.config.CommonConfigurationModel
import ru.ralveno.data.models.config.CreditServicesConfigModel
import ru.ralveno.data.models.config.Dbo2SettingsModel
import ru.ralveno.data.models.config.DashboardHeaderNotificationList
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.models.config.FeatureConfigModel
import ru.ralveno.data.models.config.FundraiseConfigModel
import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.config.OtpSettingsModel
import ru.ralveno.data.models.config.PaymentsModel
import ru.ralveno.data.models.config.PhotoScreensConfigModel
import ru.ralveno.data.models.config.PosCreditConfigModel
import ru.ralveno.data.models.config.PostConfigurationModel
import ru.ralveno.data.models.config.PromoCodeConfig
import ru.ralveno.data.models.config.RemoteConfigValue
import ru.ralveno.data.models.config.chat.ChatConfigMessageRate
import ru.ralveno.data.models.config.chat.ChatConfigurationModel
import ru.ralveno.data.models.config.deposit.DepositBannerConfig
import ru.ralveno.data.models.config.dsoperations.DSOperations
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel
import ru.ralveno.data.models.postbankdbo.request.settings.SettingsConfirmationOtpModel

interface ConfigRepository {

    /**
     * force defaults to false, so passing only the callback is valid; the callback takes the load
     * event and returns nothing.
     */
    fun initialize(onConfigInitialized: (ConfigurationLoadEvent) -> Unit, force: Boolean = false)

    fun loadConfig()

    fun loadConfigAsync(onLoadComplete: (ConfigurationLoadEvent) -> Unit)

    fun clearConfig()

    fun resetConfig()

    /**
     * This stream emits Booleans rather than settings; getConfigObservable is the one that carries
     * the Dbo2SettingsModel.
     */
    fun getConfigStream(): Observable<Boolean>

    /**
     * Unlike initialize, force has no default here, so each caller must choose it explicitly.
     */
    fun getConfigObservable(force: Boolean): Observable<Dbo2SettingsModel>

    fun refreshConfig(force: Boolean)

    /** The lock screen was opened: the settings are brought up to date (unforced) behind it. */
    fun onLockScreenOpened()

    fun isConfigLoaded(): Boolean

    fun isConfigReady(): Boolean

    fun resetConfigState()

    /**
     * The list is nullable, so callers must handle the case where no endpoint list is available.
     */
    fun getConfigList(): List<EndpointModel>?

    fun getConfigLocale(): String

    fun getConfigHash(): String?

    fun getConfigToken(): String

    /**
     * The intent id is nullable here, but setTokenIntentId requires a non-null one.
     */
    fun getTokenByIntent(tokenIntentId: String?): String

    fun setTokenIntentId(tokenIntentId: String)

    fun getConfigPath(): String

    fun setQrConfigId(qrId: String)

    fun getConfigSource(): String?

    fun getConfigName(): String?

    fun getConfigCode(): String

    fun getConfigEnv(): String?

    fun getConfigTitle(): String

    fun getConfigKey(): String

    fun getConfigId(): String

    fun getConfigVersion(): String

    fun getConfigVersionName(): String?

    fun isFeatureOn(): Boolean

    /**
     * One of the few non-null section getters, so an implementation must produce a model rather
     * than null.
     */
    fun getCommonConfig(): CommonConfigurationModel

    /**
     * This default body returns whatever getCommonConfig returns, so implementers need to override
     * only getCommonConfig.
     */
    fun getConfig(): CommonConfigurationModel = getCommonConfig()

    fun getAndroidConfig(): AndroidConfigurationModel?

    fun getPostConfiguration(): PostConfigurationModel?

    fun getConfigBaseUrl(): String

    /**
     * getEndpointConfig is non-null, while getEndpoint looks up by tag and may return null, so
     * callers of the latter must handle a missing tag.
     */
    fun getEndpointConfig(): EndpointModel

    fun getEndpoint(tag: String): EndpointModel?

    fun getClientConfigProfile(): ClientConfigProfileModel?

    fun getFeatureConfig(): FeatureConfigModel?

    fun setFeatureEnabled(enable: Boolean)

    /**
     * Section getters from here down are nullable except getMobilePayServices and
     * getBiometryConfig, so callers must handle a missing section.
     */
    fun getChatConfiguration(): ChatConfigurationModel?

    fun getChatMessageRate(): ChatConfigMessageRate?

    fun getCardConfig(): CardConfigModel?

    fun getCardConfigText(thirdPartyCard: Boolean): String?

    fun getOtpSettings(): OtpSettingsModel?

    fun getSettingsOtpConfig(): SettingsConfirmationOtpModel?

    fun getCreditServicesConfig(): CreditServicesConfigModel?

    fun getDepositBannerConfig(): DepositBannerConfig?

    fun getLoanApplicationConfig(): LoanApplicationConfigModel?

    fun getPaymentsConfig(): PaymentsModel?

    fun getPaymentsIconUrl(paymentsIcon: Boolean): String?

    fun getDashboardNotifications(): DashboardHeaderNotificationList?

    fun getDsOperations(): DSOperations?

    fun getPromoCodeConfig(): PromoCodeConfig?

    fun getFundraiseConfig(): FundraiseConfigModel?

    fun getMobilePayServices(): MobilePayServicesModel

    fun getAutoPaymentBanner(): AutoPaymentBanner?

    fun getBiometryConfig(): BiometryConfigModel

    /**
     * isDebugEnabled, isProduction, getConfigBaseUrl and getConfigId match EndpointRepository in
     * name and type, so one class can implement both interfaces with shared bodies.
     */
    fun isDebugEnabled(): Boolean

    fun isProduction(): Boolean

    fun setBankId(bankId: String)

    fun getPhotoScreensConfig(): PhotoScreensConfigModel?

    fun isRemoteFlagEnabled(key: RemoteConfigValue): Boolean

    /**
     * Returns a non-null String for a key; isRemoteFlagEnabled takes the same key type and returns
     * a Boolean instead.
     */
    fun getConfigValue(key: RemoteConfigValue): String

    fun getPosCreditConfig(): PosCreditConfigModel?

    fun getSafeAccount(): SafeAccountModel?
}
