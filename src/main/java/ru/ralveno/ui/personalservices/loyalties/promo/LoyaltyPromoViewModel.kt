/*
 * Drives the loyalty promo screen by posting LoyaltyPromoState values to one LiveData that the
 * view observes. showItems filters the loyalty's cards for display. onLoyaltyClick either starts a
 * multibonus subscription request or opens the program's about page. onLinkClick sends each link
 * either to a PDF download or to a web view. PDF downloads are observed on the main thread and set
 * with value, while the synchronous paths use postValue.
 */
package ru.ralveno.ui.personalservices.loyalties.promo

import android.net.Uri
import android.text.style.URLSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCardStatus
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.personalservices.R
import ru.ralveno.repository.LoyaltyRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError

class LoyaltyPromoViewModel(
    private val agreeId: String?,
    private val header: String?,
    private val enterLoyalty: EnterLoyalty,
    private val isModal: Boolean,
    private val loyaltyRepository: LoyaltyRepository,
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository,
    private val resourceRepository: ResourceRepository,
    private val appLogger: IAppLogger
) : BaseViewModel() {

    private val viewData = MutableLiveData<LoyaltyPromoState>()

    private fun showPdf(uri: Uri) {
        viewData.value = ShowPdf(uri)
    }

    private fun onPdfError(name: String, throwable: Throwable) {
        viewData.value = PdfError(name)
    }

    fun loadHeaderImage(loyaltyCode: LoyaltyCode, headerImage: String?) {
        var currentLoaded = headerImage?.lowercase()

        val required = when (loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> "multibonusHeaderImage"
            LoyaltyCode.MAGNIT -> "magnitHeaderImage"
            LoyaltyCode.GT -> "gtHeaderImage"
            LoyaltyCode.TS5 -> "ts5HeaderImage"
            else -> ""
        }

        // The loyalty code selects an expected key; MAGNIT, for example, gives magnitHeaderImage.
        // When the lowercased headerImage differs from that key, a URL is built from the config
        // token, the lowercased code name and the image name. So headerImage "Promo" for MAGNIT
        // yields the token followed by magnit/promo.png.
        if (currentLoaded != required) {
            val url = configRepository.getConfigToken() +
                    loyaltyCode.name.lowercase() + "/" +
                    currentLoaded + ".png"

            viewData.postValue(
                LoadHeader(
                    url = url
                )
            )
        }
    }

    fun loadPdf(url: String) {
        // The download is observed on the main thread, so showPdf and onPdfError can set viewData
        // directly; on failure the requested url is reported as the name.
        subscribeLoadingSingleSource(
            contractsRepository.downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread()),
            { showPdf(it) },
            { onPdfError(url, it) }
        )
    }

    fun getViewData(): LiveData<LoyaltyPromoState> {
        return viewData
    }

    fun onLoyaltyClick(enterLoyalty: EnterLoyalty) {
        // Uses the enterLoyalty passed to this call, not the one given to the constructor.
        when (enterLoyalty.loyaltyCode) {
            LoyaltyCode.MULTIBONUS -> {
                val log = NewLoggerModel(
                    EventType.CLICK.key,
                    EventSubType.MB_CONNECT.key,
                    EventCategory.WIDGET.key
                )
                appLogger.logNow(log)

                loadMultibonusSubscription(enterLoyalty)
            }

            LoyaltyCode.MAGNIT,
            LoyaltyCode.GT,
            LoyaltyCode.TS5 -> {
                val loyalty = enterLoyalty.commonParameters

                // Nothing is posted when commonParameters or aboutProgram is null; loyalty codes
                // other than the four listed are ignored.
                loyalty?.aboutProgram?.let {
                    viewData.postValue(
                        OpenWeb(
                            it,
                            "О программе"
                        )
                    )
                }
            }

            else -> {
            }
        }
    }

    /**
     * обработка нажатий "ссылок" в общей информации
     */
    fun onLinkClick(link: URLSpan) {
        // Any url containing .pdf anywhere, including its query, is downloaded; every other url
        // opens in the about web view.
        if (link.url.contains(".pdf")) loadPdf(link.url)
        else viewData.postValue(ShowAboutWebView(link.url))
    }

    private fun loadMultibonusSubscription(enterLoyalty: EnterLoyalty) {
        // A null or blank agreeId falls back to the dashboard master account's contract number,
        // and to an empty string when that number is missing.
        val contNumber = agreeId.takeUnless { it.isNullOrBlank() }
            ?: contractsRepository.getDashboardModel()?.masterAccount?.contractNumber.orEmpty()

        // The request goes through cancelLoyalty with a fixed multibonus type. The lambda is bound
        // to contNumber, and the first call passes a null condition. The same lambda is also
        // handed to resumeSingleOnAuthError.
        val checkCounter = { condition: String? ->
            loyaltyRepository.cancelLoyalty(condition, contNumber, "multibonus")
        }

        subscribeLoadingSingleSource(
            checkCounter(null)
                .resumeSingleOnAuthError(
                    subscriptions,
                    getKoin().get<Routing>(),
                    checkCounter,
                    ::hideLoading,
                    resourceRepository.getString(R.string.a_pb_cannot_execute_operation_goto_app)
                ),
            { onSubscribeSuccess(it) },
            { onSubscribeError(enterLoyalty, it) }
        )
    }

    private fun hideLoading() {
        // Sets the loading state to Done; this is the callback passed to resumeSingleOnAuthError.
        _loadingViewState.value = LoadingViewState.Done
    }

    private fun onSubscribeSuccess(it: ResponseBody) {
        viewData.value = MultibonusSubSuccess
    }

    private fun onSubscribeError(enterLoyalty: EnterLoyalty, throwable: Throwable) {
        viewData.value = MultibonusSubError(enterLoyalty)
    }

    fun showItems() {
        // A null card list is posted as null, while a non-null list is filtered and may become
        // empty, so null and an empty list stay distinct.
        val cards: List<LoyaltyCards>? = enterLoyalty.cards

        //если нет карт возвращаем null
        if (cards == null) {
            viewData.postValue(
                ShowItems(enterLoyalty, isModal, header, null)
            )
            return
        } else {
            // если есть карты, фильтруем,
            // что бы отобразить только connectable
            val filteringCards = cards.filter {
                it.loyaltyCardStatus == null || it.loyaltyCardStatus == LoyaltyCardStatus.CONNECTABLE
            }

            // Example: with agreeId A1, a connectable card on A1 is kept and so is a card with no
            // status and no contract, while a card on B2 or one with another status is dropped.
            val listCardToShow = filteringCards.filter {
                agreeId == null || it.contractId == null || agreeId == it.contractId
            }

            viewData.postValue(
                ShowItems(enterLoyalty, isModal, header, listCardToShow)
            )
        }
    }

    companion object
}
