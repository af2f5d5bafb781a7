/*
 * Gathers the showcase data the UI needs from several repositories. Catalogue calls go to the
 * showcase repository, and the self-employed status and stories are passed through with type
 * casts. loadCatalogue first inspects the dashboard cards to build the query flags for the
 * catalogue request. Responses from loadCatalogue and getCatalogueGroup are indexed in place
 * before they are emitted, while getCatalogue and getCatalogueItem return the repository results
 * unchanged.
 */
package ru.ralveno.products_showcase.repository

import ru.ralveno.data.models.stories.ForYouBestChoiceItem
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse
import ru.ralveno.data.models.stories.StoriesViewModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.repository.SelfEmployedRepository

class AppShowCaseInteractor(
    private val mobilePaymentsRepository: MobilePaymentsRepository,
    private val showCaseRepository: ShowCaseRepository,
    private val contractsRepository: ContractsRepository,
    private val selfEmployedRepository: SelfEmployedRepository,
    private val storiesInteractor: StoriesInteractor
) : ShowCaseInteractor {

    override fun getCatalogue(): Single<CatalogueResponse> = showCaseRepository.fetchCatalogue()

    override fun getCatalogueGroup(groupKey: String): Single<CatalogueResponse> {
        return showCaseRepository.fetchCatalogueGroup(groupKey).map(::indexCatalogueByGroup)
    }

    override fun getSelfEmployed(): Single<Any> = selfEmployedRepository.getSelfEmployedStatus().cast(Any::class.java)

    /**
     * Any story emission that is not a StoriesViewModel ends the stream with a ClassCastException;
     * otherwise only its best-choice list is passed on.
     */
    override fun observeStories(): Observable<List<ForYouBestChoiceItem>> =
        storiesInteractor.observeStories().cast(StoriesViewModel::class.java).map(::extractBestChoices)


    override fun getCatalogueItem(itemKey: String): Single<CatalogueItem> =
        showCaseRepository.fetchCatalogueItem(itemKey)

    /**
     * Both query values are computed when loadCatalogue is called, not on subscription, and each
     * one reads the dashboard model separately. When pay is unavailable the flag is false and no
     * wallet status is built.
     */
    override fun loadCatalogue(force: Boolean): Single<CatalogueResponse> {
        return showCaseRepository
            .fetchCatalogueResponse(
                force = force,
                mobilePayEnabled = mobilePaymentsRepository.isPayAvailable()
                        && hasUnenrolledCards(),
                walletStatus = if (mobilePaymentsRepository.isPayAvailable())
                    buildPaymentStatus()
                else null
            )
            .map(::indexCatalogue)
    }

    /**
     * Walks every card of every non-null contract and returns a comma-separated key=value string
     * of three flags. The checks form an if/else chain, so a card that can enable both the Mpay
     * and Spay options and has neither enabled sets only the Mpay flag. With no dashboard model
     * every flag stays false.
     */
    fun buildPaymentStatus(): String {
        val contractsModel = contractsRepository.getDashboardModel()
        var samsungPay = false
        var samsungWallet = false
        var mirPay = false
        contractsModel?.let { model ->
            val cards = mutableListOf<CardDbo2Model>()
            model.contracts.forEach { contract ->
                contract?.cards?.let { cards.addAll(it) }
            }
            cards.forEach {
                if (it.isCanMpayEnable && !it.isMpayEnabled) {
                    mirPay = true
                } else if (it.isCanSpayEnable && !it.isSpayEnabled) {
                    samsungPay = true
                }
            }
        }
        return "samsungPay=$samsungPay,samsungWallet=$samsungWallet,mirPay=$mirPay"
    }

    /**
     * Returns true when any card of any non-null contract can enable one of the three pay options
     * but has not; a missing dashboard model or no cards gives false.
     */
    fun hasUnenrolledCards(): Boolean {
        var unenrolledCardsExists = false
        val contractsModel = contractsRepository.getDashboardModel()
        contractsModel?.let { model ->
            val cards = mutableListOf<CardDbo2Model>()
            model.contracts.forEach { contract ->
                contract?.cards?.let { cards.addAll(it) }
            }
            cards.forEach {
                if (it.isCanGpayEnable && !it.isGpayEnabled
                    || it.isCanMpayEnable && !it.isMpayEnabled
                    || it.isCanSpayEnable && !it.isSpayEnabled
                ) {
                    unenrolledCardsExists = true
                }
            }
        }
        return unenrolledCardsExists
    }


    /**
     * Writes positions into the catalogue objects in place. For the item at position 1 in the
     * group at position 2, index becomes 1, catalogueIndex becomes 2 and groupKey becomes that
     * group's key.
     */
    private fun assignIndices(catalogue: CatalogueResponse) {
        catalogue.groups.forEachIndexed { gIdx, group ->
            group.index = gIdx
            group.items.forEachIndexed { iIdx, item ->
                item.index = iIdx;
                item.catalogueIndex = gIdx
                item.groupKey = group.key
            }
        }
    }

    private fun indexCatalogue(catalogue: CatalogueResponse): CatalogueResponse {
        assignIndices(catalogue)
        return catalogue
    }

    private fun indexCatalogueByGroup(catalogue: CatalogueResponse): CatalogueResponse {
        assignIndices(catalogue)
        return catalogue
    }

    companion object {
        private fun extractBestChoices(it: StoriesViewModel) = it.forYouBestChoices

    }
}
