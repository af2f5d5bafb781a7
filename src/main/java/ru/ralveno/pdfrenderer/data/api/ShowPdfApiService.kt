package ru.ralveno.pdfrenderer.data.api

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Интерфейс представления метода получения для получения документов по ссылке.
 *
 * Все методы выполняются через GET
 */
interface ShowPdfApiService {

    /**
     * За скачивание файла.[fileUrl] - прямая ссылка на файл.
     */
    @Streaming
    @GET
    @Headers("dontOverrideUrl: dontOverrideUrl")
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>

    /**
     * За скачивание файла. [fileUrl] - прямая ссылка на файл бэка.
     *
     * [authHeader] - заголовок с ключом Authorization
     *
     */
    @Streaming
    @GET
    @Headers("dontOverrideUrl: dontOverrideUrl")
    fun downloadFileWithAuth(@Url fileUrl: String, @Header("Authorization") authHeader: String?): Single<ResponseBody>
}
