/*
 * Each response is checked for three inaccessibility headers, and if any of them is present a user
 * message is built from them. A 510 status shows that message through InaccessibilityRepository
 * and aborts the call with InaccessibilityException. A successful JSON response gets the message
 * added to its body under the inaccessibilityMessage property. Any other response is returned
 * unchanged.
 */
package ru.ralveno.data.interceptors

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.text.DateUtils

class InaccessibilityInterceptor() : Interceptor {

    companion object {
        private const val InaccessibilityCode = 510

        private const val InaccessibilityHeader = "x-dos-plan-updated"

        private const val InaccessibilityMessageHeader = "x-dos-message"

        private const val InaccessibilityMessagePropertyName = "inaccessibilityMessage"

        private const val InaccessibilityLastUpdatedHeader = "x-dos-last-updated"
    }

    private val inaccessibilityRepositoryLazy =
        KoinJavaComponent.inject<InaccessibilityRepository>(InaccessibilityRepository::class.java)

    private val inaccessibilityRepository
        get() = inaccessibilityRepositoryLazy.value

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        // The last-updated header only decides whether the response is handled at all; its value
        // never enters the message.
        val inaccessibilityHeader = response.headers[InaccessibilityHeader]
        val inaccessibilityMessageHeader = response.headers[InaccessibilityMessageHeader]
        val inaccessibilityLastUpdatedHeader = response.headers[InaccessibilityLastUpdatedHeader]
        // The message is built before the header check, so it is computed even for responses that
        // are returned unchanged.
        val message = buildErrorMessage(inaccessibilityHeader, inaccessibilityMessageHeader)

        // Без заголовков недоступности ответ не меняем
        if (inaccessibilityMessageHeader == null && inaccessibilityHeader == null
            && inaccessibilityLastUpdatedHeader == null
        ) {
            return response
        }

        // The 510 check comes first, and isSuccessful covers only 2xx codes, so a 510 response
        // never reaches the JSON branch.
        if (response.code == InaccessibilityCode) {
            inaccessibilityRepository.showMessage(message)
            throw InaccessibilityException(message)
        } else if (response.isSuccessful && response.isJsonResponse()) {
            // Сообщение о недоступности добавляется в JSON тела ответа
            return addInaccessibilityMessage(response, message)
        } else {
            return response
        }
    }

    private fun addInaccessibilityMessage(response: Response, message: String): Response {
        val responseBody = response.body
        val contentType = responseBody?.contentType()
        // Calling string() consumes the original body, which is why a new body has to be built. A
        // null body becomes an empty object, while a body that is not a JSON object makes
        // JSONObject throw out of intercept.
        val bodyJson = JSONObject(responseBody?.string() ?: "{}")
        bodyJson.put(InaccessibilityMessagePropertyName, message)

        // The rebuilt body keeps the original content type.
        return response.newBuilder()
            .body(ResponseBody.create(contentType, bodyJson.toString()))
            .build()
    }

    private fun buildErrorMessage(
        planUpdatedRaw: String?, messageRaw: String?
    ): String {
        val defaultMessage = "Уважаемый клиент. Мы обновляемся, чтобы стать лучше." +
                " Приносим извинения за доставленные неудобства."

        // Текст сообщения приходит в заголовке в Base64
        val mainPart = if (messageRaw != null) {
            try {
                // Input that is not valid Base64 throws here, and the catch below replaces it with
                // the default text.
                val decodedString = Base64.decode(messageRaw, Base64.DEFAULT)
                decodedString.toString(Charsets.UTF_8)
            } catch (e: Exception) {
                defaultMessage
            }
        } else defaultMessage


        val additionalPart = try {
            // A null header is turned into the text "null" by toString(). Any parse or format
            // failure switches to the generic completion sentence.
            val planUpdated = DateUtils.Parse.parseMoscowDate(planUpdatedRaw.toString())
            val time = DateUtils.Format.formatTime(planUpdated)
            "Работы закончатся в $time."
        } catch (e: Exception) {
            "Работы закончатся в ближайшее время."
        }

        // The result is the main part and the completion sentence, joined by a single space.
        return "$mainPart $additionalPart"
    }

    private fun Response.isJsonResponse(): Boolean {
        // The header is split on ';' so that parameters such as charset don't block the match. A
        // missing Content-Type header yields false.
        val mediaTypes = headers["content-type"]?.split(";")
        return mediaTypes?.any { it.contains("application/json", ignoreCase = true) } ?: false
    }
}
