/*
 * Drives a promo-code entry screen through one LiveData of WritePromoCodeViewState. A product key
 * arriving in the saved state triggers an eligibility check, and a true result unlocks writing.
 * Text edits then move the phase between ReadyWrite, ReadySend and Error. applyPromoCode sends the
 * current code, showing Checking until the request ends in Applied or Error.
 */
package ru.ralveno.promocode.presentation.write

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.interactors.ReferralServiceInteractor
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.promocode.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.promocode.presentation.write.WritePromoCodeViewState.State

class WritePromoCodeViewModel(
    val savedStateHandle: SavedStateHandle,
    private val resourceRepository: ResourceRepository,
    private val referralServiceInteractor: ReferralServiceInteractor
) : BaseViewModel() {

    private var applyDisposable: Disposable? = null

    private val stateLiveData = MutableLiveData(WritePromoCodeViewState())
    val state: LiveData<WritePromoCodeViewState> = stateLiveData

    /**
     * Falls back to a fresh default state if the LiveData holds null, so each copy call has a
     * base.
     */
    private val currentState: WritePromoCodeViewState
        get() = stateLiveData.value ?: WritePromoCodeViewState()

    init {
        // Checks the product whenever a non-blank product key appears in the saved state
        viewModelScope.launch {
            savedStateHandle.getStateFlow(productKey, "").filter {
                it.isNotBlank()
            }.collect {
                onProductKey(it)
            }
        }
    }

    fun onProductKey(productKey: String) {
        checkProduct(productKey)
    }

    private fun checkProduct(productKey: String) {
        referralServiceInteractor
            .getReferralProduct(productKey)
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .firstElement()
            .subscribe({ result ->
                if (result == true) {
                    stateLiveData.value = currentState.copy(state = State.ReadyWrite)
                }
            }, {
                // A failed check leaves the field unavailable, as a false result does.
            }).addToSubscription()
    }

    /**
     * Runs from doOnSubscribe, so Checking is shown before the apply request starts.
     */
    private fun setChecking(d: Disposable) {
        stateLiveData.value = currentState.copy(state = State.Checking)
    }

    private fun setApplied() {
        stateLiveData.value = currentState.copy(state = State.Applied)
    }

    private fun setError(e: Throwable) {
        // Prefers a non-blank error body from an HttpException cause; a blank body or any other
        // error shows the generic string.
        val message = (e.cause as? HttpException)
            ?.responseBody
            ?.takeUnless { it.isBlank() }
            ?: resourceRepository.getString(R.string.promo_code_error)

        stateLiveData.value = currentState.copy(state = State.Error(message))
    }

    fun onCodeChanged(code: String) {
        // Skips repeated input, such as the view echoing back the same text, so no duplicate state
        // is emitted.
        if (code == currentState.promoCode) return
        if (code.isEmpty()) {
            // Clearing the field returns to ReadyWrite, which also clears an earlier error.
            stateLiveData.value = currentState.copy(promoCode = code, state = State.ReadyWrite)
            return
        }

        // Whitespace-only input such as "  " is rejected with the generic error.
        if (code.isBlank()) {
            stateLiveData.value = currentState.copy(
                promoCode = code,
                state = State.Error(resourceRepository.getString(R.string.promo_code_error))
            )
            return
        }

        stateLiveData.value = currentState.copy(promoCode = code, state = State.ReadySend)
    }

    fun applyPromoCode() {
        // Ignores a second apply while the previous request's disposable is still active.
        if (applyDisposable != null && !applyDisposable!!.isDisposed) return
        val promoCode = stateLiveData.value?.promoCode ?: return
        referralServiceInteractor.applyReferralCode(promoCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setChecking(it) }
            .subscribe({ setApplied() }, { setError(it) })
            .also { applyDisposable = it }
            .addToSubscription()
    }

    override fun onCleared() {
        super.onCleared()
        applyDisposable?.dispose()
    }

    companion object {
        private const val productKeyArg = "productKey"

        /**
         * init reads the product key from the saved state under this name.
         */
        val productKey: String
            get() = productKeyArg
    }
}
