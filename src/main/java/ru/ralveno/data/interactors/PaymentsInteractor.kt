/*
 * Declares data access for payment screens: menu, favorites, templates, groups, regions and QR
 * payments, each returned as an Rx stream, plus synchronous menu state.
 */
package ru.ralveno.data.interactors

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.payments.LastPayment
import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription

interface PaymentsInteractor {

    /**
     * refresh defaults to false here and in getFavoritePayments, but getPaymentsTemplates,
     * getPaymentGroup, getTemplates and getRegions must be given it explicitly.
     */
    fun getPaymentMenu(refresh: Boolean = false): Single<Int>

    fun getFavoritePayments(refresh: Boolean = false): Single<List<Subscription>>

    fun getPaymentsTemplates(refresh: Boolean): Single<Int>

    fun getPaymentGroup(
        groupId: String?,
        refresh: Boolean
    ): Single<List<Template?>>

    fun payByQrCode(qrCode: String): Completable

    fun getQrPaymentInfo(qrCode: String): Single<*>

    /**
     * These are synchronous calls, unlike the Rx calls above; setMenu supplies a menu wrapper
     * directly.
     */
    fun isMenuLoaded(): Boolean

    fun getTemplates(
        refresh: Boolean,
        category: String?
    ): Single<List<LastPayment>>

    fun getCurrentRegionCode(): String

    fun getRegions(
        regionCode: String,
        refresh: Boolean
    ): Single<*>

    fun setMenu(menuWrapper: MenuWrapper)
}
