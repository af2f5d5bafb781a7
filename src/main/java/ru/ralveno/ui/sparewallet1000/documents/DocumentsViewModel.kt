/*
 * Keeps the documents screen's list in LiveData, which the fragment fills from its arguments and
 * observes to build rows.
 */
package ru.ralveno.ui.sparewallet1000.documents

import androidx.lifecycle.MutableLiveData

import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.Document
import ru.ralveno.ui.base.mvvm.BaseViewModel

class DocumentsViewModel(
        private val documentsInteractor: DocumentsInteractor
) : BaseViewModel() {

    private val documents = MutableLiveData<List<Document>>()

    fun getDocuments(): MutableLiveData<List<Document>> = documents

    fun updateDocuments(documents: List<Document>) {
        // postValue hands the list over later on the main thread, so rapid posts may surface only
        // the latest.
        this.documents.postValue(documents)
    }
}
