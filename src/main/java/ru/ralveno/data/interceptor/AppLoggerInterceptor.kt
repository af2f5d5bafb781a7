/*
 * Captures the details of each OkHttp call into a RequestLog and hands it to a background IO
 * thread, where logRequest turns it into a network log message for the app logger. intercept reads
 * the screen and service query parameters, strips them from the URL before the call goes out, and
 * keeps them as log params. The response body is buffered in full and read from a copy, so the
 * caller can still consume it. logRequest works out a screen id when none was given, masks the
 * bodies, and marks the entry as an error on an exception or a code of 400 and above.
 */
package ru.ralveno.data.interceptor

import com.google.gson.JsonParser

import io.reactivex.schedulers.Schedulers

import java.io.EOFException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.NetworkLogMessageBuilder
import ru.ralveno.data.models.request.RequestLog
import ru.ralveno.data.models.request.RequestLogBuilder
import ru.ralveno.data.models.request.RequestLogParams
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.activity.BaseFragmentActivity
import ru.ralveno.ui.routing.ActiveContextHolder

class AppLoggerInterceptor : Interceptor, KoinComponent {

    /**
     * Resolved by Koin lazily on first access, which happens on the IO thread inside logRequest.
     */
    private val userRepository: UserRepository by inject()

    private val activeContextHolder: ActiveContextHolder by inject()

    private val appLogger: IAppLogger by inject()

    // Treats the buffer as text if its first code points contain no control characters
    private fun Buffer.isPlainText():  Boolean {
        try {
            val prefix = Buffer()
            // At most 64 bytes are copied and at most 16 code points are checked, so a large body
            // costs no more to test than a small one.
            val byteCount = if (size < 64L) size else 64L
            this.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                // Tabs, newlines and carriage returns are control characters but also whitespace,
                // so they do not make the body count as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }

    private val utf8Charset = Charset.forName("UTF-8")

    private fun logRequest(log: RequestLog) {

        //build NetworkLogMessage
        var screenIdString = log.logParams.screenId
        // A null, empty or "unknown" id falls back to the active screen: the fragment class name
        // if the activity is a BaseFragmentActivity with a non-empty one, else the activity's
        // simple class name, else "unknown".
        if (screenIdString.isNullOrEmpty() || screenIdString == "unknown") {
            val activ = activeContextHolder.getActive()
            val isSetted = (activ as? BaseFragmentActivity)?.run {
                if (getFragmentClassName().isNotEmpty()) {
                    screenIdString = getFragmentClassName()
                    true
                } else false
            } ?: false

            if (!isSetted)
                screenIdString = (activ?.let { activ::class.java.simpleName } ?: "unknown")
        }

        val messageBuilder = NetworkLogMessageBuilder(screenIdString, log.logParams.serviceId)
        // The user name is added as user id only when the repository reports the user as blocked.
        if (userRepository.isUserBlocked()) {
            messageBuilder.setUserId(userRepository.getUserName())
        }

        messageBuilder
                .setReqDate(log.reqTimestamp)
                .setReqMethod(log.reqMethod)
                .setReqUrl(log.reqUrl)
                .setReqUuid(log.uuid)
                .setElapsed(log.elapsed)
                .setReqContentType(log.reqContentType)

        if (!log.reqBody.isNullOrEmpty()) {
            // A JSON request body is parsed and printed again in compact form before masking, so
            // whitespace in the original does not reach the log.
            val s = if (log.reqContentType?.contains("json") == true) {
                JsonParser().parse(log.reqBody.toString()).toString()
            } else {
                log.reqBody
            }
            messageBuilder.setReqBody(s?.let { log.logParams.getMaskReqParams().mask(it) })
        }

        messageBuilder
                .setResDate(log.resTimestamp)


        if (log.isHasResponse) {
            messageBuilder
                    .setResHTTPcode(log.resCode)
                    .setResLocation(
                            if (log.resCode == 302) log.getHeader("Location")
                            else null
                    )
                    .setResContentType(log.resContentType)
                    .setResContentLength(log.resContentLength)

            // A body that is not a JSON object, or not valid JSON, throws in the parse, and the
            // catch just leaves the response body out of the message.
            if (log.resContentType?.contains("json") == true && log.resBody != null) {
                try {
                    messageBuilder.setResBody(
                            log.logParams.getMaskResParams()
                                    .mask(JsonParser().parse(log.resBody).asJsonObject)
                    )
                } catch (exception: Exception) {
                }
            }
        }

        messageBuilder
                .setError(log.exception != null || log.resCode >= 400)

        if (log.exception != null) {
            messageBuilder.setErrorMessage(log.exception?.message)
        }

        messageBuilder.setHeaders(log.reqHeadersMap)

        val model = messageBuilder.build()
        appLogger.log(model)
    }

    fun logAsync(log: RequestLog) {
        // The message is built and sent on the IO scheduler, so masking and logging do not delay
        // the network call.
        Schedulers.io().scheduleDirect { logRequest(log) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestOriginal = request.url
        // Logger parameters are read from the query and removed from the outgoing URL
        val screenId = requestOriginal.queryParameter("appPochtaScreenIdKey")
        val serviceId = requestOriginal.queryParameter("appPochtaServiceIdKey")

        val url = requestOriginal.newBuilder()
                .removeAllQueryParameters("appPochtaScreenIdKey")
                .removeAllQueryParameters("appPochtaServiceIdKey")
                .build()


        val request1 = request.newBuilder()
                .url(url)
                .build()



        // Headers are read from the rewritten request, so they are the ones that are actually
        // sent.
        val headers = request1.headers.toMultimap()

        val requestBuilder = RequestLogBuilder(
                RequestLogParams(screenId, serviceId)
        )
                .setReqTimestamp(System.currentTimeMillis())
                .setReqMethod(request1.method)
                .setReqUrl(request1.url.toString())
                .setUuid(request1.header("x-uuid"))

        val requestBody = request1.body
        val hasRequestBody = requestBody != null
        if (hasRequestBody) {
            val requestBuffer = Buffer()
            // The body is written into a separate buffer just for logging; the request itself
            // still carries the same body object.
            requestBody?.writeTo(requestBuffer)
            var charset: Charset = utf8Charset
            val contentType = requestBody?.contentType()
            if (contentType != null) {
                requestBuilder.setReqContentType(contentType.type + "/" + contentType.subtype)
                // The charset from the content type is used if it names one, otherwise UTF-8.
                charset = contentType.charset(utf8Charset)!!
            }

            // Binary request bodies are not logged, but their content type still is.
            if (requestBuffer.isPlainText()) {
                requestBuilder.setReqBody(requestBuffer.readString(charset))
            }
        }
        if (headers.isNotEmpty()) requestBuilder.setReqHeadersMap(headers)

        // A failure in proceed is thrown before the try, so no log entry is written for it.
        val response: Response = chain.proceed(request1)
        try {
            val responseBody = response.body
            requestBuilder
                    .setHasResponse(true)
                    .setResTimestamp(System.currentTimeMillis())
                    .setResCode(response.code)
                    .setResHeadersMap(response.headers.toMultimap())

            val source = responseBody?.source()
            source?.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source?.buffer


            var charset: Charset = utf8Charset
            val contentType = responseBody?.contentType()

            if (contentType != null) {
                requestBuilder.setResContentType(responseBody?.contentType()?.type + "/" + contentType.subtype)
                charset = contentType.charset(utf8Charset)!!
            }

            // No body, a binary body or a declared length of 0 is logged without a body; an
            // unknown length (-1) still goes on and the body is logged.
            if (buffer == null || !buffer.isPlainText() || responseBody?.contentLength() == 0L) {
                logAsync(requestBuilder.build())
                return response
            }

            requestBuilder.setResContentLength(buffer.size)
            // Reading from a clone leaves the original buffer unread, so the caller still gets the
            // whole body.
            val resbufferClone = buffer.clone()
            requestBuilder.setResBody(resbufferClone.readString(charset))

            logAsync(requestBuilder.build())
            return response
        } catch (e: Exception) {
            requestBuilder
                    .setResTimestamp(System.currentTimeMillis())
                    .setException(e)

            logAsync(requestBuilder.build())
            return response
        }
    }

    companion object
}
