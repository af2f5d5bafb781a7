/*
 * Turns bill select and deselect requests into a quick pay status write on the repository. The
 * outcome is exposed as a single state for the fragment to render.
 */
package ru.ralveno.ui.quickpay.billselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

internal class QuickPayBillSelectionViewModel(
    private val quickPayRepository: QuickPayRepository
) : BaseViewModel() {

    /**
     * Set with postValue, so the repository callbacks below may run off the main thread; the
     * fragment only sees the read-only stateLiveData.
     */
    private val stateMutableLiveData = MutableLiveData<BillSelectionViewState>()

    val stateLiveData: LiveData<BillSelectionViewState>
        get() = stateMutableLiveData

    fun selectBill() {
        updateBillSelection(more = true)
    }

    fun deselectBill() {
        updateBillSelection(more = false)
    }

    /**
     * more is true from selectBill and false from deselectBill. Success or failure maps to one
     * state regardless of which value was sent.
     */
    private fun updateBillSelection(more: Boolean) {
        quickPayRepository.setQuickPayStatus(status = more)
            .subscribeLoadingCompletableSource(
                success = ::onSelectionSucceeded,
                failure = ::onSelectionFailed
            )
    }

    private fun onSelectionSucceeded() {
        stateMutableLiveData.postValue(BillSelected)
    }

    private fun onSelectionFailed(error: Throwable) {
        stateMutableLiveData.postValue(BillLoadingError)
    }
}
