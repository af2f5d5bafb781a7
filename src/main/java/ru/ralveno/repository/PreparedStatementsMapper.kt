/*
 * Parses one response into a Single list of PreparedStatement. PreparedStatementsPoll applies it
 * to the retried response. A 202 only calls onAccepted with that code; the body is then read and
 * decoded like any other, with no further retry.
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

class PreparedStatementsMapper(
    private val onAccepted: (status: Int) -> Unit
) : Function1<Response<ResponseBody>, SingleSource<out List<PreparedStatement>>> {
    override operator fun invoke(it: Response<ResponseBody>): SingleSource<out List<PreparedStatement>> {
        if (it.code() == HttpURLConnection.HTTP_ACCEPTED) {
            onAccepted(it.code())
        }

        val result = AppSelfEmployedRepository
            .readBodyString(it)
            .let {
                // Each array element becomes one PreparedStatement, in array order.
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
