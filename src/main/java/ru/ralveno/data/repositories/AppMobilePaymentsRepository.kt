/*
 * Tracks which of three phone wallets (Samsung Pay, Google's TapAndPay and Mir Pay) can be used on
 * the device and which bank cards each holds, and passes card enrollment, token and unbind
 * requests to those wallets and to the backend. initStatusFlow zips the three status loads and
 * stores the results in the shared payInfo. After a 100 ms delay it clears the loading flags,
 * emits true on statusSubject and swaps in a fresh subject. Getters such as getPaymentToken,
 * unbindCard, getCardPayStatus and mapPayStatus read ids and statuses from payInfo, so they see
 * nulls or NONE until a load has stored them. TapAndPay enrollment takes two calls: addCardToPay
 * opens a subject and starts pushTokenize, and onPayResult, fed from the activity result, emits on
 * that subject and completes it.
 */
package ru.ralveno.data.repositories

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.util.Log

import com.ekassir.mirpaysdk.client.IMirConnection
import com.ekassir.mirpaysdk.client.MirApp
import com.ekassir.mirpaysdk.client.MirConnectionException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.gson.Gson
import com.samsung.android.sdk.samsungpay.v2.card.Card

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.lantero.Prometheus.util.util.ThreadUtils
import ru.ralveno.data.models.config.MobilePayServicesModel
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.card.PayStatusType
import ru.ralveno.data.models.pays.SamsungPayState
import ru.ralveno.data.models.postbankdbo.model.mobilepays.PayStatusResponse
import ru.ralveno.data.models.postbankdbo.model.token.TokenModel
import ru.ralveno.mobilepay.data.api.MobilePayApiService
import ru.ralveno.mobilepay.google.GpayHelper
import ru.ralveno.mobilepay.google.model.GooglePayStatus
import ru.ralveno.mobilepay.mir.MpayHelper
import ru.ralveno.mobilepay.mir.model.MirPayStatus
import ru.ralveno.mobilepay.samsung.SpayHelper
import ru.ralveno.mobilepay.samsung.model.AllCardsStatus
import ru.ralveno.mobilepay.samsung.model.SamsungPayStatus
import ru.ralveno.mobilepay.samsung.model.SamsungWalletInfo
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.text.AdvancedTxtUtils

class AppMobilePaymentsRepository(
    private val context: Context,
    private val mobilePayApiService: MobilePayApiService,
    private val userRepository: UserRepository
) : AppBaseRepository(context),
    MobilePaymentsRepository {

    /**
     * Created once from the context and shared by the status load in initStatusFlow and by
     * pushTokenize in addCardToPay.
     */
    private val tapAndPayClient = TapAndPay.getClient(context)

    companion object {
        private val TAG = AppMobilePaymentsRepository::class.java.simpleName

        // Mutable snapshot of the last loaded status of each wallet, with one loading flag per
        // wallet and the time the current load started; isStatusFresh measures its age from that
        // start time.
        class MobilePayInfo {
            /**
             * Set when a load starts, not when it ends, so a slow load still counts toward the
             * five-minute freshness window; 0 after reset, which always reads as stale.
             */
            var timestamp: Long = 0L
            var samsungStatus: SamsungPayStatus? = null
            var androidStatus: GooglePayStatus? = null
            var mirStatus: MirPayStatus? = null
            var loadingStatusSamsung: Boolean = false
            var loadingStatusAndroid: Boolean = false
            var loadingStatusMir: Boolean = false

            /**
             * A new load starts only while this is false. The flags are cleared in the delayed
             * success and error callbacks, by reset, or by replacing the instance.
             */
            val isLoading: Boolean
                get() = loadingStatusSamsung || loadingStatusAndroid || loadingStatusMir

            /**
             * initStatusFlow calls this before a full reload; initPay calls only resetMirPay, so
             * the Samsung and Google statuses survive a Mir-only reload.
             */
            fun reset() {
                timestamp = 0L
                samsungStatus = null
                androidStatus = null
                loadingStatusSamsung = false
                loadingStatusAndroid = false
                resetMirPay()
            }

            fun resetMirPay() {
                mirStatus = null
                loadingStatusMir = false
            }

            /**
             * Narrows a requested wallet combination to the wallets that actually loaded as
             * usable. Samsung counts as usable when its status is non-null and its state is
             * neither SPAY_NOT_SUPPORTED nor SPAY_FAIL, so SPAY_NOT_READY still counts. Google and
             * Mir count only when isActive is true, and a null status counts as unusable. Example:
             * GOOGLE_MIR_PAY with Google inactive and Mir active gives MIR_PAY.
             */
            fun transformStatus(statusForTransform: MobilePayServicesModel.Status): MobilePayServicesModel.Status =
                when (statusForTransform) {
                    MobilePayServicesModel.Status.NONE -> MobilePayServicesModel.Status.NONE
                    MobilePayServicesModel.Status.SAMSUNG_PAY -> {
                        val isSamsungAccessible = samsungStatus != null
                        // True for every state except SPAY_NOT_SUPPORTED, and also when
                        // samsungStatus is null; the non-null check on the line above covers that
                        // case. The next line works the same way for SPAY_FAIL.
                        val isSamsungNotSupported = samsungStatus?.status != SamsungPayState.SPAY_NOT_SUPPORTED
                        val isSamsungFailed = samsungStatus?.status != SamsungPayState.SPAY_FAIL
                        if (isSamsungAccessible && isSamsungNotSupported && isSamsungFailed)
                            MobilePayServicesModel.Status.SAMSUNG_PAY
                        else
                            MobilePayServicesModel.Status.NONE
                    }
                    MobilePayServicesModel.Status.GOOGLE_PAY ->
                        if (androidStatus?.isActive == true)
                            MobilePayServicesModel.Status.GOOGLE_PAY
                        else
                            MobilePayServicesModel.Status.NONE
                    MobilePayServicesModel.Status.MIR_PAY ->
                        if (mirStatus?.isActive == true)
                            MobilePayServicesModel.Status.MIR_PAY
                        else
                            MobilePayServicesModel.Status.NONE
                    MobilePayServicesModel.Status.SAMSUNG_MIR_PAY -> {
                        val isSamsungAccessible = samsungStatus != null
                        val isSamsungNotSupported = samsungStatus?.status != SamsungPayState.SPAY_NOT_SUPPORTED
                        val isSamsungFailed = samsungStatus?.status != SamsungPayState.SPAY_FAIL

                        val isSamsungAvailable = isSamsungAccessible && isSamsungNotSupported && isSamsungFailed
                        val isMirPayAvailable = mirStatus?.isActive ?: false
                        // Both usable gives the combined value, Samsung alone gives SAMSUNG_PAY,
                        // neither gives NONE, and the remaining case, Mir alone, gives MIR_PAY.
                        when {
                            isSamsungAvailable && isMirPayAvailable -> MobilePayServicesModel.Status.SAMSUNG_MIR_PAY
                            isSamsungAvailable -> MobilePayServicesModel.Status.SAMSUNG_PAY
                            !isMirPayAvailable -> MobilePayServicesModel.Status.NONE
                            else -> MobilePayServicesModel.Status.MIR_PAY
                        }
                    }
                    MobilePayServicesModel.Status.GOOGLE_MIR_PAY -> {
                        val isGoogleAvailable = androidStatus?.isActive ?: false
                        val isMirPayAvailable = mirStatus?.isActive ?: false
                        when {
                            isGoogleAvailable && isMirPayAvailable -> MobilePayServicesModel.Status.GOOGLE_MIR_PAY
                            isGoogleAvailable -> MobilePayServicesModel.Status.GOOGLE_PAY
                            !isMirPayAvailable -> MobilePayServicesModel.Status.NONE
                            else -> MobilePayServicesModel.Status.MIR_PAY
                        }
                    }
                    MobilePayServicesModel.Status.SAMSUNG_GOOGLE_PAY -> {
                        val isSamsungAccessible = samsungStatus != null
                        val isSamsungNotSupported = samsungStatus?.status != SamsungPayState.SPAY_NOT_SUPPORTED
                        val isSamsungFailed = samsungStatus?.status != SamsungPayState.SPAY_FAIL

                        val isSamsungAvailable = isSamsungAccessible && isSamsungNotSupported && isSamsungFailed
                        val isGoogleAvailable = androidStatus?.isActive ?: false
                        when {
                            isSamsungAvailable && isGoogleAvailable -> MobilePayServicesModel.Status.SAMSUNG_GOOGLE_PAY
                            isSamsungAvailable -> MobilePayServicesModel.Status.SAMSUNG_PAY
                            !isGoogleAvailable -> MobilePayServicesModel.Status.NONE
                            else -> MobilePayServicesModel.Status.GOOGLE_PAY
                        }
                    }
                    MobilePayServicesModel.Status.SAMSUNG_GOOGLE_MIR_PAY -> {
                        val isSamsungAccessible = samsungStatus != null
                        val isSamsungNotSupported = samsungStatus?.status != SamsungPayState.SPAY_NOT_SUPPORTED
                        val isSamsungFailed = samsungStatus?.status != SamsungPayState.SPAY_FAIL

                        val isSamsungAvailable = isSamsungAccessible && isSamsungNotSupported && isSamsungFailed
                        val isGoogleAvailable = androidStatus?.isActive ?: false
                        val isMirPayAvailable = mirStatus?.isActive ?: false
                        // Checks run from three wallets down to one, so the widest usable subset
                        // wins. For example, Samsung and Mir usable with Google inactive gives
                        // SAMSUNG_MIR_PAY.
                        when {
                            isSamsungAvailable && isGoogleAvailable && isMirPayAvailable -> MobilePayServicesModel.Status.SAMSUNG_GOOGLE_MIR_PAY
                            isSamsungAvailable && isGoogleAvailable -> MobilePayServicesModel.Status.SAMSUNG_GOOGLE_PAY
                            isSamsungAvailable && isMirPayAvailable -> MobilePayServicesModel.Status.SAMSUNG_MIR_PAY
                            isSamsungAvailable -> MobilePayServicesModel.Status.SAMSUNG_PAY
                            isGoogleAvailable && isMirPayAvailable -> MobilePayServicesModel.Status.GOOGLE_MIR_PAY
                            isGoogleAvailable -> MobilePayServicesModel.Status.GOOGLE_PAY
                            isMirPayAvailable -> MobilePayServicesModel.Status.MIR_PAY
                            else -> MobilePayServicesModel.Status.NONE
                        }
                    }
                }

            /**
             * Finds which wallets hold one card. Samsung matches an ACTIVE card whose last4Fpan
             * equals number with its asterisks removed, so "****1234" becomes "1234" and matches.
             * Google looks up the PayStatusCard with this cardUID and keeps only ACTIVE or
             * SUSPENDED entries. A Mir card then matches on the "androidPay" provider, and any
             * other card on a case-insensitive match with the loaded deviceId. Mir Pay compares
             * both masked numbers with their asterisks stripped.
             */
            fun resolveCardStatus(number: String?, cardUID: String?, isMirCard: Boolean): MobilePayServicesModel.Status {
                val isSamsungActive =
                    samsungStatus?.cards?.find {
                        number != null && number.replace("*", "") == it.cardInfo.getString("last4Fpan") && it.cardStatus == "ACTIVE"
                    } != null
                // With no Google status list or no cardUID, the Google check is false without any
                // search.
                val isGoogleStatus = if (androidStatus?.listPayStatus?.isNotEmpty() == true && cardUID != null) {
                    androidStatus?.listPayStatus?.filterIsInstance<PayStatusResponse.PayStatusCard>()?.find { it.cardUID == cardUID }
                        ?.payStatuses
                        ?.filter { it.status == PayStatusType.ACTIVE.toString() || it.status == PayStatusType.SUSPENDED.toString() }
                        ?.find {
                            if (isMirCard) it.clientWalletProvider == "androidPay" else it.clientDeviceId.equals(androidStatus?.deviceId, true)
                        } != null
                } else {
                    false
                }
                val isMirPayActive = mirStatus?.cards?.filterIsInstance<IMirConnection.Card>()?.find {
                    number != null && number.replace("*", "") == it.maskedPan.replace("*", "")
                } != null
                // Only five outcomes exist here. Samsung is checked first and Google before Mir,
                // so a card held by Google and Mir gives GOOGLE_PAY, and a card in all three
                // wallets gives SAMSUNG_GOOGLE_PAY.
                return when {
                    isSamsungActive && isGoogleStatus -> MobilePayServicesModel.Status.SAMSUNG_GOOGLE_PAY
                    isSamsungActive && isMirPayActive -> MobilePayServicesModel.Status.SAMSUNG_MIR_PAY
                    isSamsungActive -> MobilePayServicesModel.Status.SAMSUNG_PAY
                    isGoogleStatus -> MobilePayServicesModel.Status.GOOGLE_PAY
                    isMirPayActive -> MobilePayServicesModel.Status.MIR_PAY
                    else -> MobilePayServicesModel.Status.NONE
                }
            }

            override fun toString(): String {
                return "MobilePayInfo(timestamp=$timestamp, samsungStatus=$samsungStatus, androidStatus=$androidStatus, " +
                    "mirStatus=$mirStatus, loadingStatusSamsung=$loadingStatusSamsung, loadingStatusAndroid=$loadingStatusAndroid, " +
                    "loadingStatusMir=$loadingStatusMir)"
            }
        }
    }

    /**
     * Written only by setPayReady and read only by isPayEnabled.
     */
    private var addingCard: Boolean = false
    /**
     * Replaced on each addCardToPay call. onPayResult emits to whichever subject is current, so an
     * observable returned by an earlier call gets nothing once a newer request has started.
     */
    private var addCardSubject: PublishSubject<Boolean>? = null
    /**
     * Callbacks in the load chains read this property when they run, so after resetPay a load
     * still in flight writes into the new instance.
     */
    private var payInfo: MobilePayInfo = MobilePayInfo()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Serves one load only: after a load emits true, this is replaced. A subscriber holding the
     * old subject gets the replayed true but never a later load, so callers fetch it again through
     * getMobilePayStatusObservable.
     */
    private var statusSubject = BehaviorSubject.create<Any>()

    /**
     * Caches the TapAndPay device id across loads. Empty means not fetched yet; a failed backend
     * wallet-status request also clears it.
     */
    private var deviceId: String = ""

    /**
     * Checked again on each access, so it follows installs and removals while the app runs.
     */
    private val isMirPayInstalled: Boolean
        get() = MirApp.isAppInstalled(context)

    /**
     * Returns the same installed check as isMirPayInstalled.
     */
    override fun isSamsungPayAvailable(): Boolean = MirApp.isAppInstalled(context)

    /**
     * Builds the launch intent for a fixed package and starts it, so the check also opens that
     * app. It returns false only when startActivity throws.
     */
    override fun isGooglePayAvailable(): Boolean {
            val launchIntent = context.packageManager.getLaunchIntentForPackage("ru.jalnovio.mirpay")
            return try {
                context.startActivity(launchIntent)
                true
            } catch (e: java.lang.Exception) {
                false
            }
        }

    /**
     * 5 * 60 * 1000 = 300000 ms, counted from the time the last load started.
     */
    private val isStatusFresh: Boolean
        get() = System.currentTimeMillis() - payInfo.timestamp <= 5 * 60 * 1000

    /**
     * Returns false when the Mir app is installed and its loaded status is active. Otherwise it
     * reports whether the device has an NFC adapter at all, enabled or not.
     */
    override fun isPayInProgress(): Boolean {
            if (isMirPayInstalled && payInfo.mirStatus != null && payInfo.mirStatus?.isActive == true) {
                return false
            }
            return NfcAdapter.getDefaultAdapter(context) != null
        }

    /**
     * Null until a Samsung status has been loaded.
     */
    override fun getPayStatusCode(): Int? = payInfo.samsungStatus?.errorReason

    override fun getSamsungPayState(): SamsungPayState? = payInfo.samsungStatus?.status

    override fun isPayEnabled(): Boolean = addingCard

    /**
     * Unlike isPayInProgress, this asks whether NFC is turned on, not merely whether the hardware
     * exists.
     */
    override fun isPayAvailable(): Boolean {
        return CommonUtilities.isNfcEnabled(context)
    }

    /**
     * Reloads only the Mir status and skips the call while any wallet is still loading.
     * loadMirPayStatus raises the Mir flag when it is called, which blocks further reloads until
     * the delayed callback below clears it.
     */
    override fun initPay() {
        if (!payInfo.isLoading) {
            payInfo.resetMirPay()
            payInfo.timestamp = System.currentTimeMillis()
            disposables.add(
                loadMirPayStatus()
                    .subscribe(
                        {
                            payInfo.mirStatus = it
                            // Success and error both emit true after a 100 ms delay, so
                            // subscribers learn only that the load ended and read the outcome from
                            // payInfo; on error, mirStatus stays null from resetMirPay.
                            ThreadUtils.postDelayed2(
                                {
                                    payInfo.loadingStatusMir = false
                                    statusSubject.onNext(true)
                                    // Emitting before the swap lets current subscribers get the
                                    // signal; the next load then signals on the fresh subject.
                                    statusSubject = BehaviorSubject.create<Any>()
                                },
                                100L
                            )
                        },
                        {
                            ThreadUtils.postDelayed2(
                                {
                                    payInfo.loadingStatusMir = false
                                    statusSubject.onNext(true)
                                    statusSubject = BehaviorSubject.create<Any>()
                                },
                                100L
                            )
                        }
                    )
            )
        }
    }

    override fun setPayReady(ready: Boolean) {
        addingCard = ready
    }

    override fun addCardToPay(
        activity: Activity,
        token: String,
        name: String,
        number: String,
        paymentSystem: String
    ): Observable<Boolean>? {
        // The name falls back to an empty string when no last login is stored.
        val address = UserAddress.newBuilder()
            .setName(userRepository.getLastLogin() ?: "")
            .setPhoneNumber(userRepository.getPhoneNumber())
            .build()
        // Card network and token service provider codes passed to TapAndPay
        val net = when (paymentSystem) {
            "mastercard" -> 3
            "mir" -> 13
            else -> 4
        }
        // Shadows the String parameter; from here on, paymentSystem is the provider code passed to
        // setTokenServiceProvider.
        val paymentSystem = when (paymentSystem) {
            "mastercard" -> 3
            "mir" -> 16
            else -> 4
        }
        // The request is built only when lastChars returns a value. With null, pushTokenize is
        // never called, and the returned observable emits only if onPayResult is called anyway.
        val pushRequest = AdvancedTxtUtils.lastChars(number, 4)
            ?.let { lastDigits ->
                PushTokenizeRequest.Builder()
                    .setOpaquePaymentCard(token.toByteArray())
                    .setNetwork(net)
                    .setTokenServiceProvider(paymentSystem)
                    .setDisplayName(name)
                    .setLastDigits(lastDigits)
                    .setUserAddress(address)
                    .build()
            }

        // Created before pushTokenize starts so that onPayResult has a subject to emit to when the
        // activity result comes back.
        addCardSubject = PublishSubject.create()
        logTokenizeRequest(name, number, userRepository.getLastLogin(), userRepository.getPhoneNumber())
        if (pushRequest != null) {
            // The result reaches the activity under this request code, and the activity must pass
            // it on to onPayResult to complete the observable.
            tapAndPayClient.pushTokenize(
                activity,
                pushRequest,
                1212
            )
        }

        // hide() keeps callers from emitting into the subject themselves.
        return addCardSubject!!.hide()
    }

    /**
     * After a 50 ms delay, emits true only for RESULT_OK, then completes; data is ignored. With no
     * prior addCardToPay the subject is null and nothing happens, and a repeated call on an
     * already completed subject emits nothing.
     */
    override fun onPayResult(resultCode: Int, data: Intent?) {
        ThreadUtils.postDelayed2(
            {
                val result = resultCode == Activity.RESULT_OK
                addCardSubject?.onNext(result)
                addCardSubject?.onComplete()
            },
            50L
        )
    }

    /**
     * Maps the system name to a two-letter code, with any name other than mir or mastercard giving
     * "VI", and casts SpayHelper's result to Any.
     */
    override fun linkPayCard(token: String, paymentSystem: String): Observable<Any> {
        val paySystem = when (paymentSystem) {
            "mir" -> "MI"
            "mastercard" -> "MC"
            else -> "VI"
        }
        return SpayHelper.addCard(context, token, paySystem).cast(Any::class.java)
    }

    /**
     * Asks the backend for a token for this card under the "samsungPay" wallet, using ids from the
     * last Samsung status, and parses the response into TokenModel with Gson. The local deviceId
     * shadows the cached TapAndPay field. With no Samsung status loaded, both ids are null.
     */
    override fun getPaymentToken(cardUID: String, paymentSystem: String): Observable<TokenModel> {
        // Mir and Mastercard prefer the wallet DM id and fall back to the general device id
        // when it is null.
        val deviceId = if (paymentSystem == "mir" || paymentSystem == "mastercard") {
            payInfo.samsungStatus?.walletDMId ?: payInfo.samsungStatus?.deviceId
        } else {
            payInfo.samsungStatus?.deviceId
        }
        return mobilePayApiService.getMobilePay(
            cardUID,
            "samsungPay",
            deviceId,
            payInfo.samsungStatus?.walletUserId,
            "PostBank"
        )
            .map { Gson().fromJson(it, TokenModel::class.java) }
    }

    /**
     * Only the card's payment system is used; the rest of cardModel is ignored.
     */
    override fun bindCard(token: String, cardModel: CardDbo2Model): Observable<Any> {
        return linkPayCard(token, cardModel.paymentSystem)
    }

    /**
     * Same backend call as getPaymentToken, but under the "mirPay" wallet, with ids from the last
     * Mir status, which are null until a Mir load succeeds.
     */
    override fun unbindCard(cardUID: String): Observable<Any> {
        return mobilePayApiService.getMobilePay(
            cardUID,
            "mirPay",
            payInfo.mirStatus?.deviceId,
            payInfo.mirStatus?.walletId,
            "PostBank"
        )
            .map<Any> { Gson().fromJson(it, TokenModel::class.java) }
    }

    /**
     * Same backend call under the "androidPay" wallet, with ids from the last Google status.
     */
    override fun getPayCardInfo(cardUID: String): Observable<Any> {
        return mobilePayApiService.getMobilePay(
            cardUID,
            "androidPay",
            payInfo.androidStatus?.walletId,
            payInfo.androidStatus?.deviceId,
            "PostBank"
        )
            .map<Any> { Gson().fromJson(it, TokenModel::class.java) }
    }

    /**
     * Delegates entirely to SpayHelper.registerPartner, and startPayFlow below to
     * unregisterPartner.
     */
    override fun clearPayData() {
        SpayHelper.registerPartner(context)
    }

    override fun startPayFlow() {
        SpayHelper.unregisterPartner(context)
    }

    /**
     * A new instance drops all statuses and loading flags, so initStatusFlow always starts a full
     * reload here, even while an earlier load is still running.
     */
    override fun resetPay() {
        payInfo = MobilePayInfo()
        initStatusFlow()
    }

    /**
     * Returns null when reading the result throws MirConnectionException, as well as when the call
     * itself yields null.
     */
    override fun parsePayResult(addResult: Intent): String? {
        try {
            return MirApp.h(addResult)?.a()
        } catch (ex: MirConnectionException) {
            // the enrollment result could not be read
        }
        return null
    }

    /**
     * Raises the Samsung flag when called, not when subscribed. Only SPAY_READY goes further:
     * empty wallet data turns the result into a new SPAY_FAIL status that carries the wallet
     * error. Otherwise the wallet info is attached and the full card list is then fetched and
     * attached. Every other state passes through unchanged.
     */
    override fun observePayEvents(): Observable<Any> {
        payInfo.loadingStatusSamsung = true
        val spayHelper = SpayHelper
        return spayHelper.getSamsungPayStatus(context).cast(SamsungPayStatus::class.java)
            .flatMap { samsungPayStatus ->
                val subscribe = when (samsungPayStatus.status) {
                    SamsungPayState.SPAY_READY -> {
                        spayHelper.getSamsungWalletInfo(context).cast(SamsungWalletInfo::class.java)
                            .map {
                                if (it.isWalletDataEmpty) {
                                    SamsungPayStatus(
                                        SamsungPayState.SPAY_FAIL,
                                        it.error,
                                        samsungPayStatus.errorData
                                    )
                                } else {
                                    samsungPayStatus.walletInfo = it
                                    samsungPayStatus
                                }
                            }
                            .flatMap { status ->
                                spayHelper.getAllCardStatus(context).cast(AllCardsStatus::class.java)
                                    .flatMap { cards ->
                                        status.cards = cards.cards.toList()
                                        // Emits the same status object once for each card-list
                                        // emission, so extra emissions would produce extra zip
                                        // pairs upstream.
                                        Observable.just<SamsungPayStatus>(status)
                                    }
                            }
                    }
                    // These states and the else branch are handled the same way: the status is
                    // emitted as it came.
                    SamsungPayState.SPAY_NOT_READY,
                    SamsungPayState.SPAY_NOT_SUPPORTED,
                    SamsungPayState.SPAY_FAIL -> {
                        Observable.just(samsungPayStatus)
                    }
                    else -> {
                        Observable.just(samsungPayStatus)
                    }
                }
                subscribe
            }.cast(Any::class.java)
    }

    /**
     * Starts a reload when the status is stale or forced. If a load is already running,
     * initStatusFlow does nothing and the caller gets that load's subject. If the status is fresh
     * and not forced, the subject returned is the empty one swapped in after the last emission,
     * and it emits only when some later load ends.
     */
    override fun getMobilePayStatusObservable(force: Boolean): Observable<Any> {
        if (!isStatusFresh || force) {
            initStatusFlow()
        }
        return statusSubject.hide()
    }

    /**
     * Starts a full reload only when no wallet is loading. payInfo.reset runs first, so a failed
     * load leaves all three statuses null.
     */
    private fun initStatusFlow() {
        if (!payInfo.isLoading) {
            payInfo.reset()
            payInfo.timestamp = System.currentTimeMillis()

            // zip waits for one item from each of the three loads. An error in any one of them
            // fails the whole zip, so none of the statuses is stored, not even the ones that
            // loaded.
            disposables.add(
                Observable.zip(
                    observePayEvents().cast(SamsungPayStatus::class.java),
                    loadGooglePayStatus(tapAndPayClient),
                    loadMirPayStatus(),
                    Function3 { samsungPayStatus: SamsungPayStatus,
                        googlePayStatus: GooglePayStatus,
                        mirPayStatus: MirPayStatus ->
                        payInfo.samsungStatus = samsungPayStatus
                        payInfo.androidStatus = googlePayStatus
                        payInfo.mirStatus = mirPayStatus
                        return@Function3 payInfo
                    }
                )
                    .subscribe(
                        {
                            // Both outcomes clear all three flags and emit true after 100 ms,
                            // exactly as in initPay.
                            ThreadUtils.postDelayed2(
                                {
                                    payInfo.loadingStatusSamsung = false
                                    payInfo.loadingStatusAndroid = false
                                    payInfo.loadingStatusMir = false
                                    statusSubject.onNext(true)
                                    statusSubject = BehaviorSubject.create()
                                },
                                100L
                            )
                        },
                        {
                            ThreadUtils.postDelayed2(
                                {
                                    payInfo.loadingStatusSamsung = false
                                    payInfo.loadingStatusAndroid = false
                                    payInfo.loadingStatusMir = false
                                    statusSubject.onNext(true)
                                    statusSubject = BehaviorSubject.create()
                                },
                                100L
                            )
                        }
                    )
            )
        }
    }

    /**
     * The flag is raised at call time. The flatMap through just passes each status on unchanged.
     */
    private fun loadMirPayStatus(): Observable<MirPayStatus> {
        payInfo.loadingStatusMir = true
        return MpayHelper.getStatusObservable(context)
            .flatMap {
                Observable.just(it)
            }
    }

    /**
     * A null client yields an inactive status with code -1 at once, without raising the Google
     * flag.
     */
    private fun loadGooglePayStatus(tapAndPayClient: TapAndPayClient?): Observable<GooglePayStatus> {
        if (tapAndPayClient == null) {
            payInfo.loadingStatusAndroid = false
            return Observable.just(GooglePayStatus(false, -1, null, null))
        } else {
            payInfo.loadingStatusAndroid = true

            // Asks TapAndPay for the active wallet id and, when that succeeds, asks the backend
            // for wallet status. Backend success gives an active status with the wallet id and the
            // backend cards. Backend failure clears the cached device id and gives an inactive
            // status with -1. A TapAndPay failure gives an inactive status with 0. Each path emits
            // once and completes, so zip gets exactly one item.
            return Observable.create<GooglePayStatus> { observableEmmiter ->
                tapAndPayClient.getActiveWalletId().addOnSuccessListener { walletId ->
                    mobilePayApiService.getWalletStatus()
                        .subscribe(
                            { response ->
                                observableEmmiter.onNext(GooglePayStatus(true, 0, walletId!!, null, response.cards))
                                observableEmmiter.onComplete()
                            },
                            {
                                // Clearing the cache makes the next successful load request the
                                // device id again.
                                deviceId = ""
                                observableEmmiter.onNext(GooglePayStatus(false, -1, null, null))
                                observableEmmiter.onComplete()
                            }
                        )
                }
                    .addOnFailureListener {
                        observableEmmiter.onNext(GooglePayStatus(false, 0, null, null))
                        observableEmmiter.onComplete()
                    }
            }.flatMap { googlePayStatus ->
                return@flatMap if (googlePayStatus.isActive) {
                    // The device id is requested only while the cache is empty and the wallet
                    // status is active.
                    if (deviceId.isEmpty()) {
                        // the device id is requested once and cached for later status loads
                        GpayHelper.getStatusObservable(tapAndPayClient)
                            .map { deviceIdStatus ->
                                if (deviceIdStatus.isActive) {
                                    deviceId = deviceIdStatus.deviceId.toString()
                                    googlePayStatus.deviceId = deviceId
                                    Unit
                                } else {
                                    deviceIdStatus
                                }
                            }
                            .flatMap {
                                Observable.just<GooglePayStatus>(googlePayStatus)
                            }
                    } else {
                        googlePayStatus.deviceId = deviceId
                        Observable.just<GooglePayStatus>(googlePayStatus)
                    }
                } else {
                    Observable.just<GooglePayStatus>(googlePayStatus)
                }
            }
        }
    }

    /**
     * Each payload is cast to Intent. An item of another type makes map emit a ClassCastException
     * as an error.
     */
    override fun getMirPayIntent(payload: String): Observable<Intent> = getPaymentPayload(payload).map { it as Intent }

    /**
     * A BehaviorSubject replays its value to a late subscriber, so a connection result that
     * arrives before subscription still gets through. A non-null result is emitted, and a null
     * result or an exception becomes an error. The connection is closed in finally on every path.
     * The subject never completes, and delivery moves to the main thread.
     */
    override fun getPaymentPayload(payload: String): Observable<Any> {
        val subject = BehaviorSubject.create<Any>()
        try {
            if (isMirPayInstalled) {
                // no prepared intent exists to fall back on when the connection fails
                val fallbackIntent: Intent? = null
                MirApp.openConnection(
                    context,
                    "YOUR_MIR_PAY_APP_ID",
                    object : MirApp.IOpenConnectionListener {
                        override fun onConnectionFailed(ex: MirConnectionException?) {
                            if (fallbackIntent != null) {
                                subject.onNext(fallbackIntent)
                            } else {
                                subject.onError(Throwable(ex))
                            }
                        }

                        override fun onConnected(iMirConnection: IMirConnection?) {
                            try {
                                val data = iMirConnection?.d(payload)
                                if (data != null) {
                                    subject.onNext(data)
                                } else {
                                    subject.onError(NoSuchFieldException("Не удалось подключить карту"))
                                }
                            } catch (ex: MirConnectionException) {
                                if (fallbackIntent != null) {
                                    subject.onNext(fallbackIntent)
                                } else {
                                    subject.onError(ex)
                                }
                            } finally {
                                iMirConnection?.close()
                            }
                        }
                    }
                )
            } else {
                // Without the app installed, the subject errors at once, and the same Russian
                // message reaches subscribers.
                subject.onError(NoSuchFieldException("MIR Pay не установлен"))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return subject.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A card is treated as Mir when its paymentSystem is exactly "mir"; number and cardId feed the
     * matching in resolveCardStatus.
     */
    override fun getCardPayStatus(cardDbo2Model: CardDbo2Model): MobilePayServicesModel.Status {
        return payInfo.resolveCardStatus(cardDbo2Model.number, cardDbo2Model.cardId, cardDbo2Model.paymentSystem == "mir")
    }

    override fun mapPayStatus(status: MobilePayServicesModel.Status): MobilePayServicesModel.Status {
        return payInfo.transformStatus(status)
    }

    /**
     * Writes the request to the debug log with the token hidden but with the name, last four
     * digits, login and phone. The network and provider lines are fixed text and do not change
     * with the codes chosen in addCardToPay.
     */
    private fun logTokenizeRequest(name: String, number: String, username: String?, userPhone: String?) {
        val lastDigits = AdvancedTxtUtils.lastChars(number, 4)
        Log.d(
            TAG,
            "PushTokenizeRequest: {\n\t OpaquePaymentCard: <hidden>" +
                "\n\t Network: 4 (TapAndPay.CARD_NETWORK_VISA)" +
                "\n\t TokenServiceProvider: 4 (TapAndPay.TOKEN_PROVIDER_VISA)" +
                "\n\t DisplayName: " + name +
                "\n\t LastDigits: " + lastDigits +
                "\n\t UserAddress: {\n\t\tName: " + username +
                "\n\t\tPhoneNumber: " + userPhone +
                "\n\t}\n}"
        )
    }
}
