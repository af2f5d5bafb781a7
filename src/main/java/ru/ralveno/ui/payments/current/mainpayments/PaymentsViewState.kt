/*
 * Defines the closed set of states for the payments screen. Success variants carry loaded data
 * such as counts, menus, favorites and banner items. Since the class is sealed, a Kotlin when over
 * it can be exhaustive without an else branch.
 */
package ru.ralveno.ui.payments.current.mainpayments

import ru.ralveno.data.models.postbankdbo.model.payments.menu.MenuWrapper
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesWrapper
import ru.ralveno.ui.payments.current.mainpayments.models.SbpLastPaymentUiItem

sealed class PaymentsViewState {
    data class MacroTemplatesTotalCountLoaded(val count: Int) : PaymentsViewState()
    data class SbpLastPaymentsSuccess(val items: List<SbpLastPaymentUiItem>) : PaymentsViewState()
    data class LiteUserActionWithoutAccess(val isEbsOpenAccountEnabled: Boolean) : PaymentsViewState()
    data class ShowPaymentsChips(val chipsCategories: List<FavoritesWrapper>) : PaymentsViewState()
    data class BannerCarouselData(val items: List<BannerCarouselItemAdapterType>) : PaymentsViewState()
    data class InvoicesLoaded(val count: Int) : PaymentsViewState()
    data class ShowContactsResponseDialog(val privacyPolicyUrl: String?) : PaymentsViewState()
    data class FullUserOpenQr(val serviceId: String) : PaymentsViewState()
    data class ShowProductPage(val catalogueItem: CatalogueItem, val message: String?) : PaymentsViewState()
    data object PaymentsViewLite : PaymentsViewState()
    /**
     * The retry callback takes part in data class equality, and lambdas compare by identity, so
     * two errors built with separate lambdas are never equal.
     */
    data class ShowGenericError(val onRetryAction: () -> Unit) : PaymentsViewState()
    /**
     * chipsCategories is nullable here, unlike in ShowPaymentsChips, so handlers must tell null
     * apart from an empty list.
     */
    data class FavoritesSuccess(val favorites: List<FavoritesWrapper>, val chipsCategories: List<FavoritesWrapper>?) :
        PaymentsViewState()
    data class PaymentsSuccess(val menuWrapper: MenuWrapper) : PaymentsViewState()
    data class SubscriptionsSuccess(val hasSubscriptions: Boolean) : PaymentsViewState()
    data class UpdateTemplates(val hasTemplates: Boolean) : PaymentsViewState()

    /**
     * States without parameters are data objects, so each is a single shared instance with a
     * readable toString.
     */
    data object FavoritesError : PaymentsViewState()
    data object PaymentsError : PaymentsViewState()
    data object SubscriptionsError : PaymentsViewState()
}
