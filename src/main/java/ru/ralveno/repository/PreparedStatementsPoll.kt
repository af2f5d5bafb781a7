/*
 * Serves as the flatMap step after PreparedStatementsHandler's timer. It ignores the timer value,
 * subscribes source at that point and passes the result to a new PreparedStatementsMapper with the
 * same onAccepted callback.
 */
package ru.ralveno.repository

import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.model.response.PreparedStatement

class PreparedStatementsPoll(
    private val source: Single<Response<ResponseBody>>,
    private val onAccepted: (status: Int) -> Unit
) : Function1<Long, SingleSource<out List<PreparedStatement>>> {
    override operator fun invoke(it: Long): SingleSource<out List<PreparedStatement>> {
        return source.flatMap(
            PreparedStatementsMapper(
                onAccepted
            )::invoke
        )
    }
}
