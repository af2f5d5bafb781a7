/*
 * Loads the templates once at creation and keeps one file LiveData per document link.
 * loadTemplates posts the response and updates the loading state. documentFile reuses the link's
 * cached LiveData and starts a download only while it has no value. The result is wrapped so each
 * caller gets a fresh LiveData.
 */
package ru.ralveno.selfemployed.entry.account.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.model.response.TemplatesResponse
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.States
import ru.ralveno.ui.base.mvvm.LoadingViewState

class TemplatesViewModel(
    private val interactor: TemplatesInteractor
) : BaseSelfEmployedViewModel() {

    private val templatesData = MutableLiveData<TemplatesResponse>()
    val templates: LiveData<TemplatesResponse>
        get() = templatesData

    private val actionEvent = SingleLiveEvent<Pair<States, String>>()
    internal val actionEvents: LiveData<Pair<States, String>>
        get() = actionEvent

    /**
     * The map is keyed by link and entries are never removed, so a downloaded file name is reused
     * for the life of this view model.
     */
    private val fileLiveDataMap = hashMapOf<String, MutableLiveData<String>>()
    private fun fileLiveData(statementUrl: String) = fileLiveDataMap.getOrPut(statementUrl) { MutableLiveData() }


    init {
        loadTemplates()
    }

    fun loadFile(link: String, fileName: String, extension: String): LiveData<String> {
        subscribeLoadingSingleSource(
            source = interactor.downloadFile(statementUrl = link, fileName = fileName, extension = extension),
            onSuccess = { fileLiveData(link).postValue(it) },
            onError = {
                _loadingViewState.postValue(LoadingViewState.FatalError)
            }
        )

        // Returns the per-link LiveData at once; the file name is posted into it later, when the
        // download succeeds.
        return fileLiveData(link)
    }

    fun documentFile(document: DocumentItem.Data): LiveData<String> {
        val data = fileLiveData(document.link)
        // A link whose download is still running has no value yet, so tapping it again starts
        // another download into the same LiveData.
        val source = if (data.value == null) {
            loadFile(link = document.link, fileName = document.id, extension = ".docx")
        } else {
            data
        }

        return source.toLiveData()
    }

    // каждое значение отдаётся через новый LiveData
    private fun <T> LiveData<T>.toLiveData(): LiveData<T> = switchMap { MutableLiveData(it) }

    private fun loadTemplates() {
        subscribeLoadingSingleSource(
            source = interactor.getTemplates(),
            onSuccess = {
                templatesData.postValue(it)

                if (it.data?.documents.isNullOrEmpty()) {
                    // A successful response with a null or empty document list still posts
                    // templatesData first, then reports FatalError.
                    _loadingViewState.postValue(LoadingViewState.FatalError)
                }
            },
            onError = {
                templatesData.postValue(TemplatesResponse())
                _loadingViewState.postValue(LoadingViewState.Done)
            }
        )
    }
}
