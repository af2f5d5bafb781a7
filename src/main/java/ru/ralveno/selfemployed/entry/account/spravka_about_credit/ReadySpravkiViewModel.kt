/*
 * Loads the prepared statements and downloads their files for the screen. The list comes from two
 * merged document requests and is kept in statementsLiveData, which the statements getter reuses
 * once it is non-empty. Each file URL gets one MutableLiveData in liveDataByUrl holding the
 * downloaded path. downloadingUrls marks URLs with a download in progress. Together these let
 * getStatementFile return a cached path, start a download or refuse a duplicate.
 */
package ru.ralveno.selfemployed.entry.account.spravka_about_credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import io.reactivex.Single
import java.util.Collections
import ru.ralveno.model.response.PreparedStatement
import ru.ralveno.repository.SelfEmployedRepository
import ru.ralveno.selfemployed.BaseSelfEmployedViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class ReadySpravkiViewModel(private val repository: SelfEmployedRepository) :
    BaseSelfEmployedViewModel() {
    /**
     * The list starts empty, and the statements getter treats an empty list as not loaded.
     */
    private val statementsLiveData: MutableLiveData<List<PreparedStatement>> =
        MutableLiveData<List<PreparedStatement>>().apply { value = emptyList() }

    private fun loadStatementFile(statementUrl: String, title: String, extension: String): LiveData<String> {
        subscribeLoadingSingleSource(
            source = repository.downloadFile(statementUrl, title, extension).map { it as String },
            onSuccess = { filePath: String ->
                getLiveDataForUrl(statementUrl).postValue(filePath)
            },
            onError = {
                downloadingUrls.remove(statementUrl)
                _loadingViewState.postValue(LoadingViewState.FatalError)
            },
        )
        return getLiveDataForUrl(statementUrl)
    }

    /**
     * There is one entry per statement URL, and entries are only added, so a downloaded path stays
     * cached for the life of this ViewModel.
     */
    private val liveDataByUrl = HashMap<String, MutableLiveData<String>>()

    private val downloadingUrls: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    private fun getLiveDataForUrl(statementUrl: String): MutableLiveData<String> =
        liveDataByUrl.getOrPut(statementUrl) { MutableLiveData<String>() }
    private fun loadStatements(): LiveData<List<PreparedStatement>> {
        _loadingViewState.postValue(LoadingViewState.BlockedLoading)

        val flow1 = repository.getDocumentByEntity("selfemployedreference", "IncomeReference")
        val flow2 = repository.getDocumentByEntity("selfemployedreference", "RegistrationReference")

        // Batches are collected in the order the two requests finish, so income and registration
        // references may come in either order; a null batch adds nothing.
        val source = Single.merge(flow1, flow2).collectInto(ArrayList<PreparedStatement>()) { accumulator: ArrayList<PreparedStatement>, batch: Any? ->
            if (batch != null) {
                @Suppress("UNCHECKED_CAST") accumulator.addAll(batch as List<PreparedStatement>)
            }
        }

        subscribeLoadingSingleSource(
            source = source,
            onSuccess = { list ->
                statementsLiveData.postValue(list)
                _loadingViewState.postValue(LoadingViewState.Done)
            },
            onError = { throwable ->
                _loadingViewState.postValue(LoadingViewState.FatalError)
            }
        )
        return statementsLiveData
    }

    private fun <T> LiveData<T>.switchToLiveData(): LiveData<T> {
        // Each call returns a new LiveData that re-emits every value of the source once observed,
        // so callers never hold the shared mutable instance.
        return switchMap(::wrapInLiveData)
    }

    private fun <T : Any?> wrapInLiveData(value: T): LiveData<T> {
        return MutableLiveData(value)
    }

    // Повторные походы за файлом не нужны, можно отдать сохранённую локально копирую
    // Если документ пустой, значит его ещё не запрашивали, значит нужно запросить
    fun getStatementFile(statement: PreparedStatement): LiveData<String>? {
        val statementUrl = statement.path ?: return null
        // A null value means not downloaded yet; while a download for this URL is running, a second tap
        // gets null and starts nothing.
        if (getLiveDataForUrl(statementUrl).value == null && !downloadingUrls.add(statementUrl)) return null
        // For example, the first tap finds no value and starts loadStatementFile. After a success
        // the stored path is non-null, so later taps skip the download.
        val downloadFlow = getLiveDataForUrl(statementUrl).takeIf { it.value != null }
            ?: loadStatementFile(
                statementUrl,
                statement.name ?: "Справка",
                ".pdf"
            )
        return downloadFlow.switchToLiveData()
    }

    val statements: LiveData<List<PreparedStatement>>
        get() = if (statementsLiveData.value?.isNotEmpty() == true) {
            // A non-empty list is returned as a fresh snapshot. An empty list, such as after a
            // failed or empty load, starts a new request on every read.
            MutableLiveData(statementsLiveData.value)
        } else {
            loadStatements().switchToLiveData()
        }

    companion object
}
