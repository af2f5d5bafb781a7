/*
 * Backs the subscriptions filter screen. One LiveData state holds product, merchant, amount range,
 * period and the all-products flag. Products load as soon as the model is created, but merchants
 * load only when the user asks for them, and both lists are cached here. Route events go out
 * through a SingleLiveEvent, so navigation, result and error signals fire once, while back
 * navigation uses the base class route. Amount and date setters check each range as it is edited
 * and attach error strings, and apply is blocked while any error is present.
 */
package ru.ralveno.subscriptions.presentation.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.subscriptions.R
import ru.ralveno.subscriptions.data.models.SubscriptionMerchant
import ru.ralveno.subscriptions.data.models.SubscriptionMerchants
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.presentation.base.BaseSubscriptionsViewModel
import ru.ralveno.subscriptions.presentation.base.models.SubscriptionsRouteState
import ru.ralveno.subscriptions.presentation.filter.models.PeriodUiState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterMerchantUiState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterProductUiState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterRouteState
import ru.ralveno.subscriptions.presentation.filter.models.SubscriptionsFilterUiState
import ru.ralveno.subscriptions.presentation.filter.models.toSettings
import ru.ralveno.subscriptions.presentation.filter.models.toUiState
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.utils.text.DateUtils

class SubscriptionsFilterViewModel(
  private val subscriptionsInteractor: SubscriptionsInteractor,
  private val resourceRepository: ResourceRepository,
  initFilterSettings: SubscriptionsFilterSettings?,
) : BaseSubscriptionsViewModel() {

    /**
     * Cache of loaded merchants. loadMerchants fetches only while it is empty, and selectMerchant
     * looks ids up here.
     */
    private val merchants: MutableList<SubscriptionMerchant> = mutableListOf()
    private val products: MutableList<BaseContractContainer<*>> = mutableListOf()
    private val mutableState = MutableLiveData<SubscriptionsFilterUiState>()
    private val routeEventSource = SingleLiveEvent<SubscriptionsFilterRouteState>()
    val state = mutableState as LiveData<SubscriptionsFilterUiState>
    val routeEvents = routeEventSource as LiveData<SubscriptionsFilterRouteState>
    /**
     * Kept apart from addToSubscription so a retry can dispose the previous product request.
     * onCleared disposes it too.
     */
    private var productsDisposable: Disposable? = null

    /**
     * initState runs while products is still empty, so the default state starts with NoProducts.
     * loadProducts then swaps in the first product once data arrives.
     */
    init {
        initState(initFilterSettings)
        loadProducts()
    }

    //region private methods
    private fun loadMerchants() {
        if (merchants.isEmpty()) {
            addToSubscription(subscriptionsInteractor
              .getMerchants()
              .observeOn(AndroidSchedulers.mainThread())
              .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
              .doFinally { _loadingViewState.value = LoadingViewState.Done }
              .subscribe({
                  merchants.clear()
                  merchants.addAll((it as SubscriptionMerchants).merchants)
                  // An empty merchant list produces no route event at all.
                  if (merchants.isNotEmpty()) {
                      routeToMerchants()
                  }
              }, {
                  // The error route carries a retry lambda that runs the whole merchant load
                  // again.
                  routeEventSource.value = SubscriptionsFilterRouteState.Error(
                    {
                        loadMerchants()
                    })
              }))
        } else {
            routeToMerchants()
        }
    }

    private fun routeToMerchants() {
        // The id of the currently selected merchant, if any, marks the matching item as checked in
        // the selection list.
        val merchantId = (mutableState.value?.merchant as? SubscriptionsFilterMerchantUiState.Selected)?.merchant?.id
        routeEventSource.value = SubscriptionsFilterRouteState.ToSelectMerchants(merchants.map {
            MerchantUiItem(
              name = it.name,
              id = it.id,
              checked = it.id == merchantId
            )
        })
    }

    private fun closeAction() {
        _routeEvent.value = SubscriptionsRouteState.ToBack
    }

    /**
     * With settings, the state is rebuilt from them. With null, a default state is built,
     * selecting the first cached product or NoProducts when none are loaded. onBackPressed uses
     * the null case to reset the filter.
     */
    private fun initState(initFilterSettings: SubscriptionsFilterSettings?) {
        mutableState.value = initFilterSettings?.let {
            it.toUiState()
        } ?: SubscriptionsFilterUiState(
          product = if (products.isEmpty()) {
              SubscriptionsFilterProductUiState.NoProducts
          } else {
              SubscriptionsFilterProductUiState.Selected(products.first())
          }
        )
    }

    /**
     * Errors are found by comparing the new pair with the previously stored bounds, and only when
     * both new bounds are non-null. For example, with a stored range of 100..500, setting the max
     * to 50 gives to 50 < errorFrom 100 and errorTo 500 != 50. The R.string.d error is then
     * attached to amountMax, the field just edited.
     */
    private fun updateAmountFilter(from: Double?, to: Double?) {
        var errorFrom = mutableState.value?.amountMin?.value
        var errorTo = mutableState.value?.amountMax?.value
        val minAmountError = if (from != null && to != null) {
            if (errorFrom != null && to < errorFrom && errorTo != to) {
                resourceRepository.getString(R.string.d)
            } else null
        } else null
        val maxAmountError = if (from != null && to != null) {
            if (errorTo != null && from > errorTo && errorFrom != from) {
                resourceRepository.getString(R.string.c)
            } else null
        } else null
        // A null bound removes that AmountState entirely, so any error on it disappears as well.
        mutableState.value = mutableState.value?.copy(
                amountMin = if (from != null) SubscriptionsFilterUiState.AmountState(from, maxAmountError) else null,
                amountMax = if (to != null) SubscriptionsFilterUiState.AmountState(to, minAmountError) else null,
        )
    }

    /**
     * to.before(from) and from.after(to) are the same condition, so an inverted period marks both
     * fields at once, each with its own string.
     */
    private fun updatePeriodFilter(from: Date?, to: Date?) {
        val maxDateError = if (from != null && to != null && to.before(from)) {
            resourceRepository.getString(R.string.i)
        } else null

        val minDateError = if (from != null && to != null && from.after(to)) {
            resourceRepository.getString(R.string.h)
        } else null

        mutableState.value = mutableState.value?.copy(
          periodFrom = PeriodUiState(from, minDateError),
          periodTo = PeriodUiState(to, maxDateError),
        )
    }

    private fun loadProducts() {
        productsDisposable?.dispose()
        productsDisposable = subscriptionsInteractor
          .getActiveContractsWithLimit()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
              products.clear()
              products.addAll(it)
              // A product already selected, for example from the initial settings, is kept. Only a
              // NoProducts state is replaced with the first loaded product.
              if (mutableState.value?.product !is SubscriptionsFilterProductUiState.Selected) {
                  mutableState.value = mutableState.value?.copy(product = if (it.none()) {
                      SubscriptionsFilterProductUiState.NoProducts
                  } else {
                      SubscriptionsFilterProductUiState.Selected(it.first())
                  })
              }
          }, {
              routeEventSource.value = SubscriptionsFilterRouteState.Error(
                {
                    loadProducts()
                })
          })
    }

    //endregion

    override fun onCleared() {
        super.onCleared()
        // Merchant requests are cleared by the base class through addToSubscription. The product
        // request has to be disposed here.
        productsDisposable?.dispose()
    }

    //region public methods

    fun requestMerchants() = loadMerchants()

    /**
     * A null id means AllMerchants. A non-null id must belong to a loaded merchant, because first
     * throws when nothing matches.
     */
    fun selectMerchant(merchantId: String?) {
        mutableState.value = mutableState.value?.copy(
          merchant = merchantId?.let { merchantId ->
              SubscriptionsFilterMerchantUiState.Selected(merchants.first {
                  it.id == merchantId
              })
          } ?: SubscriptionsFilterMerchantUiState.AllMerchants)
    }

    /**
     * The first back press on a changed filter resets it to defaults. A press on a default filter
     * leaves the screen.
     */
    fun onBackPressed() {
        if (state.value?.isDefault == true) {
            closeAction()
        } else {
            initState(null)
        }
    }

    /**
     * Passing null stores NoProducts rather than clearing the product field.
     */
    fun selectProduct(product: BaseContractContainer<*>?) {
        mutableState.value = mutableState.value?.copy(product = product?.let {
            SubscriptionsFilterProductUiState.Selected(it)
        } ?: SubscriptionsFilterProductUiState.NoProducts)
    }


    /**
     * Does nothing until products have loaded. The product list is passed as a new list (map { it
     * }), together with the currently selected container.
     */
    fun routeToProducts() {
        if (products.isNotEmpty()) {
            val selectedProductId = (state.value?.product as? SubscriptionsFilterProductUiState.Selected)?.product
            routeEventSource.value = SubscriptionsFilterRouteState.ToSelectProduct(
              selectedProductId, products.map { it }
            )
        }
    }

    /**
     * Apply is ignored while any amount or date field has an error. A default filter is sent as a
     * null result, meaning no filter settings.
     */
    fun onApplyClicked() {
        state.value?.let { state ->
            if (state.amountMin?.error == null && state.amountMax?.error == null && state.periodFrom.error == null && state.periodTo.error == null) {
                val settings = if (!state.isDefault) {
                    state.toSettings()
                } else null
                routeEventSource.value = SubscriptionsFilterRouteState.ToResult(value = settings)
            }
        }
    }

    /**
     * Repeating the current value skips updateAmountFilter, so the existing errors are not
     * re-evaluated.
     */
    fun setFromAmount(value: Double?) {
        val currentAmount = mutableState.value?.amountMin?.value
        if (value != currentAmount) {
            updateAmountFilter(from = value, to = mutableState.value?.amountMax?.value)
        }
    }

    fun setToAmount(value: Double?) {
        val currentAmount = mutableState.value?.amountMax?.value
        if (value != currentAmount) {
            updateAmountFilter(from = mutableState.value?.amountMin?.value, to = value)
        }
    }

    /**
     * Only input exactly 10 characters long is parsed. Shorter, partial or unparseable text leaves
     * the stored date unchanged.
     */
    fun setFromDate(value: String) {
        if (value.length == 10) {
            DateUtils.Parse.parseOrNull(value)?.let {
                if (it != mutableState.value?.periodFrom?.value) {
                    updatePeriodFilter(from = it, to = mutableState.value?.periodTo?.value)
                }
            }
        }
    }

    /**
     * Mirrors setFromDate for the end of the period, keeping the stored start date.
     */
    fun setToDate(value: String) {
        if (value.length == 10) {
            DateUtils.Parse.parseOrNull(value)?.let {
                if (it != mutableState.value?.periodTo?.value) {
                    updatePeriodFilter(from = mutableState.value?.periodFrom?.value, to = it)
                }
            }
        }
    }

    /**
     * The state is written only on a real change, so observers are not notified with the same
     * value again.
     */
    fun setAllEnabled(newState: Boolean) {
        if (newState != mutableState.value?.isSelectAllProducts) {
            mutableState.value = mutableState.value?.copy(isSelectAllProducts = newState)
        }
    }

    //endregion

}
