/*
 * Downloads a document, with or without an Authorization header, saves the body through the files
 * proxy as a temp file and emits its Uri. openRenderer then opens a locally saved Uri, such as
 * that one, as a PdfRenderer.
 */
package ru.ralveno.pdfrenderer.data.repositories

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.webkit.MimeTypeMap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import ru.ralveno.data.models.file.FileType
import ru.ralveno.pdfrenderer.data.api.ShowPdfApiService
import ru.ralveno.pdfrenderer.data.repositories.contract.PdfRenderRepository
import ru.ralveno.proxy.FilesManipulatorProxy

class AppPdfRenderRepository(
    private val apiService: ShowPdfApiService,
    private val filesManipulatorProxy: FilesManipulatorProxy,
    private val context: Context
) : PdfRenderRepository {

    override fun downloadPdf(authStr: String?, fileUrl: String, fileExt: String?): Single<Uri> {
        // A null authStr picks the plain request; the network call runs on io, while saving the
        // stream runs on computation.
        return (if (authStr != null) apiService.downloadFileWithAuth(fileUrl, authStr)
        else apiService.downloadFile(fileUrl))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { saveResponseToUri(fileExt, fileUrl, this, it) }
    }

    override fun openRenderer(uri: Uri): PdfRenderer {
        // The !! throws if the resolver gives no descriptor; the descriptor is handed to the
        // renderer and closed here only if the renderer cannot be created.
        return context.contentResolver
            .openFileDescriptor(uri, "r")!!
            .let { pfd ->
                try {
                    PdfRenderer(pfd)
                } catch (e: Exception) {
                    pfd.close()
                    throw e
                }
            }
    }

    companion object {

        private fun saveResponseToUri(
            fileExt: String?,
            fileUrl: String,
            pdfRenderRepo: AppPdfRenderRepository,
            fileResponse: ResponseBody
        ): Uri {
            // Extension comes from fileExt, else the response MIME type, else the URL, else empty;
            // e.g. no fileExt or content type and a URL ending a.pdf gives temp.pdf.
            val fileExtension = fileExt
                ?: fileResponse.contentType()?.toString()
                    ?.let { FileType.getExtensionByMimeType(it) }
                ?: MimeTypeMap.getFileExtensionFromUrl(fileUrl).takeIf { it.isNotBlank() }
                ?: ""

            // Every download uses the base name temp; the !! throws on a null result, which the
            // map turns into an error of the Single.
            return pdfRenderRepo.filesManipulatorProxy.saveFile("temp.$fileExtension",
                fileResponse.byteStream())!!
        }
    }
}
