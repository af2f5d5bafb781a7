/*
 * View model for the detailed tax screen; it takes a DetailedTaxInteractor in its constructor.
 */
package ru.ralveno.selfemployed.entry.account.tax.detailed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel

class DetailedTaxViewModel(
        detailedTaxInteractor: DetailedTaxInteractor
) : BaseSelfEmployedViewModel() {

    /**
     * Each MutableLiveData is exposed through a read-only LiveData that refers to the same object,
     * with values typed as Any.
     */
    private val _state: MutableLiveData<Any> = MutableLiveData()
    private val state: LiveData<Any> = _state

    private val _error: MutableLiveData<Any> = MutableLiveData()
    private val error: LiveData<Any> = _error
}
