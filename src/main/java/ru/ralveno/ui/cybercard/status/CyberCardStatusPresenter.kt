/*
 * Turns the card application given by the fragment into view calls, with repositories injected
 * lazily through Koin. loadData renders the stored status, image and tracking number at once,
 * then, if the application has track info, fetches the package track and re-renders the tracking
 * list on the main thread. retryApplication requests the card again only for a valid application
 * in ERROR status, and saves the loan config once that request succeeds. Every subscription is
 * registered through addDisposable, and every error handler is empty.
 */
package ru.ralveno.ui.cybercard.status

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CardApplicationStatus
import ru.ralveno.data.models.shoppers.ShoppersPackageTrack
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.CyberCardRepository
import ru.ralveno.data.repositories.ShopperPackageRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class CyberCardStatusPresenter(private val application: CardApplication?) :
    RxPresenter<CyberCardStatusContract.View>(),
    CyberCardStatusContract.Presenter,
    KoinComponent {

    private val applicationRepository: ApplicationRepository by inject()
    private val configRepository: ConfigRepository by inject()
    private val shopperPackageRepository: ShopperPackageRepository by inject()
    private val cyberCardRepository: CyberCardRepository by inject()

    override fun loadData() {
        view?.showStatus(application?.cardStatus)
        view?.showCardImage(application?.cardImage)

        // Renders the tracking number immediately with an empty history, so the tracking blocks
        // appear before the network result arrives.
        view?.showTracking(emptyList<Any>(), application?.trackId)
        if (application != null && application.hasTrackInfo()) {
            addDisposable(
                shopperPackageRepository
                    .getShopperPackage(application.trackId!!, false)
                    .map { it as ShoppersPackageTrack }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ track -> view?.showTracking(track.historyList, track.trackId) }, {})
            )
        }
    }

    override fun openBarcode() {
        // The tracking number is forwarded even when it is null.
        view?.showBarcode(application?.trackId)
    }

    override fun retryApplication() {
        if (application != null
            && application.cardStatus == CardApplicationStatus.ERROR
            && application.isValid()
        ) {
            addDisposable(
                cyberCardRepository.requestCyberCard(application.applicationId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resendApplication() }, {})
            )
        }
    }

    private fun resendApplication() {
        // Saves the current loan application config together with the flag set to true.
        applicationRepository.saveLoanConfig(true, configRepository.getLoanApplicationConfig())
    }
}
