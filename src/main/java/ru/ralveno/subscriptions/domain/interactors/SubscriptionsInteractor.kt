/*
 * Declares the domain contract that view models use to load subscriptions, merchants, filtered
 * lists and contracts, and to resolve icon URLs. Most loads return an untyped Single.
 */
package ru.ralveno.subscriptions.domain.interactors

import io.reactivex.Single
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings

/**
 * Интерактор для получения и обработки подписок, а также сопутствующих действий.
 */
interface SubscriptionsInteractor {

    fun getCardIdForAgreement(agreementId: String, cardId: String): String?

    /**
     * Запрос списка подписок.
     *
     * @return [Single]
     */
    fun getSubscriptions(): Single<*>

    fun getMerchants(): Single<*>

    fun loadSubscriptionMerchant(merchantId: String, amount: Double): Single<*>

    /**
     * Only this load has a concrete element type: contract containers.
     */
    fun getActiveContractsWithLimit(): Single<Iterable<BaseContractContainer<*>>>

    /**
     * The app implementation passes a null filter on to the repository as null.
     */
    fun getFilteredSubscriptions(filter: SubscriptionsFilterSettings?): Single<*>

    fun resolveIcon(iconName: String): String?
}
