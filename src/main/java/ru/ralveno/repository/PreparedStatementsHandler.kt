/*
 * Turns one response carrying prepared statements into a Single list of PreparedStatement. On a
 * 202 it waits delaySeconds, then PreparedStatementsPoll subscribes retrySource once and
 * PreparedStatementsMapper parses that response. Other codes are parsed straight away.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.model.response.PreparedStatement
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

class PreparedStatementsHandler(
    private val delaySeconds: Long,
    private val retrySource: Single<Response<ResponseBody>>,
    private val onAccepted: (status: Int) -> Unit
) : Function1<Response<ResponseBody>, SingleSource<out List<PreparedStatement>>> {
    override operator fun invoke(
        it: Response<ResponseBody>
    ): SingleSource<out List<PreparedStatement>> {
        // 202 Accepted: wait and request the data once more
        if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
            // retrySource is not subscribed until the timer emits, so with delaySeconds of 5 the
            // second request starts about five seconds after this 202.
            return Single.timer(
                delaySeconds,
                TimeUnit.SECONDS
            ).flatMap(
                PreparedStatementsPoll(retrySource, onAccepted)::invoke
            )
        }
        val result = AppSelfEmployedRepository
            .readBodyString(it)
            .let {
                // A body that is not a JSON array makes asJsonArray throw IllegalStateException.
                JsonParser()
                    .parse(it)
                    .asJsonArray
                    .map {
                        Gson().fromJson(it, PreparedStatement::class.java)
                    }
            }

        return Single.just(result)
    }
}
