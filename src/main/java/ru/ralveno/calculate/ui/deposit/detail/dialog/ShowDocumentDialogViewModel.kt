/*
 * Holds a document's name and path and turns each user action into a view state on LiveData, which
 * the bottom sheet observes. Each call replaces the previous state, and setting value directly
 * requires the main thread.
 */
package ru.ralveno.calculate.ui.deposit.detail.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.ui.base.mvvm.BaseViewModel

class ShowDocumentDialogViewModel(
    private val fileName: String,
    private val filePath: String,
) : BaseViewModel() {
    private val mutableViewData: MutableLiveData<ShowDocumentDialogViewState> = MutableLiveData()

    val viewData: LiveData<ShowDocumentDialogViewState> get() = mutableViewData

    fun onClose() {
        mutableViewData.value = ActionClose
    }

    fun onOpenDocument() {
        mutableViewData.value = OpenDocument(filePath = filePath)
    }

    fun showData() {
        mutableViewData.value = ShowData(fileName = fileName)
    }
}
