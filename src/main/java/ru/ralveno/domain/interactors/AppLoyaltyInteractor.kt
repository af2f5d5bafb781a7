/*
 * Most methods pass loyalty and timeline requests straight to their repositories, adding the
 * current user name where the repository needs it. confirmLoyalty turns a loyalty type into a
 * LoyaltyState. That state is a web view, a browser link or a fixed screen for special codes, or
 * comes from the agreement request for other known types, and any failure becomes ErrorState. An
 * in-memory loyalty list must be filled through setLoyaltyList before loyaltyList is read.
 * loadLoyaltyDetails supplies a report URL when the repository returns none.
 */
package ru.ralveno.domain.interactors

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.loyalty.EmptyState
import ru.ralveno.data.models.loyalty.ErrorState
import ru.ralveno.data.models.loyalty.LoyaltyState
import ru.ralveno.data.models.loyalty.MainState
import ru.ralveno.data.models.loyalty.OpenBrowser
import ru.ralveno.data.models.loyalty.PartnersState
import ru.ralveno.data.models.loyalty.PromoState
import ru.ralveno.data.models.loyalty.ShopperState
import ru.ralveno.data.models.loyalty.WebState
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.personalservices.LoyaltyList
import ru.ralveno.data.models.personalservices.LoyaltyStatus
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.personalservices.R
import ru.ralveno.repository.LoyaltyRepository
import java.util.Locale

class AppLoyaltyInteractor(private val userRepository: UserRepository,
                            private val loyaltyRepository: LoyaltyRepository,
                            private val timelineRepository: TimelineRepository,
                            private val endpointRepository: EndpointRepository,
                            private val resourceRepository: ResourceRepository) : LoyaltyInteractor {

    /**
     * lateinit, so reading loyaltyList before setLoyaltyList throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _loyaltyList: LoyaltyList

    /**
     * Rebuilt on every read from the current config id, so it follows config changes.
     */
    private val multibonusUrl
        get(): String = endpointRepository.getConfigId() + "/internal/loyalty/webview/multibonus"

    private fun isKnownLoyaltyType(loyaltyType: String): Boolean {
        // Case-insensitive comparison with Locale.ROOT, so device locale rules such as Turkish
        // dotted i do not change the match.
        return LoyaltyCode.values().any { it.name.lowercase(Locale.ROOT) == loyaltyType.lowercase(Locale.ROOT) }
    }

    private fun toLoyaltyState(loyalty: EnterLoyalty): LoyaltyState {
        // NOT_AVAILABLE leads to the promo screen, CONNECTED to the main one, and any other status
        // to EmptyState.
        return when (loyalty.status) {
            LoyaltyStatus.NOT_AVAILABLE -> PromoState(loyalty)
            LoyaltyStatus.CONNECTED -> MainState(loyalty)
            else -> EmptyState
        }
    }

    override fun loadLoyaltyList() = loyaltyRepository.getLoyaltyCards()

    override fun convertLoyalty(loyaltyType: String, conversionType: LoyaltyConversionType) =
        loyaltyRepository.getConversionInfo(
            loyaltyType = loyaltyType,
            conversionType = conversionType
        )

    override fun linkVtbLoyalty(loyaltyType: String, vtbQuery: String) =
        loyaltyRepository.getLoyaltyPartnerInfo(
            loyaltyType = loyaltyType,
            vtbQuery = vtbQuery
        )

    override fun loadLoyaltyDetails(loyaltyType: String) =
        loyaltyRepository.getLoyaltyConditions(loyaltyType)
            .map { it.withReportUrl() }

    override fun loadLoyaltyTypes() =
        loyaltyRepository.getLoyaltyStatus(userRepository.getUserName())

    override val loyaltyList: LoyaltyList get() = _loyaltyList

    override fun loadLoyaltyStatus() =
        loyaltyRepository.getLoyaltyBalance(userRepository.getUserName())

    override fun setLoyaltyList(loyaltyList: LoyaltyList) {
        this._loyaltyList = loyaltyList
    }

    override fun loadLoyaltyPage(
        forced: Boolean,
        sessionId: String,
        dateFrom: String,
        dateTo: String,
        currentPage: Int,
        count: Int,
        searchQuery: String?,
        filter: Filter
    ) = timelineRepository.getTimeline(
            sessionId = sessionId,
            dateFrom = dateFrom,
            dateTo = dateTo,
            currentPage = currentPage,
            count = count,
            searchQuery = searchQuery,
            filter = filter,
            isEnergy = false,
            isLpOborot = null,
            refreshCache = forced
    )

    /**
     * defer postpones createLoyaltyState, including its name lookup and resource reads, until
     * subscription, and runs it on the IO scheduler.
     */
    override fun confirmLoyalty(loyaltyType: String, agreeId: String?) = Single
            .defer { createLoyaltyState(loyaltyType, agreeId) }
            .subscribeOn(Schedulers.io())

    private fun createLoyaltyState(loyaltyType: String, agreeId: String?): SingleSource<out LoyaltyState> {

        val loyaltyCode = LoyaltyCode.getByName(loyaltyType)

        // The first matching branch wins. Any known type other than the four special codes calls
        // cancelLoyalty and maps only the first returned loyalty through toLoyaltyState. The
        // result is ErrorState when that list is empty, when its first entry has status ERROR, or
        // when the request fails.
        return when {

            loyaltyCode == LoyaltyCode.MULTIBONUS -> Single.just(
                WebState(multibonusUrl, resourceRepository.getString(R.string.loyalty_multibonus_title))
            )

            loyaltyCode == LoyaltyCode.MULTIBONUS_FAQ -> Single.just(
                OpenBrowser(MULTIBONUS_URL)
            )

            // Types that match no LoyaltyCode name stop here with EmptyState, and no agreement
            // request is made.
            !isKnownLoyaltyType(loyaltyType) -> Single.just(
                EmptyState
            )

            loyaltyCode == LoyaltyCode.PERSONAL_SHOPPER -> Single.just(
                ShopperState
            )

            loyaltyCode == LoyaltyCode.PARTNERS -> Single.just(
                PartnersState
            )

            else -> cancelLoyalty(
                loyaltyType = loyaltyType,
                agreeId = agreeId
            )
                .flatMap { loyaltyResponse ->
                    loyaltyResponse.loyalties
                        .takeIf { it.isNotEmpty() && it.first().status != LoyaltyStatus.ERROR }
                        ?.let { Single.just(toLoyaltyState(it.first())) }
                        ?: Single.just<LoyaltyState>(ErrorState)
                }
                .onErrorReturn { ErrorState }
        }
    }

    /**
     * Also the request behind confirmLoyalty's fall-through branch, always sent with the current
     * user name.
     */
    override fun cancelLoyalty(loyaltyType: String, agreeId: String?) =
        loyaltyRepository.getLoyaltyAgreement(userRepository.getUserName(), loyaltyType, agreeId)

    /**
     * Keeps the Optional when it holds a value. Otherwise the base URL plus the report path with
     * reportType NEW_CARD_MEMBER is inserted into the loyalty_report_url format string.
     */
    private fun Optional<String?>.withReportUrl() =
        if (isPresent()) this
        else Optional(resourceRepository.getFormattedString(
                R.string.loyalty_report_url,
                endpointRepository.getConfigBaseUrl() + "loyaltyprogramservice/api/report" + "?reportType=NEW_CARD_MEMBER"
            )
        )

    companion object {
        // Opened in an external browser for MULTIBONUS_FAQ, unlike MULTIBONUS, which uses the
        // in-app web view URL.
        private const val MULTIBONUS_URL = "https://www.bank.example/multibonus"
    }
}
