/*
 * Runs source only when the handler's timer fires and hands its response to a new
 * NotificationsFromFtsMapper, so the retried request is parsed without another wait.
 */
package ru.ralveno.repository

import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.model.response.FtsNotificationsList

class NotificationsFromFtsPoll(
    private val source: Single<Response<ResponseBody>>,
    private val onAccepted: (status: Int) -> Unit
) : Function1<Long, SingleSource<out List<FtsNotificationsList.FtsNotification>>> {
    override operator fun invoke(it: Long): SingleSource<out List<FtsNotificationsList.FtsNotification>> {
        return source.flatMap(
            NotificationsFromFtsMapper(onAccepted)::invoke
        )
    }
}
