/*
 * Turns a list of loyalty action menus into clickable action items for the multibonus conversion
 * screen and handles clicks on them. The item list is built once in init and published through
 * uiState. Each item keeps its source menu in its tag, and onActionClicked casts the tag back to
 * choose a route. A ruble conversion calls the loyalty interactor and emits OpenConvert or
 * RoutingError on routeState, while URL actions and browser navigation emit their routes directly.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.convertion.convertroutetypes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.personalservices.LoyaltyActionPageMenu
import ru.ralveno.data.models.personalservices.LoyaltyConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.ConversionInfo
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.personalservices.loyalties.main.adapter.OtherActionItem
import ru.ralveno.ui.recyclerview.viewholders.ActionData

class ConvertTypeViewModel(
    private val loyaltyInteractor: LoyaltyInteractor,
    conversionTypes: List<LoyaltyActionPageMenu>,
    browserWebViewInteractor: BrowserWebViewInteractor
) : BaseViewModel() {

    /**
     * Passed as the loyalty id in every conversion request this class makes.
     */
    private val loyaltyType = "multibonus"

    private val uiState = MutableLiveData<ConvertTypeUiState>()
    private val routeState = SingleLiveEvent<BonusConvertTypeRouteState>()

    fun getRouteState(): LiveData<BonusConvertTypeRouteState> = routeState

    init {
        // Each navigation event from the browser interactor sends the screen back; errors from
        // that stream are dropped, so they never reach RoutingError.
        subscriptions.add(
            browserWebViewInteractor.observeNavigation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { routeBack() },
                    { /* navigation errors are ignored */ }
                )
        )

        val actionsList = conversionTypes.map {
            // For example, iconImage "Ruble" gives the resource name ic_loy_ruble.
            val iconName = "ic_loy_${it.iconImage.lowercase()}"

            val actionData = ActionData(
                title = it.mainLabel,
                description = it.label,
                iconSource = ImageSource.ResourceByName(iconName),
                tag = it
            )

            OtherActionItem(actionData)
        }

        uiState.value = ConvertTypeUiState.Data(actionsList)
    }

    private fun routeBack() {
        routeState.value = BonusConvertTypeRouteState.ToBack
    }

    private fun requestConversion(loyaltyId: String, loyaltyConversionType: LoyaltyConversionType) {
        // Loading is shown on subscribe and cleared in doFinally, so it ends after either success
        // or failure; the disposable is added to the base subscriptions.
        val disposable = loyaltyInteractor.convertLoyalty(loyaltyId, loyaltyConversionType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doFinally { _loadingViewState.value = LoadingViewState.Done }
            .subscribe(
                { response -> openConversion(loyaltyConversionType, response) },
                ::routeError
            )
        addToSubscription(disposable)
    }

    private fun openConversion(type: LoyaltyConversionType, conversionInfo: ConversionInfo) {
        routeState.value = BonusConvertTypeRouteState.OpenConvert(conversionInfo, type)
    }

    private fun routeError(throwable: Throwable) {
        routeState.value = BonusConvertTypeRouteState.RoutingError
    }

    fun onActionClicked(action: ActionData) {
        // The cast relies on the tag set in init; an action whose tag is not a
        // LoyaltyActionPageMenu throws here.
        val menu = action.tag as LoyaltyActionPageMenu

        // The conversion check runs first and returns, so a menu that is both a ruble conversion
        // and an open-url action only converts; a conversion of any other type falls through to
        // the URL check.
        if (menu.action.isConvertation && menu.conversionType == LoyaltyConversionType.FOR_RUBLE) {
            requestConversion(loyaltyType, menu.conversionType)
            return
        }

        if (menu.action.isOpenUrl) {
            routeState.value = BonusConvertTypeRouteState.OpenUrl(menu.action.actionValue)
        }
    }

    fun getUiState(): LiveData<ConvertTypeUiState> = uiState
}
