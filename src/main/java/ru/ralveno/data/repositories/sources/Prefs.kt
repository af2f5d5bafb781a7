/*
 * Keeps the app's settings, session flags, widget data, tutorial and banner state and several
 * payment identifiers in one private SharedPreferences file, with typed getters and setters over
 * fixed keys. Most writes go through the private edit extension near the end, which runs a block
 * of editor calls and then applies them; a few setters chain edit()...apply() directly, to the
 * same effect. Structured values such as the widget product map, the collapsed and hidden maps and
 * the endpoint are stored as Gson JSON strings and rebuilt on each read. Toggles and map updates
 * read the whole map, change one entry and write the whole map back. The Date properties load
 * their value once at construction and write through on each set.
 */
package ru.ralveno.data.repositories.sources

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ru.ralveno.data.models.LastActionType
import ru.ralveno.data.models.appwidgets.SelectedWidgetProduct
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.config.EndpointModel
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.models.widgets.WidgetProducts
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Every instance opens the same named file in private mode, and Android hands out one shared
 * SharedPreferences object per name in a process, so separate instances see each other's writes at
 * once.
 */
class Prefs(context: Context) {

    private val prefs = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing key reads as 0, so the property starts at Date(0), the epoch. Setting it stores
     * the millisecond time and keeps the new Date in the field, which later reads return.
     */
    var widgetUpdateDate: Date = Date(prefs.getLong(WIDGET_UPDATE_DATE, 0))
        set(value) {
            field = value
            prefs.edit {
                putLong(WIDGET_UPDATE_DATE, value.time)
            }
        }

    /**
     * The default is passed as 0L so the Long overload of get is chosen. Passing 0 would pick the
     * Int overload, and reading a key stored as a long with getInt throws ClassCastException.
     */
    private var lastPushOfferDate: Date = Date(get(PUSH_OFFER_DATE, 0L))
        set(value) {
            field = value
            prefs.edit {
                putLong(PUSH_OFFER_DATE, value.time)
            }
        }

    /**
     * Follows the same epoch default and write-through rule as lastPushOfferDate. It is set only
     * through setPushOfferEmergencyDate.
     */
    private var lastPushOfferEmergencyDate: Date = Date(get(PUSH_OFFER_EMERGENCY_DATE, 0L))
        set(value) {
            field = value
            prefs.edit {
                putLong(PUSH_OFFER_EMERGENCY_DATE, value.time)
            }
        }

    /**
     * Adds up every number-and-unit pair, where the unit is d, h or m. Other text is skipped, and
     * a string with no pair gives 0. For example, "1d12h30m" gives 86,400,000 + 43,200,000 +
     * 1,800,000 = 131,400,000 ms.
     */
    private fun durationToMillis(durationString: String): Long {
        val regex = Regex("(\\d+)([dhm])")
        val matches = regex.findAll(durationString)

        var totalMillis: Long = 0

        for (match in matches) {
            val (value, unit) = match.destructured
            // toLongOrNull returns null for a digit run too long for a Long, so that pair is
            // skipped instead of throwing.
            val number = value.toLongOrNull() ?: continue

            // TimeUnit.toMillis clamps a count that is too large to Long.MAX_VALUE rather than
            // wrapping to a negative value.
            val millis = when (unit) {
                "d" -> TimeUnit.DAYS.toMillis(number)
                "h" -> TimeUnit.HOURS.toMillis(number)
                "m" -> TimeUnit.MINUTES.toMillis(number)
                else -> continue
            }

            totalMillis += millis
        }

        return totalMillis
    }

    fun setUseChatHeads(show: Boolean) {
        prefs.edit {
            putBoolean(USE_CHAT_HEADS, show)
        }
    }

    /**
     * Reads false until setUseChatHeads has stored a value.
     */
    val isUseChatHeads: Boolean
        get() {
            return prefs.getBoolean(USE_CHAT_HEADS, false)
        }

    fun setQrPayId(qrId: String) {
        prefs.edit {
            putString(QR_PAY_ID, qrId)
        }
    }

    fun clearQrPayId() {
        prefs.edit {
            remove(QR_PAY_ID)
        }
    }

    fun getQrPayId(): String? {
        return prefs.getString(QR_PAY_ID, null)
    }

    /**
     * SharedPreferences treats putString with null the same as removing the key, so passing null
     * clears the id.
     */
    fun setMe2MeBankId(bankId: String?) {
        prefs.edit {
            putString(ME2ME_BANK_ID, bankId)
        }
    }

    fun setSbPayTokenIntentId(tokenIntentId: String) {
        prefs.edit {
            putString(SB_PAY_TOKEN_INTENT_ID, tokenIntentId)
        }
    }

    fun clearSbPayTokenIntentId() {
        prefs.edit {
            remove(SB_PAY_TOKEN_INTENT_ID)
        }
    }

    fun getSbPayTokenIntentId(): String? {
        return prefs.getString(SB_PAY_TOKEN_INTENT_ID, null)
    }

    fun clearMe2MeBankId() {
        prefs.edit {
            remove(ME2ME_BANK_ID)
        }
    }

    /**
     * The default is an empty string, so absent and cleared ids read as "", not null. getQrPayId
     * and getSbPayTokenIntentId return null in that case.
     */
    fun getMe2MeBankId() = prefs.getString(ME2ME_BANK_ID, "")

    var lastPostNotificationCheckDate: Date = Date(get(LAST_CHECK_DATE_POST_NOTIFICATION_PERMISSION, 0L))
        set(value) {
            field = value
            prefs.edit {
                putLong(LAST_CHECK_DATE_POST_NOTIFICATION_PERMISSION, value.time)
            }
        }

    fun setChatHeadsTurnOnDialogShowCount(count: Int) {
        prefs.edit {
            putInt(CHAT_HEADS_TURNON_DIALOG_SHOW_COUNT_23, count)
        }
    }

    fun getChatHeadsTurnOnDialogShowCount(): Int {
        return prefs.getInt(CHAT_HEADS_TURNON_DIALOG_SHOW_COUNT_23, 0)
    }

    fun setChatOpenCount(count: Int) {
        prefs.edit {
            putInt(CHAT_OPEN_COUNT_23, count)
        }
    }

    fun getChatOpenCount(): Int {
        return prefs.getInt(CHAT_OPEN_COUNT_23, 0)
    }

    /**
     * Defaults to true, so location counts as allowed until false is stored.
     */
    fun isUserLocationPermission(): Boolean {
        return prefs.getBoolean(USER_LOCATION_PERMISSION, true)
    }

    fun setUserLocationPermission(flag: Boolean) {
        prefs.edit {
            putBoolean(USER_LOCATION_PERMISSION, flag)
        }
    }

    /**
     * Stores all three values as one comma-joined string, longitude first. For example, (10.5,
     * 20.25, 1000) is stored as "10.5,20.25,1000". getUserLocation returns that raw string.
     */
    fun saveUserLocation(lon: Double, lat: Double, timeStamp: Long) {
        prefs.edit().putString(USER_LOCATION, "$lon,$lat,$timeStamp").apply()
    }

    fun getUserLocation(): String? {
        return prefs.getString(USER_LOCATION, null)
    }

    /**
     * Synchronized on this instance, as getBiometryId is, so a read cannot interleave with a
     * write. A null or blank value deletes the entry. Otherwise the expiry time is appended to the
     * id.
     */
    @Synchronized
    fun saveBiometryId(value: String?, ttlString: String) {
        if (value.isNullOrBlank()) {
            // edit returns Unit, so this return is the same as a plain return after the removal.
            return prefs.edit { remove(BIOMETRY_ID) }
        }
        val ttlMillis = durationToMillis(ttlString)
        // A TTL with no recognised unit parses to 0, so nothing is written and any id stored
        // earlier stays in place.
        if (ttlMillis <= 0) return
        val expiresAt = System.currentTimeMillis() + ttlMillis
        // For example, value "abc", TTL "2h" and a current time of 1,000 give an expiry of
        // 7,201,000 and store "abc" and "7201000" joined by BIOMETRY_DELIMITER.
        val valueAndTTL = "$value$BIOMETRY_DELIMITER$expiresAt"
        return prefs.edit { putString(BIOMETRY_ID, valueAndTTL) }
    }

    @Synchronized
    fun getBiometryId(): String {
        val rawValue = prefs.getString(BIOMETRY_ID, null) ?: return ""

        // An id that itself contains the delimiter splits into more than two parts. It is then
        // treated as malformed and removed.
        val card = rawValue.split(BIOMETRY_DELIMITER)
        if (card.size != 2) {
            prefs.edit { remove(BIOMETRY_ID) }
            return ""
        }

        val value = card[0]
        val ttlExpired = card[1].toLongOrNull()
        // A malformed or expired entry is deleted, so later calls stop at the null check and
        // return "" without parsing.
        if (ttlExpired == null) {
            prefs.edit { remove(BIOMETRY_ID) }
            return ""
        } else if (System.currentTimeMillis() > ttlExpired) {
            prefs.edit { remove(BIOMETRY_ID) }
            return ""
        }

        return value
    }

    fun setDeviceMacAddress(value: String?) {
        prefs.edit().putString(DEVICE_MAC_ADDRESS, value).apply()
    }

    fun getDeviceMacAddress(): String? {
        return prefs.getString(DEVICE_MAC_ADDRESS, null)
    }

    /**
     * Each half falls back on its own, so a stored code with no stored name gives a Region with
     * the default name. The elvis is needed because the String overload of get returns a nullable
     * value.
     */
    var region: Region
        get() {
            val kladr = get(KEY_REGION_KLADR, DEFAULT_REGION) ?: DEFAULT_REGION
            val name = get(KEY_REGION_NAME, DEFAULT_REGION_NAME) ?: DEFAULT_REGION_NAME
            return Region(kladr, name)
        }
        set(value) {
            // Both halves are written in one editor, so they are applied together.
            prefs.edit {
                putString(KEY_REGION_KLADR, value.kladr)
                putString(KEY_REGION_NAME, value.name)
            }
        }

    /**
     * Gson returns null for an empty string, so an unset key gives a new empty map. Malformed JSON
     * is not caught here, so the Gson exception reaches the caller.
     */
    fun getWidgetIdProductMap(): HashMap<Int, SelectedWidgetProduct> {
        val json = get(WIDGET_IDS_PRODUCT_MAP_NEW, "")
        val type = object : TypeToken<HashMap<Int, SelectedWidgetProduct>>() {}.type
        val widgetIdProductMap: HashMap<Int, SelectedWidgetProduct>? = Gson().fromJson(json, type)
        return widgetIdProductMap ?: HashMap()
    }

    /**
     * The key is the prefix plus the widget id; widget 7 uses "widget_7". An unset id reads as 0.
     */
    fun getWidgetProductListId(widgetId: Int) = get("$WIDGET_ID$widgetId", 0)

    /**
     * Returns null when nothing is stored. Unlike getEndpoint, it lets a JSON parse error
     * propagate.
     */
    fun getWidgetListProductsNew(): WidgetProducts? {
        val json = get(WIDGET_DATA, null) ?: return null
        val listType = object : TypeToken<WidgetProducts>() {}.type
        val widgetProductListIdMap: WidgetProducts? = Gson().fromJson(json, listType)

        return widgetProductListIdMap
    }

    fun getWidgetRoomsList(): List<ChatRoomModel>? {
        val json = get(WIDGET_DATA_ROOMS, null) ?: return null
        val listType = object : TypeToken<List<ChatRoomModel>>() {}.type
        val widgetRooms: List<ChatRoomModel>? = Gson().fromJson(json, listType)

        return widgetRooms
    }

    fun setWidgetProducts(widgetProducts: WidgetProducts) {
        prefs.edit { putString(WIDGET_DATA, Gson().toJson(widgetProducts)) }
    }

    fun setWidgetRooms(chatRoomModels: List<ChatRoomModel>) {
        prefs.edit { putString(WIDGET_DATA_ROOMS, Gson().toJson(chatRoomModels)) }
    }

    /**
     * Writes under the same per-widget key that getWidgetProductListId reads and removeWidgets
     * deletes.
     */
    fun setWidgetProductListId(widgetId: Int, productListId: Int) {
        prefs.edit { putInt("$WIDGET_ID$widgetId", productListId) }
    }

    /**
     * Replaces or adds only this widget's entry, keeping the others, then stores the whole map
     * again as JSON.
     */
    fun setWidgetProduct(widgetId: Int, product: SelectedWidgetProduct) {
        val map = getWidgetIdProductMap()

        map[widgetId] = product

        prefs.edit {
            putString(WIDGET_IDS_PRODUCT_MAP_NEW, Gson().toJson(map))
        }
    }

    fun getWidgetCookie() = get(WIDGET_COOKIE, null)

    fun setWidgetCookie(cookie: String?) {
        prefs.edit { putString(WIDGET_COOKIE, cookie) }
    }

    /**
     * Each contract gets its own key, for example "card_banner_" followed by the contract id. Once
     * set, the flag stays true because no method here clears it.
     */
    fun markCardBannerShown(contractId: String) {
        prefs.edit { putBoolean("$CARD_BANNER_SHOWN$contractId", true) }
    }

    fun isCardBannerShown(contractId: String) =
        prefs.getBoolean("$CARD_BANNER_SHOWN$contractId", false)

    fun setCheckServicesScreen(enable: Boolean) {
        prefs.edit { putBoolean(CHECK_SERVICES_SCREEN, enable) }
    }

    /**
     * The map is read again on every pass. apply() updates the in-memory preferences at once, so
     * each pass sees the earlier removals. For ids [3, 5], the first pass writes the map without 3
     * and the second reads that and writes it without 5.
     */
    fun removeWidgets(widgetIds: IntArray) {
        for (widgetId in widgetIds) {
            val map = getWidgetIdProductMap()

            prefs.edit {
                putString(
                    WIDGET_IDS_PRODUCT_MAP_NEW,
                    Gson().toJson(map.filter { it.key != widgetId }),
                )
                remove("$WIDGET_ID$widgetId")
                // Removing the shared update date deletes the stored value only. The
                // widgetUpdateDate field keeps its loaded value.
                remove(WIDGET_UPDATE_DATE)
            }
        }
    }

    /**
     * Stops at the first missing key. With no keys passed it returns true.
     */
    fun hasAllKeys(vararg keys: String): Boolean {
        for (key in keys) {
            if (!prefs.contains(key)) {
                return false
            }
        }
        return true
    }

    /**
     * All removals go into one editor, so they are applied together in a single write.
     */
    fun clearSessionData() {
        prefs.edit {
            remove(KEY_REGION_NAME)
            remove(KEY_REGION_KLADR)
            remove(LAST_ACTION)
            remove(WIDGET_COOKIE)
            remove(WIDGET_DATA)
            remove(FOREGROUND_SERVICE_ENABLED)
            remove(FIRST_LAUNCH)
            remove(HEADER_NOTIFICATION_REMOVE_TIME_KEY)
            remove(BIOMETRY_ID)
        }
    }

    /**
     * Each key gets its own editor and its own apply, one after another.
     */
    fun removeKeys(vararg keys: String) {
        for (key in keys) {
            prefs.edit { remove(key) }
        }
    }

    /**
     * Reads true until false has been stored.
     */
    var isConfirmationOtp
        get() = prefs.getBoolean(CONFIRMATION_OTP, true)
        set(confirmationOtp) {
            prefs.edit { putBoolean(CONFIRMATION_OTP, confirmationOtp) }
        }

    /** Used by AppUserRepository: the session's flags and tokens, kept like the ones above. */
    var isNeedPinCheck
        get() = prefs.getBoolean(NEED_PIN_CHECK, false)
        set(value) { prefs.edit { putBoolean(NEED_PIN_CHECK, value) } }

    var isLoggedIn
        get() = prefs.getBoolean(LOGGED_IN, false)
        set(value) { prefs.edit { putBoolean(LOGGED_IN, value) } }

    /**
     * An absent token reads as an empty string through orEmpty, so the type stays non-null.
     */
    var sessionToken: String
        get() = prefs.getString(SESSION_TOKEN, null).orEmpty()
        set(value) { prefs.edit { putString(SESSION_TOKEN, value) } }

    var deviceId: String
        get() = prefs.getString(DEVICE_ID, null).orEmpty()
        set(value) { prefs.edit { putString(DEVICE_ID, value) } }

    /** The widget session that AppUserRepository.awaitWidgetRefresh saves (the widgets' and chat's refresh token). */
    var refreshToken: String?
        get() = getWidgetCookie()
        set(value) = setWidgetCookie(value)

    /**
     * Defaults to true and is written only through setCheckServicesScreen.
     */
    val isCheckServicesScreen
        get() = prefs.getBoolean(CHECK_SERVICES_SCREEN, true)

    var isReferrerChecked
        get() = prefs.getBoolean(IS_REFERRER_CHECKED, false)
        set(isReferrerChecked) {
            prefs.edit { putBoolean(IS_REFERRER_CHECKED, isReferrerChecked) }
        }

    /**
     * The key is LAST_ACTION with the string form of type appended, so each action type keeps its
     * own timestamp.
     */
    fun setLastAction(type: LastActionType, time: Long) {
        prefs.edit { putLong(LAST_ACTION + type, time) }
    }

    /**
     * -1 marks an unset time, so a missing key gives null. A stored time of exactly -1 also reads
     * as null.
     */
    fun getHeaderNotificationRemoveTime(type: DashboardHeaderNotificationType): Long? {
        val timeLong = prefs.getLong(HEADER_NOTIFICATION_REMOVE_TIME_KEY, -1L)
        return if (timeLong == -1L) null else timeLong
    }

    fun setHeaderNotificationRemoveTime(type: DashboardHeaderNotificationType, time: Long) {
        prefs.edit { putLong(HEADER_NOTIFICATION_REMOVE_TIME_KEY, time) }
    }

    fun setPushOfferDate(value: Date) {
        lastPushOfferDate = value
    }

    fun getPushOfferCount() = get(PUSH_OFFER_COUNT, 0)
    fun setPushOfferCount(value: Int) {
        prefs.edit { putInt(PUSH_OFFER_COUNT, value) }
    }

    fun setPushOfferEmergencyDate(value: Date) {
        lastPushOfferEmergencyDate = value
    }

    fun getPushOfferEmergencyCount() = get(PUSH_OFFER_EMERGENCY_COUNT, 0)
    fun setPushOfferEmergencyCount(value: Int) {
        prefs.edit { putInt(PUSH_OFFER_EMERGENCY_COUNT, value) }
    }

    fun getCountCheckInMonthPostNotificationPermission(): Int {
        return prefs.getInt(COUNT_CHECK_IN_MONTH_POST_NOTIFICATION_PERMISSION, 0)
    }

    fun setCountCheckInMonthPostNotificationPermission(value: Int) {
        prefs.edit { putInt(COUNT_CHECK_IN_MONTH_POST_NOTIFICATION_PERMISSION, value) }
    }

    fun setTutorialState(tutorialId: String, isNeed: Boolean) {
        prefs.edit { putBoolean("$TUTORIAL_STATE$tutorialId", isNeed) }
    }

    fun isTutorialState(tutorialId: String) = prefs.getBoolean("$TUTORIAL_STATE$tutorialId", true)

    /**
     * An empty or unset value gives a new empty map, the same as getWidgetIdProductMap. The map
     * returned is a fresh copy, so changing it has no effect on storage until it is written back.
     */
    fun getMapCollapsed(): HashMap<String, Boolean> {
        val json = get(MAP_COLLAPSED, "")

        val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
        return Gson().fromJson(json, type) ?: return HashMap()
    }

    fun toggleCollapsedContract(contractId: String) {
        val map = getMapCollapsed()
        val isOpened = map[contractId]
        // A contract with no entry becomes true on its first toggle.
        map[contractId] = if (isOpened != null) !isOpened else true
        prefs.edit { putString(MAP_COLLAPSED, Gson().toJson(map)) }
    }

    /**
     * The keys are rebuilt by Gson from their JSON form as HeaderType values, with the same
     * empty-map rule as getMapCollapsed.
     */
    fun getMapCollapsedType(): HashMap<HeaderType, Boolean> {
        val json = get(MAP_COLLAPSED_TYPE, "")

        val type = object : TypeToken<HashMap<HeaderType, Boolean>>() {}.type
        return Gson().fromJson(json, type) ?: return HashMap()
    }

    fun toggleCollapsedType(type: HeaderType) {
        val map = getMapCollapsedType()
        val isOpened = map[type]
        // A type with no entry reads as not collapsed (AppContractsRepository.hasHeader), so its
        // first toggle stores true.
        map[type] = if (isOpened != null) !isOpened else true
        prefs.edit { putString(MAP_COLLAPSED_TYPE, Gson().toJson(map)) }
    }

    /**
     * Each read parses the stored JSON again, so every access returns a new map.
     */
    val mapHiddenBalance: HashMap<String, Boolean>
        get() {
            val json = get(MAP_HIDDEN, "")

            val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
            return Gson().fromJson(json, type) ?: return HashMap()
        }

    /**
     * An id with no entry becomes true, then flips on each later call: absent, true, false, true.
     */
    fun toggleHiddenBalance(id: String) {
        val map = mapHiddenBalance
        val isHide = map[id]
        map[id] = if (isHide != null) !isHide else true

        prefs.edit { putString(MAP_HIDDEN, Gson().toJson(map)) }
    }

    fun setForegroundServiceEnabled(isForegroundServiceEnabled: Boolean) {
        prefs.edit { putBoolean(FOREGROUND_SERVICE_ENABLED, isForegroundServiceEnabled) }
    }

    fun setIsShowTutorialDashboard(show: Boolean) {
        prefs.edit { putBoolean(SHOW_TUTORIAL_DASHBOARD, show) }
    }

    /**
     * The three tutorial flags default to true until their setters store false.
     */
    val isShowTutorialDashboard: Boolean
        get() = prefs.getBoolean(SHOW_TUTORIAL_DASHBOARD, true)

    fun setIsShowTutorialTimeline(show: Boolean) {
        prefs.edit { putBoolean(SHOW_TUTORIAL_TIMELINE, show) }
    }

    fun setIsShowTutorialDetailed(show: Boolean) {
        prefs.edit { putBoolean(SHOW_TUTORIAL_DETAILED, show) }
    }

    val isShowTutorialTimeline: Boolean
        get() = prefs.getBoolean(SHOW_TUTORIAL_TIMELINE, true)

    val isShowTutorialDetailed: Boolean
        get() = prefs.getBoolean(SHOW_TUTORIAL_DETAILED, true)

    /**
     * The key is "pfm_" with the banner type appended, so each banner type is tracked separately.
     */
    fun savePfmBannerClosed(bannerType: String, isClosed: Boolean) {
        prefs.edit { putBoolean(PFM_BANNER_CLOSED + bannerType, isClosed) }
    }

    fun isPfmBannerClosed(bannerType: String) = prefs.getBoolean(PFM_BANNER_CLOSED + bannerType, false)

    fun getUserImagePath() = get(USER_IMAGE_PATH, null)

    fun clearEndpoint() {
        prefs.edit {
            remove(ENDPOINT_TAG_SELECTED)
            remove(ENDPOINT_SELECTED)
        }
    }

    fun setEndpointTag(value: String) {
        prefs.edit { putString(ENDPOINT_TAG_SELECTED, value) }
    }

    /**
     * With no stored tag, the production tag is returned.
     */
    fun getEndpointTag(): String {
        return prefs.getString(ENDPOINT_TAG_SELECTED, null) ?: ENDPOINT_TAG_PROD
    }

    /**
     * A null or invalid endpoint clears both the tag and the JSON together. A valid one writes
     * both in one editor, so the tag and the stored model stay paired.
     */
    fun setEndpoint(value: EndpointModel?) {

        if (value == null || !value.isValid()) {
            prefs
                .edit {
                    remove(ENDPOINT_TAG_SELECTED)
                    remove(ENDPOINT_SELECTED)
                }
        } else {
            prefs
                .edit()
                .putString(ENDPOINT_TAG_SELECTED, value.tag)
                .putString(ENDPOINT_SELECTED, Gson().toJson(value))
                .apply()
        }
    }

    /**
     * getString gives null for an unset key, and Gson returns null for null input. Malformed JSON
     * is caught and also gives null.
     */
    fun getEndpoint(): EndpointModel? {
        val json = prefs.getString(ENDPOINT_SELECTED, null)
        return try {
            Gson().fromJson(json, EndpointModel::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * The three get overloads are chosen by the type of the default. An Int, Long or String?
     * default decides whether getInt, getLong or getString is called.
     */
    private operator fun get(key: String, default: Int): Int {
        return prefs.getInt(key, default)
    }

    private operator fun get(key: String, default: Long): Long {
        return prefs.getLong(key, default)
    }

    private operator fun get(key: String, default: String?): String? {
        return prefs.getString(key, default)
    }

    /**
     * Runs the block on one editor, then saves it: commit() writes synchronously and returns a
     * result, while apply() updates memory at once and writes to disk in the background. Every
     * call in this class uses the default, so every write goes through apply.
     */
    private inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        action(editor)
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    /**
     * These strings are the keys already stored on devices. Changing one leaves the old value
     * stored under the old key, so it is no longer read.
     */
    companion object {
        private const val APP_PREFERENCES = "ru.lantero.Prometheus.AppPreferences"

        /**
         * WIDGET_ID is only a prefix; per-widget keys add the numeric widget id after it.
         */
        private const val WIDGET_ID = "widget_"
        private const val WIDGET_COOKIE = "widget_cookie"
        private const val WIDGET_DATA = "widget_data"
        private const val WIDGET_DATA_ROOMS = "widget_rooms_data"
        private const val WIDGET_IDS_PRODUCT_MAP_NEW = "widget_ids_product_map_new"

        private const val WIDGET_UPDATE_DATE = "widget_update_date"

        private const val CONFIRMATION_OTP = "confirmation_otp"
        private const val LAST_ACTION = "last_action"

        private const val PUSH_OFFER_DATE = "push_offer_date"
        private const val PUSH_OFFER_COUNT = "push_offer_count"

        private const val PUSH_OFFER_EMERGENCY_DATE = "push_offer_emergency_date"
        private const val PUSH_OFFER_EMERGENCY_COUNT = "push_offer_emergency_count"

        private const val LAST_CHECK_DATE_POST_NOTIFICATION_PERMISSION = "date_last_check_post_notification_permission"
        private const val COUNT_CHECK_IN_MONTH_POST_NOTIFICATION_PERMISSION = "count_check_in_month_post_notification_permission"
        private const val CHECK_SERVICES_SCREEN = "check_services_screen"
        private const val FOREGROUND_SERVICE_ENABLED = "foreground_service_enabled"

        /**
         * TUTORIAL_STATE, CARD_BANNER_SHOWN and PFM_BANNER_CLOSED are prefixes with an id or type
         * appended at each call.
         */
        private const val TUTORIAL_STATE = "tutorialState_"

        private const val CHAT_OPEN_COUNT_23 = "chatOpenCount23"
        private const val CHAT_HEADS_TURNON_DIALOG_SHOW_COUNT_23 = "chatHeadsTurnOnDialogShowCount23"

        private const val KEY_REGION_KLADR = "region_kladr"
        private const val KEY_REGION_NAME = "region_name"
        private const val DEFAULT_REGION = "77"
        private const val DEFAULT_REGION_NAME = "г. Москва"

        private const val HEADER_NOTIFICATION_REMOVE_TIME_KEY = "header_notification_remove_time_key"

        private const val CARD_BANNER_SHOWN = "card_banner_"

        private const val IS_REFERRER_CHECKED = "is_referrer_checked"
        private const val FIRST_LAUNCH = "first_launch"

        private const val MAP_COLLAPSED = "map_collapsed"
        private const val MAP_COLLAPSED_TYPE = "map_collapsed_type"
        private const val MAP_HIDDEN = "map_hidden"

        private const val SHOW_TUTORIAL_DASHBOARD = "show_tutorial_dashboard"
        private const val SHOW_TUTORIAL_DETAILED = "show_tutorial_detailed"
        private const val SHOW_TUTORIAL_TIMELINE = "show_tutorial_timeline"

        private const val PFM_BANNER_CLOSED = "pfm_"

        private const val USER_IMAGE_PATH = "USER_IMAGE_PATH"

        // Settings endpoints
        private const val ENDPOINT_TAG_SELECTED = "endpoint_tag_selected"
        private const val ENDPOINT_SELECTED = "endpoint_selected"
        private const val ENDPOINT_TAG_PROD = "production"

        // ID для перевода ME2ME
        private const val ME2ME_BANK_ID = "me2me_bank_id"
        private const val SB_PAY_TOKEN_INTENT_ID = "sb_pay_token_intent_id"
        private const val QR_PAY_ID = "qr_pay_id"
        private const val BIOMETRY_ID = "biometry_id"
        /**
         * The delimiter sits between the biometry id and its expiry time. getBiometryId splits on
         * this exact sequence.
         */
        private const val BIOMETRY_DELIMITER = ".|."

        private const val DEVICE_MAC_ADDRESS = "device_mac_address"

        private const val USER_LOCATION_PERMISSION = "user_location_permission"
        private const val USER_LOCATION = "user_location"
        private const val USE_CHAT_HEADS = "use_chat_heads"
        private const val NEED_PIN_CHECK = "need_pin_check"
        private const val LOGGED_IN = "logged_in"
        private const val SESSION_TOKEN = "session_token"
        private const val DEVICE_ID = "device_id"
    }
}
