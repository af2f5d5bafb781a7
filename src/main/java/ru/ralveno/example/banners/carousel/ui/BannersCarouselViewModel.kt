/*
 * Loads notification banners, turns them into carousel items and publishes a view state that holds
 * one carousel or none. loadBanners starts the fetch. The feature config, read when results
 * arrive, decides whether the carousel appears and how many items it keeps. The delegate built by
 * createDelegate sends taps back here: a tap opens the banner through routing, and hide reports a
 * close response and then clears stories. All subscriptions go to the base class so they can be
 * disposed with the ViewModel.
 */
package ru.ralveno.example.banners.carousel.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.model.BannerTypeForLog
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.example.banners.carousel.ui.delegate.BannersCarouselAdapterType
import ru.ralveno.example.banners.carousel.ui.delegate.BannersCarouselDelegate
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.ui.products.banners_carousel.delegate.BannerCarouselItemAdapterType
import ru.ralveno.ui.routing.StoriesBannerRouting

class BannersCarouselViewModel(
    private val configRepository: ConfigRepository,
    private val storiesInteractor: StoriesInteractor,
    private val bannerRoute: StoriesBannerRouting
) : BaseStateViewModel<BannersCarouselViewState>() {

    fun createDelegate() = BannersCarouselDelegate.createDelegate(
        onClick = { openBanner(it) },
        onHideClick = { onHideClick(it) }
    )

    /**
     * Routing gets the notification, its format and the MAIN log tag packed into one Triple.
     */
    private fun openBanner(item: BannerCarouselItemAdapterType) {
        bannerRoute.showBanner(
            Triple(
                item.notification,
                item.selectedNotificationFormat,
                BannerTypeForLog.MAIN.str
            )
        )
    }

    /**
     * State is reduced on the main thread because of observeOn.
     */
    fun loadBanners() {
        storiesInteractor.getBanners(
            notificationGroupActionCode = "banner_main_page_mb",
            notificationGroupActionCode2 = "banner"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onBannersLoaded, ::onLoadError)
            .also { addToSubscription(it) }
    }

    /**
     * The config is read per result, so toggling the feature takes effect on the next load.
     */
    private fun onBannersLoaded(list: List<NotificationBannerData>) {
        val bannerNotification = configRepository.getFeatureConfig()?.bannerNotification
        // A missing config or a disabled feature gives the empty state, so no carousel row is
        // shown.
        if (bannerNotification != null && bannerNotification.enabled) {
            val newList = list.map { data ->
                BannerCarouselItemAdapterType(
                    title = data.title,
                    message = data.message,
                    backgroundUrl = data.backgroundUrl,
                    notification = data.notification,
                    selectedNotificationFormat = data.selectedNotificationFormat
                )
            }.take(bannerNotification.maxValue)

            // With 5 banners and maxValue 3, the carousel gets the first 3. With maxValue 0 it
            // gets an empty list, which looks the same as the error state.
            reduceState { loadedState(newList) }
        } else {
            reduceState { emptyState() }
        }
    }

    /**
     * Having no adapter items removes the carousel row completely.
     */
    private fun emptyState() = BannersCarouselViewState(emptyList())
    private fun loadedState(list: List<BannerCarouselItemAdapterType>) = BannersCarouselViewState(listOf(
        BannersCarouselAdapterType(
        list = list,
    )))

    private fun onLoadError(e: Throwable) {
        reduceState { errorState() }
    }

    /**
     * Unlike emptyState, this keeps one carousel row with no banners.
     */
    private fun errorState() = BannersCarouselViewState(listOf(BannersCarouselAdapterType(emptyList())))

    /**
     * The close response uses the format's own template code.
     */
    fun onHideClick(item: BannerCarouselItemAdapterType) {
        storiesInteractor.sendStoryResponse(
            item.notification.notification,
            item.selectedNotificationFormat,
            ResponseType.CLOSE,
            item.selectedNotificationFormat.templateCode
        ).subscribe(::onCloseCompleted, ::ignoreError).also { addToSubscription(it) }
    }

    /**
     * Stories are cleared only after the close response completes.
     */
    private fun onCloseCompleted() {
        storiesInteractor.clearStories()
    }

    /**
     * A failed close changes no state and leaves stories as they were.
     */
    private fun ignoreError(e: Throwable) {
    }
}
