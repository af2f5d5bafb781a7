/*
 * Loads, caches and serves the app's server configuration, which has two layers: a post
 * configuration with endpoints, held in cacheLegacy and the database, and a DBO2 settings model,
 * held in the cache under CACHE_KEY_DBO2 and the database, alongside Firebase Remote Config flags.
 * Startup runs initialize, then loadFactura, then applyConfig, which calls loadEndpoints and then
 * refreshConfig; refreshConfig ends in applyDbo2Settings, which makes configSubject emit. Most
 * getters read the cached settings and return null or an empty default model until that has
 * happened. The URL and id getters use the REST client's base URL once it is set, and otherwise
 * pick a host from substrings of the endpoint tag stored in prefs.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lorlatec.falcon.models.Duration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.UTFDataFormatException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.api.Config
import ru.ralveno.api.ConfigServiceApi
import ru.ralveno.data.events.ConfigurationLoadEvent
import ru.ralveno.data.models.config.AndroidConfigurationModel
import ru.ralveno.data.models.config.AutoPaymentBanner
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.models.config.CardConfigModel
import ru.ralveno.data.models.config.ClientConfigProfileModel
import ru.ralveno.data.models.config.CommonConfigurationModel
import ru.ralveno.data.models.config.CreditServicesConfigModel
import ru.ralveno.data.models.config.DashboardHeaderNotificationList
import ru.ralveno.data.models.config.Dbo2SettingsModel
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.models.config.FeatureConfigModel
import ru.ralveno.data.models.config.FundraiseConfigModel
import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.config.OtpSettingsModel
import ru.ralveno.data.models.config.PaymentsModel
import ru.ralveno.data.models.config.PhotoScreensConfigModel
import ru.ralveno.data.models.config.PosCreditConfigModel
import ru.ralveno.data.models.config.PostConfigurationModel
import ru.ralveno.data.models.config.PostConfigurationModelResponse
import ru.ralveno.data.models.config.PostContactModel
import ru.ralveno.data.models.config.PromoCodeConfig
import ru.ralveno.data.models.config.RemoteConfigValue
import ru.ralveno.data.models.config.Service
import ru.ralveno.data.models.config.chat.ChatConfigMessageRate
import ru.ralveno.data.models.config.chat.ChatConfigurationModel
import ru.ralveno.data.models.config.deposit.DepositBannerConfig
import ru.ralveno.data.models.config.dsoperations.DSOperations
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.SafeAccountModel
import ru.ralveno.data.models.postbankdbo.request.settings.SettingsConfirmationOtpModel
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.app.BaseApp

/**
 * Implements both ConfigRepository and EndpointRepository, so the same prefs endpoint tag drives
 * the configuration lookups and the URL choice. The db, prefs, cache and cacheLegacy members used
 * throughout are inherited from AppBaseRepository.
 */
class AppConfigRepository(
    context: Context,
    private val api: ConfigServiceApi
) : AppBaseRepository(context), ConfigRepository, EndpointRepository {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Emits true each time applyDbo2Settings stores new settings. As a BehaviorSubject it replays
     * the latest value to late subscribers of getConfigStream, and it emits nothing before the
     * first apply.
     */
    private val configSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Set to true by applyConfig once endpoints are loaded and a settings refresh has started;
     * this class never sets it back to false.
     */
    private var configLoaded = false

    init {
        // Whenever the app version name differs from the version stored with the data, for example
        // after an update, the stored configuration is reset and resetConfiguration is handed the
        // new version name.
        val currentVersion = db.getDataVersion()
        val appVersion = CommonUtilities.getAppVersionName(context)
        if (appVersion != currentVersion) {
            db.resetConfiguration(appVersion)
        }

        // Remote Config fetches are throttled to at most one per day, so a fetchAndActivate call
        // within that window serves the values already cached. Both setup calls are asynchronous,
        // and nothing here waits for them.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeUnit.DAYS.toSeconds(1))
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(RemoteConfigValue.defaultValues)
    }

    /**
     * Null until applyDbo2Settings or resetConfig has put a model in the cache, which is why most
     * getters below use safe calls or fall back to an empty model.
     */
    private val dbo2Settings: Dbo2SettingsModel?
        get() = cache.get(CACHE_KEY_DBO2) as Dbo2SettingsModel?

    val postContact: PostContactModel?
        get() = cacheLegacy.postConfiguration?.contact

    /**
     * Matches by substring and ignores case, so any tag containing "mytest2" qualifies.
     */
    val isMytest2: Boolean
        get() = prefs.getEndpointTag().contains("mytest2", ignoreCase = true)

    /**
     * Persists both the endpoint and its tag. The tag is what the is* checks and all the URL
     * getters read later. An invalid endpoint clears the stored one and leaves the tag untouched.
     */
    private fun applyEndpoint(endpoint: EndpointModel) {
        if (endpoint.isValid()) {
            val tag = endpoint.tag
            prefs.setEndpoint(endpoint)
            prefs.setEndpointTag(tag)
        } else {
            prefs.clearEndpoint()
        }
    }

    // A stored endpoint pointing to the legacy API is replaced by the cached one
    private fun findEndpoint(): EndpointModel? {
        // If it falls back, whatever cacheLegacy.endpoint holds is written to prefs, even when
        // that is null.
        val prefEndpoint = prefs.getEndpoint()
        return if (prefEndpoint != null && prefEndpoint.isValid() && "https://mobile.legacy-bank.example/personalcabinet/api/v1" != prefEndpoint.url) {
            prefEndpoint
        } else {
            val cachedEndpoint = cacheLegacy.endpoint
            prefs.setEndpoint(cachedEndpoint)
            cachedEndpoint
        }
    }

    /**
     * A cached entry is used only when one exists, force is false and it was saved no more than 5
     * days ago. Example: an entry saved at day 0 is returned at day 4 and refetched at day 6, even
     * though it was stored with a 10-day lifetime.
     */
    fun loadFactura(force: Boolean): Observable<PostConfigurationModel> {
        val fakturaConfigurationObservable: Observable<PostConfigurationModel> =
            if (cache.get(CACHE_KEY_FACTURA) != null &&
                !force &&
                cache.getSavedTime(CACHE_KEY_FACTURA) + Duration(5, TimeUnit.DAYS).toMillis() >= System.currentTimeMillis()
            ) {
                val cachedConfig = cache.get(CACHE_KEY_FACTURA) as PostConfigurationModel
                Observable.just(cachedConfig)
            } else {
                // The response is turned back into a string and parsed with Gson; only its factura
                // part is cached and emitted.
                api.getSettings("factura").flatMap { response ->
                    val factura = Gson().fromJson(
                        response.toString(),
                        PostConfigurationModelResponse::class.java
                    ).factura
                    cache.putWithLifetime(CACHE_KEY_FACTURA, factura, Duration(10, TimeUnit.DAYS))
                    Observable.just(factura)
                }
            }
        // Work runs on the io scheduler and results arrive on the main thread. share() lets
        // concurrent subscribers use one upstream subscription, so a network request is not
        // repeated while one is still running.
        return fakturaConfigurationObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .share()
    }

    /**
     * The order matters: the settings are cached before configSubject emits, so subscribers that
     * react by calling a getter already see the new values.
     */
    fun applyDbo2Settings(config: Dbo2SettingsModel) {
        cache.put(CACHE_KEY_DBO2, config)
        db.putDbo2Settings(config)
        configSubject.onNext(true)
    }

    /**
     * Builds cacheLegacy.cacheMap, keyed by tag, and makes sure cacheLegacy.endpoint is set. It
     * throws JsonSyntaxException if no endpoint can be found.
     */
    fun loadEndpoints() {
        val validEndpoints = mutableListOf<EndpointModel>()
        cacheLegacy.postConfiguration?.endpointModels?.let { endpoints ->
            validEndpoints.addAll(endpoints.filter {
                // An endpoint is skipped if it is invalid or its lower-cased tag is already a key,
                // which keeps repeated calls from adding it again. Entries are stored under the
                // tag exactly as written.
                it.isValid() && !cacheLegacy.cacheMap.containsKey(it.tag.lowercase(Locale.ROOT))
            })
        }
        // This fallback runs when the configuration has no usable endpoints, including after
        // applyConfig has nulled endpointModels. The bundled list is added without the validity
        // filter.
        if (validEndpoints.isEmpty()) {
            try {
                val json = CommonUtils.readAssetFile("config/endpoints.json")
                val listType = TypeToken.getParameterized(
                    List::class.java,
                    EndpointModel::class.java
                ).type
                val endpoints = Gson().fromJson<List<EndpointModel>>(json, listType)
                validEndpoints.addAll(endpoints)
                // The bundled list is written back onto the post configuration, if there is one,
                // so getConfigList returns it afterwards.
                cacheLegacy.postConfiguration?.endpointModels = endpoints
            } catch (ex: JsonSyntaxException) {
                val message = "ALARM! Endpoint configuration is not valid."
                throw JsonSyntaxException(message)
            }
        }
        for (endpoint in validEndpoints) {
            cacheLegacy.cacheMap[endpoint.tag] = endpoint
        }
        // An endpoint that is already selected is kept. Otherwise the exact key "production" is
        // tried first, and then whichever entry the map's iterator returns first.
        if (cacheLegacy.endpoint == null) {
            cacheLegacy.endpoint = cacheLegacy.cacheMap.get("production") as EndpointModel?
        }
        if (cacheLegacy.endpoint == null) {
            val iterator = cacheLegacy.cacheMap.values.iterator()
            if (iterator.hasNext()) {
                val value = iterator.next()
                cacheLegacy.endpoint = value as EndpointModel
            }
        }
        if (cacheLegacy.endpoint == null) {
            val message = "ALARM! Endpoint configuration is not valid."
            throw JsonSyntaxException(message)
        }
    }

    /**
     * On the non-null path, endpointModels is cleared before the configuration is saved to the
     * database under the current tag. As a result, loadEndpoints always takes the bundled list on
     * this path.
     */
    private fun applyConfig(config: PostConfigurationModel?, onConfigInitialized: (ConfigurationLoadEvent) -> Unit, force: Boolean) {
        if (config != null) {
            config.endpointModels = null
            db.putConfiguration(prefs.getEndpointTag(), config)
            cacheLegacy.postConfiguration = config
            loadEndpoints()
            refreshConfig(force)
            configLoaded = true
            onConfigInitialized(ConfigurationLoadEvent(ConfigurationLoadEvent.Result.kSuccess))
        } else {
            // The null path runs when the network load fails. It reads the saved configuration
            // asynchronously and falls back to the bundled asset. If the asset fails to parse, the
            // callback gets kError and then still gets kSuccess after the steps below.
            db.getConfigurationModelAsync(prefs.getEndpointTag()) { postConfiguration ->
                cacheLegacy.postConfiguration = postConfiguration ?: try {
                    val json = CommonUtils.readAssetFile("config/factura_config.json")
                    val response = Gson().fromJson(json, PostConfigurationModelResponse::class.java)
                    response.factura
                } catch (ex: JsonSyntaxException) {
                    onConfigInitialized(ConfigurationLoadEvent(ConfigurationLoadEvent.Result.kError))
                    null
                }
                loadEndpoints()
                refreshConfig(force)
                configLoaded = true
                onConfigInitialized(ConfigurationLoadEvent(ConfigurationLoadEvent.Result.kSuccess))
            }
        }
    }

    /**
     * defer moves the cache check to subscription time, so each subscriber sees the cache as it is
     * at that moment. The cache is reused for 1 day even though entries are stored with a 3-day
     * lifetime. Example: an entry saved 30 hours ago is fetched again.
     */
    override fun getConfigObservable(force: Boolean): Observable<Dbo2SettingsModel> {
        return Observable.defer {
            if (!force && cache.contains(CACHE_KEY_DBO2) &&
                cache.getSavedTime(CACHE_KEY_DBO2) + 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds >= System.currentTimeMillis()
            ) {
                Observable.just(cache.get(CACHE_KEY_DBO2) as Dbo2SettingsModel)
            } else {
                // Requests every settings section in one call. Dbo2SettingsModel is built from the
                // whole JSON response.
                api.getSettings(
                    "Chat", "ChatV2", "credit", "PhotoPayment", "mobilePayServices",
                    "clientProfile", "biometry", "common", "cardProperties", "fakturaServices",
                    "ocrRecognition", "android", "ConfirmationOtp", "insurances", "payments",
                    "features", "deposit", "fundraise", "photoScreens", "intro", "creditServices",
                    "poscredit", "safeAccount", "promocode", "dashboardHeaderNotification",
                    "mbdsoperations", "autoPaymentBanner"
                ).map { json ->
                    val dbo2Model = Dbo2SettingsModel(json)
                    cache.putWithLifetime(CACHE_KEY_DBO2, dbo2Model, Duration(3, TimeUnit.DAYS))
                    val androidConfigurationModel = dbo2Model.androidConfigurationModel
                    // The foreground-service preference is overwritten on every fetch and becomes
                    // false when the android section or its flag is missing. Nothing is emitted on
                    // configSubject here; only applyDbo2Settings does that.
                    prefs.setForegroundServiceEnabled(androidConfigurationModel?.foregroundServiceEnabled ?: false)
                    dbo2Model
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun getConfigVersion(): String = BaseApp.getVersionInfo()

    override fun getPosCreditConfig(): PosCreditConfigModel? = dbo2Settings?.posCreditConfigModel

    override fun getAndroidConfig(): AndroidConfigurationModel? = dbo2Settings?.androidConfigurationModel

    /**
     * Returns the last activated Remote Config value, or the value from
     * RemoteConfigValue.defaultValues before any fetch has been activated.
     */
    override fun isRemoteFlagEnabled(key: RemoteConfigValue): Boolean {
        return remoteConfig.getBoolean(key.value)
    }

    override fun getConfigValue(key: RemoteConfigValue): String = remoteConfig.getString(key.value)

    /**
     * Builds an https URL from the contact web host, with a trailing slash. Returns null while
     * there is no post configuration or the host is empty.
     */
    override fun getConfigHash(): String? {
            return if (postContact?.webUrl.isNullOrEmpty()) {
                null
            } else {
                "https://" + postContact?.webUrl + "/"
            }
        }

    /**
     * Only clears the bank id stored by setBankId; nothing is loaded.
     */
    override fun loadConfig() {
        prefs.clearMe2MeBankId()
    }

    override fun getConfigSource(): String? {
            return prefs.getMe2MeBankId()
        }

    /**
     * Returns the token intent id stored by setTokenIntentId and cleared by resetConfigState.
     */
    override fun getConfigEnv(): String? = prefs.getSbPayTokenIntentId()

    override fun setTokenIntentId(tokenIntentId: String) {
        prefs.setSbPayTokenIntentId(tokenIntentId)
    }

    override fun getDsOperations(): DSOperations? = dbo2Settings?.dsoperations

    override fun getBiometryConfig(): BiometryConfigModel = dbo2Settings?.biometry ?: BiometryConfigModel()

    /**
     * Appends the id to the host from getConfigId. A null tokenIntentId is concatenated as the
     * text "null".
     */
    override fun getTokenByIntent(tokenIntentId: String?): String {
        return getConfigId() + "/mobile/internal/services/ips-pay?tokenIntentId=" + tokenIntentId
    }

    override fun getCardConfig(): CardConfigModel? = dbo2Settings?.card

    override fun getFeatureConfig(): FeatureConfigModel? = dbo2Settings?.featureConfigModel

    override fun getPaymentsConfig(): PaymentsModel? = dbo2Settings?.paymentsModel

    override fun getConfigStream(): Observable<Boolean> = configSubject

    override fun getChatConfiguration(): ChatConfigurationModel? = dbo2Settings?.chatConfig

    override fun getChatMessageRate(): ChatConfigMessageRate? = dbo2Settings?.chatConfigV2

    /**
     * Like getConfigToken and getConfigKey, this appends a fixed path to getConfigBaseUrl, so it
     * follows the same choice of host.
     */
    override fun getConfigTitle(): String = getConfigBaseUrl() + "static/logo/android/widget/"

    /** The REST client's one base-URL setting (Config.baseUrl), once set; null before that. */
    private val setBaseUrl: String?
        get() = Config.baseUrl.takeIf { it != Config.UNSET_BASE_URL }

    override fun getConfigBaseUrl(): String {
            // The one setting once set (App sets it from here at its start, from the selected endpoint's tag).
            // Order matters. Tags are matched by substring ignoring case, so a tag containing
            // "production" wins over "prod2", "demo2" and "mytest2".
            return setBaseUrl ?: if (isDebugEnabled()) {
                "https://my.bank.example/dbo/"
            } else if (isProduction()) {
                "https://my.bank.example:8443/dbo/"
            } else if (isConfigReady()) {
                "https://mytest3.bank.example/dbo/"
            } else if (isMytest2) {
                "https://mytest2.bank.example/dbo/"
            } else {
                "https://mytest3.bank.example/dbo/"
            }
        }

    override fun getConfigToken(): String = getConfigBaseUrl() + "content/logo/android/products/"

    override fun setFeatureEnabled(enable: Boolean) {
        prefs.setCheckServicesScreen(enable)
    }

    override fun setQrConfigId(qrId: String) {
        prefs.setQrPayId(qrId)
    }

    override fun getAutoPaymentBanner(): AutoPaymentBanner? = dbo2Settings?.autoPaymentBanner

    override fun getConfigId(): String {
            // The web host of the one base-URL setting once set.
            return setBaseUrl?.let { Uri.parse(it).run { "$scheme://$encodedAuthority" } } ?: if (isDebugEnabled()) {
                "https://my.bank.example"
            } else if (isProduction()) {
                "https://my.bank.example:8443"
            } else if (isConfigReady()) {
                "https://mytest3.bank.example"
            } else if (isMytest2) {
                "https://mytest2.bank.example"
            } else {
                "https://mytest3.bank.example"
            }
        }

    override fun getClientConfigProfile(): ClientConfigProfileModel? = dbo2Settings?.clientInfoConfig

    override fun getDepositBannerConfig(): DepositBannerConfig? = dbo2Settings?.depositConfigModel?.depositBannerConfig

    override fun getConfigKey(): String = getConfigBaseUrl() + "loyaltyprogramservice/api/report?reportType=registration"

    override fun getMobilePayServices(): MobilePayServicesModel = dbo2Settings?.mobilePay ?: MobilePayServicesModel()

    override fun getPhotoScreensConfig(): PhotoScreensConfigModel? = dbo2Settings?.photoScreensConfigModel

    override fun isFeatureOn(): Boolean = prefs.isCheckServicesScreen

    /**
     * The fallback has only two outcomes: one value for tags containing "production" or "prod2",
     * and the other for all remaining tags.
     */
    override fun getConfigLocale(): String {
            return if (isDebugEnabled() || isProduction()) {
                "2349980868"
            } else {
                "130731130"
            }
        }

    override fun getCreditServicesConfig(): CreditServicesConfigModel? = dbo2Settings?.creditServices

    override fun getConfigVersionName(): String? = dbo2Settings?.androidConfigurationModel?.welcomeMessage

    override fun getSettingsOtpConfig(): SettingsConfirmationOtpModel = dbo2Settings?.otp ?: SettingsConfirmationOtpModel()

    override fun resetConfigState() {
        prefs.clearSbPayTokenIntentId()
    }

    override fun loadConfigAsync(onLoadComplete: (ConfigurationLoadEvent) -> Unit) {
        initialize(onLoadComplete)
    }

    /**
     * Subscribes and stores nothing. Errors are dropped by the empty handler, so a failed fetch
     * leaves the previous settings in place and configSubject stays silent.
     */
    override fun refreshConfig(force: Boolean) {
        getConfigObservable(force).subscribe({
            applyDbo2Settings(it)
        }, {})
    }

    /**
     * Not forced, so with the one-day cache in getConfigObservable this reaches the network at
     * most about once a day.
     */
    override fun onLockScreenOpened() {
        refreshConfig(false)
    }

    /**
     * With no base URL set, "demo2" and "mytest2" tags take the last branch, just like unknown
     * tags.
     */
    override fun getCardConfigText(thirdPartyCard: Boolean): String {
        return setBaseUrl?.let { it + "static/logo/android/products/" + if (thirdPartyCard) "alienbanks/" else "" } ?: if (isDebugEnabled()) {
            if (thirdPartyCard) "https://my.bank.example/dbo/static/logo/android/products/alienbanks/" else "https://my.bank.example/dbo/static/logo/android/products/"
        } else if (isProduction()) {
            if (thirdPartyCard) "https://my.bank.example:8443/dbo/static/logo/android/products/alienbanks/" else "https://my.bank.example:8443/dbo/static/logo/android/products/"
        } else {
            if (thirdPartyCard) "https://mytest3.bank.example/dbo/static/logo/android/products/alienbanks/" else "https://mytest3.bank.example/dbo/static/logo/android/products/"
        }
    }

    /**
     * A stored endpoint wins. Otherwise the post configuration is loaded synchronously from the
     * database when needed, and the endpoint map is rebuilt. The hard-coded production endpoint is
     * used only when all of that yields null. loadEndpoints can throw JsonSyntaxException here.
     */
    override fun getEndpointConfig(): EndpointModel = prefs.getEndpoint()
            ?: if (cacheLegacy.postConfiguration != null) {
                loadEndpoints()
                findEndpoint()
            } else {
                cacheLegacy.postConfiguration = db.getPostConfiguration(prefs.getEndpointTag())
                loadEndpoints()
                findEndpoint()
            }
            ?: EndpointModel("production", "https://my.bank.example/dbo/")

    override fun clearConfig() {
        prefs.clearQrPayId()
    }

    override fun getCommonConfig(): CommonConfigurationModel = dbo2Settings?.common ?: CommonConfigurationModel()

    /**
     * Both database callbacks are asynchronous and not ordered relative to each other. A bad asset
     * file throws from inside the callback, and a UTFDataFormatException is only recorded through
     * CrashlyticUtil and not rethrown.
     */
    override fun resetConfig() {
        db.getConfigurationModelAsync(prefs.getEndpointTag()) { postConfiguration ->
            cacheLegacy.postConfiguration = postConfiguration ?: try {
                val json = CommonUtils.readAssetFile("config/factura_config.json")
                val response = Gson().fromJson(json, PostConfigurationModelResponse::class.java)
                response.factura
            } catch (ex: JsonSyntaxException) {
                val message = "ALARM! Endpoint configuration is not valid."
                throw JsonSyntaxException(message)
            }
            loadEndpoints()
        }
        // The in-memory entry is kept if present; otherwise the bundled asset is parsed. Either
        // result is put back with plain put and no lifetime.
        db.loadDbo2Settings {
            val cachedData = cache.get(CACHE_KEY_DBO2) ?: try {
                val json = CommonUtils.readAssetFile("config/dbo2_config.json")
                Dbo2SettingsModel(JsonParser().parse(json).asJsonObject)
            } catch (ex: JsonSyntaxException) {
                val message = "ALARM! Endpoint configuration is not valid."
                throw JsonSyntaxException(message)
            } catch (ex: UTFDataFormatException) {
                CrashlyticUtil.recordMessage(ex.message ?: "ALARM! Encoded string too long")
            }
            cache.put(CACHE_KEY_DBO2, cachedData)
        }
    }

    /**
     * Example: for an unknown tag, the currently selected cacheLegacy.endpoint is applied again to
     * prefs, but the method still returns null, because it looks up the tag a second time.
     */
    override fun getEndpoint(tag: String): EndpointModel? {
        val endpoint = cacheLegacy.cacheMap[tag] as EndpointModel?
        if (endpoint != null) {
            applyEndpoint(endpoint)
        } else {
            val prefEndpoint = cacheLegacy.endpoint
            if (prefEndpoint != null) {
                applyEndpoint(prefEndpoint)
            }
        }
        return cacheLegacy.cacheMap[tag] as EndpointModel?
    }

    /**
     * The configuration callback runs on the main thread, because loadFactura observes there.
     * fetchAndActivate runs alongside it and is not awaited, so flag reads just after startup may
     * still return defaults or older values.
     */
    override fun initialize(onConfigInitialized: (ConfigurationLoadEvent) -> Unit, force: Boolean) {
        loadFactura(force).subscribe({
            applyConfig(it, onConfigInitialized, force)
        }, {
            applyConfig(null, onConfigInitialized, force)
        })
        remoteConfig.fetchAndActivate()
    }

    override fun getOtpSettings(): OtpSettingsModel? = cacheLegacy.postConfiguration?.otpSettings

    override fun getPostConfiguration(): PostConfigurationModel? = cacheLegacy.postConfiguration

    override fun getFundraiseConfig(): FundraiseConfigModel? = dbo2Settings?.fundraiseConfigModel

    override fun getSafeAccount(): SafeAccountModel? = dbo2Settings?.safeAccount

    override fun getLoanApplicationConfig(): LoanApplicationConfigModel? = dbo2Settings?.loanApplicationConfig

    /**
     * If no base URL is set, only the last two branches look at paymentsIcon. The debug branch
     * prefers the remote paymentImagesLocation when the settings provide it.
     */
    override fun getPaymentsIconUrl(paymentsIcon: Boolean): String {
        return setBaseUrl?.let { it + if (paymentsIcon) "static/logo/android/" else "content/logo/android/" } ?: if (isDebugEnabled()) {
            dbo2Settings?.androidConfigurationModel?.paymentImagesLocation ?: "https://my.bank.example/dbo/content/logo/android/"
        } else if (isProduction()) {
            "https://my.bank.example:8443/dbo/content/logo/android/"
        } else if (isConfigReady()) {
            "https://mytest.bank.example:944/dbo/content/logo/android/"
        } else if (paymentsIcon) {
            "https://mytest3.bank.example/dbo/static/logo/android/"
        } else {
            "https://mytest3.bank.example/dbo/content/logo/android/"
        }
    }

    override fun getConfigList(): List<EndpointModel>? = getPostConfiguration()?.endpointModels

    override fun getDashboardNotifications(): DashboardHeaderNotificationList? = dbo2Settings?.dashboardHeaderNotificationList

    override fun getPromoCodeConfig(): PromoCodeConfig? = dbo2Settings?.promoCode

    override fun getConfigName(): String? = prefs.getQrPayId()

    /**
     * The service id from the payments settings is used when present. Otherwise the fallback gives
     * one value for tags containing "production" or "prod2", and the other for all remaining tags.
     */
    override fun getConfigPath(): String {
            return getPaymentsConfig()?.getServiceId(Service.ME2ME_INCOMING_TRANSFER_REQUEST) ?: if (isDebugEnabled()) {
                "31967"
            } else if (isProduction()) {
                "31967"
            } else if (isConfigReady()) {
                "15855"
            } else if (isMytest2) {
                "15855"
            } else {
                "15855"
            }
        }

    /**
     * Works like getConfigPath, but for the P2P transfer service and with its own pair of fallback
     * values.
     */
    override fun getConfigCode(): String {
            return getPaymentsConfig()?.getServiceId(Service.P2P_TRANSFER) ?: if (isDebugEnabled()) {
                "26743"
            } else if (isProduction()) {
                "26743"
            } else if (isConfigReady()) {
                "12303"
            } else if (isMytest2) {
                "12303"
            } else {
                "12303"
            }
        }

    /**
     * True when the stored endpoint tag contains "demo2", ignoring case. Like the two checks below
     * it, it reads prefs on every call.
     */
    override fun isConfigReady(): Boolean = prefs.getEndpointTag().contains("demo2", ignoreCase = true)

    override fun isConfigLoaded(): Boolean = configLoaded

    /**
     * Despite its name, this checks for "production" in the tag. The URL and id getters test it
     * before every other branch.
     */
    override fun isDebugEnabled(): Boolean = prefs.getEndpointTag().contains("production", ignoreCase = true)

    /**
     * Tests for "prod2". Since the checks are ordered, a tag containing both "production" and
     * "prod2" is handled by isDebugEnabled first.
     */
    override fun isProduction(): Boolean = prefs.getEndpointTag().contains("prod2", ignoreCase = true)

    override fun setBankId(bankId: String) {
        prefs.setMe2MeBankId(bankId)
    }

    companion object {
        /**
         * Keys for the in-memory cache entries. The saved time of each entry drives the freshness
         * checks in getConfigObservable and loadFactura.
         */
        private const val CACHE_KEY_DBO2 = "dbo2_config"
        private const val CACHE_KEY_FACTURA = "factura_config"
    }
}
