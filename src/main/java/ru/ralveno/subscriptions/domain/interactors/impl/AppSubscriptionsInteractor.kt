/*
 * Implements the interactor by sending subscription loads to the entertainment subscription
 * repository and contract lookups to the contracts repository. Five methods return the repository
 * or utility result unchanged. Only getActiveContractsWithLimit builds its own Single, and only
 * getFilteredSubscriptions converts its argument first. Delegated Singles keep whatever scheduling
 * the repository gives them.
 */
package ru.ralveno.subscriptions.domain.interactors.impl

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.domain.models.filter.toSubscriptionsFilter
import ru.ralveno.subscriptions.domain.repository.EntertainmentSubscriptionRepository
import ru.ralveno.utils.IconUtils

class AppSubscriptionsInteractor(
    private val subscriptionsRepository: EntertainmentSubscriptionRepository,
    private val contractsRepository: ContractsRepository
) : SubscriptionsInteractor {

    /**
     * This call is synchronous and runs on the caller's thread.
     */
    override fun getCardIdForAgreement(agreementId: String, cardId: String): String? {
        return contractsRepository.getCardAgreementNumber(agreementId, cardId)
    }

    override fun getSubscriptions(): Single<*> {
        return subscriptionsRepository.loadAllSubscriptions()
    }

    /**
     * Merchants come from the active-subscriptions load, not from the full list.
     */
    override fun getMerchants(): Single<*> {
        return subscriptionsRepository.loadActiveSubscriptions()
    }

    override fun loadSubscriptionMerchant(merchantId: String, amount: Double): Single<*> {
        return subscriptionsRepository.loadSubscriptionsByMerchant(merchantId, amount)
    }

    override fun getActiveContractsWithLimit(): Single<Iterable<BaseContractContainer<*>>> {
        // fromCallable defers the repository read until subscription, and subscribeOn(io) moves
        // that read off the caller's thread. Any exception thrown by the repository becomes
        // onError.
        return Single.fromCallable<Iterable<BaseContractContainer<*>>> {
            // filterIsInstance drops elements that are not contract containers. An active contract
            // with a null available limit is excluded, as is an inactive one with a limit.
            contractsRepository.getFilteredContracts().filterIsInstance<BaseContractContainer<*>>().filter {
                it.isActive && it.availableLimitAmount != null
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The safe call keeps a null filter null. Otherwise the settings are converted with
     * toSubscriptionsFilter before the repository call.
     */
    override fun getFilteredSubscriptions(filter: SubscriptionsFilterSettings?): Single<*> {
        return subscriptionsRepository.loadFilteredSubscriptions(
            filter = filter?.toSubscriptionsFilter()
        )
    }

    override fun resolveIcon(iconName: String): String? {
        return IconUtils.getSizedImageUrl(iconName)
    }
}
