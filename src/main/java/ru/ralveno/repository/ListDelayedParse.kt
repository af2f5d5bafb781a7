/*
 * Turns a response body holding a JSON array into a list of its elements. On a 202 it waits delay
 * seconds, calls single once more and parses that answer instead. A second 202 is first given to
 * mapper with its code.
 */
package ru.ralveno.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response

internal class ListDelayedParse(
        private val delay: Long,
        private val single: Single<Response<ResponseBody>>,
        private val mapper: Function1<Int, Unit>
) : Function1<Response<ResponseBody>, SingleSource<out List<Any>>> {

    override fun invoke(response: Response<ResponseBody>): SingleSource<out List<Any>> {
        return when (response.code()) {
            // The timer's value is dropped; it only postpones subscribing to single until the
            // delay has passed.
            202 -> Single.timer(delay, TimeUnit.SECONDS).flatMap {
                single.flatMap { response ->
                    if (response.code() == 202) mapper(response.code())
                    val bodystring = AppSelfEmployedRepository.readBodyString(response)
                    // Each element goes through Gson as Any, so [{"a":1}, 2] gives a map and 2.0.
                    // A body that is not an array makes asJsonArray throw.
                    val objects: List<Any> = JsonParser().parse(bodystring).asJsonArray.map {
                        Gson().fromJson(it, Any::class.java)
                    }
                    Single.just(objects)
                }
            }
            else -> {
                // Every code except 202, including errors, has its body parsed here without a
                // wait.
                val bodystring = AppSelfEmployedRepository.readBodyString(response)
                val objects: List<Any> = JsonParser().parse(bodystring).asJsonArray.map {
                    Gson().fromJson(it, Any::class.java)
                }
                Single.just(objects)
            }
        }
    }
}
