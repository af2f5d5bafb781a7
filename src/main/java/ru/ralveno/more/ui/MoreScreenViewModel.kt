/*
 * Drives a menu screen's state from Rx sources and config, publishing results into LiveData
 * streams the UI observes. loadMenu first shows a fixed skeleton of titles and placeholders, then
 * replaces it with the interactor's list, or with a single error item on failure. updateLockState
 * picks the next action from the client type, and loadLoyalty gates its request on a feature flag.
 * Subscriptions are registered through addToSubscription from BaseViewModel.
 */
package ru.ralveno.more.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.interactors.PaymentsInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.personalservices.PrizeDrawData
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.more.data.interactor.MoreScreenInteractor
import ru.ralveno.more.ui.delegate.BannerCarouselItemAdapterType
import ru.ralveno.more.ui.delegate.ItemMoreActionPlaceholderAdapterType
import ru.ralveno.more.ui.delegate.ItemMoreWidgetPlaceholderAdapterType
import ru.ralveno.more.ui.delegate.MoreLoadingErrorAdapterType
import ru.ralveno.more.ui.delegate.MoreTitleAdapterType
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.recyclerview.AdapterType

internal class MoreScreenViewModel(
    private val interactor: MoreScreenInteractor,
    private val userRepository: UserRepository,
    private val configRepository: ConfigRepository,
    private val paymentsInteractor: PaymentsInteractor,
    private val pushInteractor: PushInteractor,
    private val storiesInteractor: StoriesInteractor,
    private val loyaltyInteractor: LoyaltyInteractor,
) : BaseViewModel() {

    /**
     * Each getter reads its private mutable field only when accessed, so declaring the backing
     * field after the getter works. Only this class writes the values.
     */
    val viewData: LiveData<MoreScreenViewState>
        get() = mutableViewData
    private val mutableViewData = MutableLiveData<MoreScreenViewState>()

    /**
     * Receives one-off states from updateLockState, kept apart from the menu list in viewData.
     */
    val action: LiveData<MoreScreenViewState>
        get() = mutableAction
    private val mutableAction = MutableLiveData<MoreScreenViewState>()

    val pushEnabled: LiveData<Boolean>
        get() = mutablePushEnabled
    private val mutablePushEnabled = MutableLiveData<Boolean>()

    val banner: LiveData<MoreScreenViewState>
        get() = _banner
    private val _banner = MutableLiveData<MoreScreenViewState>()

    /**
     * Null means one of three cases: the referral feature is off, the load failed, or the loaded
     * Optional was empty.
     */
    val loyalty: LiveData<PrizeDrawData?>
        get() = _loyalty
    private val _loyalty = MutableLiveData<PrizeDrawData?>()

    /**
     * Errors from the token stream are swallowed, so pushEnabled keeps its last value after a
     * failure.
     */
    fun observePush() {
        pushInteractor.observeTokenUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { enabled ->
                    mutablePushEnabled.value = enabled as Boolean?
                },
                { }
            )
            .addToSubscription()
    }

    /**
     * Sends a CLOSE response for the banner's selected format, reusing that format's templateCode
     * as the reference value.
     */
    fun dismissBanner(item: BannerCarouselItemAdapterType) {
        storiesInteractor.sendStoryResponse(
            story = item.notification.notification,
            format = item.selectedNotificationFormat,
            responseType = ResponseType.CLOSE,
            notificationReferenceValue = item.selectedNotificationFormat.templateCode
        ).subscribe(
            {
                // Stories are cleared only after the response succeeds, and an error leaves them
                // untouched. There is no observeOn here, so this runs on whichever thread the
                // response completes on.
                storiesInteractor.clearStories()
            },
            { }
        ).addToSubscription()
    }

    fun updateLockState() {
        // LITE and LITE_IDENT get the lock state. Every other client type, including any added
        // later, opens QR with the current region code.
        when (userRepository.getClientType()) {
            ClientType.LITE,
            ClientType.LITE_IDENT -> {
                val isEbsOpenAccountEnabled = configRepository.getCommonConfig().isEbsOpenAccountEnabled
                mutableAction.value = ShowLockForLiteClient(isEbsOpenAccountEnabled)
            }
            else -> {
                mutableAction.value = OpenQr(
                    paymentsInteractor.getCurrentRegionCode()
                )
            }
        }
    }

    fun isCrossSearchEnabled(): Boolean {
        // A missing feature config, a missing crossSearchConfig, or a null flag all yield false.
        return configRepository.getFeatureConfig()?.crossSearchConfig?.androidEnabled ?: false
    }

    /**
     * Call this on the main thread. doOnSubscribe runs on the subscribing thread, not the
     * observeOn scheduler, and buildMenu writes LiveData from there. Each call subscribes to push
     * and menu updates again.
     */
    fun loadMenu() {
        observePush()
        interactor
            .observeMoreScreen()
            .observeOn(AndroidSchedulers.mainThread())
            // Show placeholders while the menu is loading
            .doOnSubscribe { buildMenu() }
            .subscribe(
                { list -> mutableViewData.value = ShowData(list) },
                { mutableViewData.value = ShowData(listOf(MoreLoadingErrorAdapterType())) }
            ).addToSubscription()
    }

    /**
     * Builds four titled sections with 1, 5, 4 and 4 placeholders, 18 items in all. The last
     * placeholder in each section hides its divider.
     */
    private fun buildMenu() {
        val buildMenu = mutableListOf<AdapterType>()
        buildMenu.add(MoreTitleAdapterType("Профиль"))
        buildMenu.add(ItemMoreActionPlaceholderAdapterType(showDivider = false))
        buildMenu.add(MoreTitleAdapterType("Государственные сервисы"))
        buildMenu.add(ItemMoreWidgetPlaceholderAdapterType())
        buildMenu.add(ItemMoreWidgetPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType(showDivider = false))
        buildMenu.add(MoreTitleAdapterType("Мои документы"))
        buildMenu.add(ItemMoreWidgetPlaceholderAdapterType())
        buildMenu.add(ItemMoreWidgetPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType(showDivider = false))
        buildMenu.add(MoreTitleAdapterType("Помощь и полезное"))
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType())
        buildMenu.add(ItemMoreActionPlaceholderAdapterType(showDivider = false))
        mutableViewData.value = ShowData(buildMenu)
    }

    fun loadLoyalty() {
        // Only an explicit true enables the feature. A missing config or referral section counts
        // as disabled.
        val isLoyaltyEnabled = configRepository.getFeatureConfig()?.referralservice?.enabled == true
        if (isLoyaltyEnabled.not()) {
            _loyalty.value = null
            return
        }
        loyaltyInteractor.loadLoyaltyList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { optionalMoreLoyaltyList ->
                    _loyalty.value = (optionalMoreLoyaltyList as Optional<PrizeDrawData>).value
                },
                {
                    // A failed load publishes null, the same as the disabled case.
                    _loyalty.value = null
                }
            ).addToSubscription()
    }
}
