/*
 * Keeps a private, editable copy of the merchant items and lets the user check at most one, clear
 * every check, or submit the checked one. Each action does its list work on the computation
 * scheduler, then posts its result on the main thread: state goes to stateLiveData, and a submit
 * goes out once through a single-shot event. Subscriptions go through addToSubscription from
 * BaseViewModel, except the submit, which has its own field. The first state is published from
 * init, so observers get the list with no extra call.
 */
package ru.ralveno.subscriptions.presentation.filter.merchant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.ui.base.mvvm.BaseViewModel

class SubscriptionMerchantsFilterViewModel(
    data: List<MerchantUiItem>
) : BaseViewModel()
{

    /**
     * Copied from the constructor list, so replacing items never changes the caller's list; it is
     * also the lock used by the edit methods.
     */
    private val merchants = data.toMutableList()

    private val stateLiveData: MutableLiveData<SubscriptionMerchantsFilterUiState> = MutableLiveData()
    val stateData: LiveData<SubscriptionMerchantsFilterUiState> = stateLiveData

    /**
     * Fires once per submit with the checked merchant, or null when none is checked.
     */
    private val selectedMerchantEvent: SingleLiveEvent<MerchantUiItem?> = SingleLiveEvent()
    val selectedMerchantData: LiveData<MerchantUiItem?> = selectedMerchantEvent

    /**
     * Kept out of addToSubscription so submitAction can tell whether a submit is still running; it
     * is disposed in onCleared instead.
     */
    private var submitDisposable: Disposable? = null

    init {
        loadInitialState()
    }

    private fun loadInitialState() {
        Single.fromCallable {
            val all = merchants
            // The reset button starts visible only if some item arrived already checked.
            SubscriptionMerchantsFilterUiState(
                data = all,
                resetButtonIsVisible = all.any { it.checked },
            )
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { stateLiveData.value = it },
                {}
            )
            .let { addToSubscription(it) }
    }

    fun clearAllSelections() {
        Completable.fromAction {
            synchronized(merchants) {
                merchants.forEachIndexed { index, merchant ->
                    if (merchant.checked) {
                        // Items are swapped for copies with checked turned off, so existing item
                        // objects are not changed.
                        merchants[index] = merchants[index].copy(checked = false)
                    }
                }
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The reset button is hidden because no item is left checked.
                    stateLiveData.value = SubscriptionMerchantsFilterUiState(merchants, false)
                },
                {}
            )
            .let { addToSubscription(it) }
    }

    override fun onCleared() {
        super.onCleared()
        submitDisposable?.dispose()
    }

    /**
     * Unchecks every item, then sets checkedState on the item whose id matches. With A checked,
     * calling this for B with true leaves only B checked, while calling it with false leaves
     * nothing checked.
     */
    fun setMerchantChecked(merchantId: String, checkedState: Boolean) {
        Single.fromCallable {
            synchronized(merchants) {
                // Only one merchant can be checked at a time
                merchants.forEachIndexed { index, merchant ->
                    if (merchant.checked) {
                        merchants[index] = merchants[index].copy(checked = false)
                    }
                }

                val targetIndex = merchants.indexOfFirst { it.id == merchantId }
                merchants[targetIndex] = merchants[targetIndex].copy(checked = checkedState)

                // The reset button shows only when the target item ended up checked.
                SubscriptionMerchantsFilterUiState(
                    data = merchants,
                    resetButtonIsVisible = merchants.any { it.checked },
                )
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    stateLiveData.value = it
                },
                {}
            )
            .let { addToSubscription(it) }
    }

    fun submitAction() {
        // Ignore repeated submits while the previous one is still running
        if (submitDisposable != null && submitDisposable?.isDisposed == false) return

        // Optional wraps the possibly null merchant because an RxJava Single cannot emit null; the
        // subscriber unwraps it back to null when nothing is checked.
        submitDisposable = Single.fromCallable { Optional(merchants.firstOrNull { it.checked }) }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { selectedMerchantEvent.value = it?.value },
                {}
            )
    }

}
