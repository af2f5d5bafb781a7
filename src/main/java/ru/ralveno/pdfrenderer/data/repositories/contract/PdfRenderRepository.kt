package ru.ralveno.pdfrenderer.data.repositories.contract

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import io.reactivex.Single

/**
 * openRenderer takes a Uri produced by downloadPdf; the returned renderer is not closed here.
 */
interface PdfRenderRepository {

    /**
     * метод для скачивания файла в доступное приложение хранилище
     *
     * [fileExt] - расширение скачанного файла, может быть null, тогда расширение будет оказано через mimeType файла
     */
    fun downloadPdf(authString: String?, fileUrl: String, fileExt: String?): Single<Uri>

    /**
     * Метод для открытия рендерера PDF
     *
     * [uri] - ссылка на сохранённый локально документ
     */
    fun openRenderer(uri: Uri): PdfRenderer
}
