/*
 * Downloads the file through the repository, decides whether to render it in-app, and publishes
 * each outcome as a PdfRenderViewState on a single LiveData. The downloaded Uri is kept in fileUri
 * so that a later shareDocument can emit it. Sharing before any successful load emits
 * ShowErrorShareFile. Show-state events are logged only when both the document name and the log
 * category were supplied.
 */
package ru.ralveno.pdfrenderer.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactors.ShowDocEventInteractor
import ru.ralveno.pdfrenderer.data.repositories.contract.PdfRenderRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class PdfRenderViewModel(
        private val repository: PdfRenderRepository,
        private val filePath: String,
        private val auth: String?,
        private val documentName: String?,
        private val documentShowStateLogCategory: String?,
        private val showDocEventInteractor: ShowDocEventInteractor
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<PdfRenderViewState>()

    private var fileUri: Uri? = null

    fun logShowState(state: DocumentShowState) {
        if (documentName != null && documentShowStateLogCategory != null) {
            showDocEventInteractor.logDocStatus(documentName, documentShowStateLogCategory, state.key)
        }
    }

    fun getState(): LiveData<PdfRenderViewState> {
        return stateLiveData
    }

    fun loadDocument() {
        subscribeLoadingSingleSource(repository.downloadPdf(auth, filePath, "pdf"), {
            // The Uri is stored even when it is null or not a PDF, so sharing follows whatever the
            // last download returned.
            fileUri = it
            // Example: segment "report.pdf" gives "pdf" and is rendered. "report.PDF" gives "PDF",
            // which fails the case-sensitive check and is sent externally. A segment with no dot
            // gives "".
            val extension = it?.lastPathSegment?.substringAfterLast('.', "")
            if (it != null && extension == "pdf") {
                renderDocument(it)
            } else {
                stateLiveData.value = SendOpenPdfAction(it, extension)
            }
        }, {
            // Only load failures log UN_SUCCESS here. SUCCESS is logged by the fragment once the
            // pages or the external viewer are shown.
            stateLiveData.value = ShowErrorLoadDocument
            logShowState(DocumentShowState.UN_SUCCESS)
        })
    }

    fun shareDocument() {
        val uri = fileUri
        when {
            uri != null -> stateLiveData.value = ShareFile(uri)
            else -> stateLiveData.value = ShowErrorShareFile
        }
    }

    private fun renderDocument(uri: Uri) {
        // The renderer from the repository is handed to the view through ShowData.
        val pdfRenderer = repository.openRenderer(uri)
        stateLiveData.value = ShowData(pdfRenderer)
    }


    /**
     * key is the string passed to logDocStatus for each outcome.
     */
    enum class DocumentShowState(val key: String) {
        SUCCESS("success"),
        UN_SUCCESS("unsuccess")
    }

}
