/*
 * Picks the card image for the activation status screen and hands it, together with the activation
 * response, to the view as soon as the view is attached. If the response is null, the view is
 * never called.
 */
package ru.ralveno.ui.carddesign.activation.status

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.card_order.CardActivationResponse
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class CardDesignActivationStatusPresenter(
        private val cardApplication: CardApplication?,
        private val debitCardApplication: DebitCardApplication?,
        private val cardActivationResponse: CardActivationResponse?,
) : RxPresenter<CardDesignActivationStatusView>(), KoinComponent {

    /**
     * Injected lazily by Koin. It is read only when a debit application has no icardImageURL.
     */
    private val configRepository: ConfigRepository by inject()

    override fun attachView(view: CardDesignActivationStatusView) {
        super.attachView(view)

        cardApplication?.cardImage?.let { imageName ->
            cardActivationResponse?.let {
                view.showActivationResult(imageName, it)
            }
        }

        // The elvis operator binds looser than the plus operator, so the whole concatenated path
        // is the fallback. For example, if imageName is "gold", the result is the base URL +
        // "static/logo/android/cardorder/preapplication/gold.png".
        val imageName = when {
            cardApplication != null -> cardApplication.cardImage
            debitCardApplication != null -> debitCardApplication.icardImageURL
                    ?: configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/preapplication/" + debitCardApplication.imageName + ".png"

            else -> ""
        }
        cardActivationResponse?.let {
            view.showActivationResult(imageName, it)
        }
    }

    companion object

}
