/*
 * Passes a non-202 response on unchanged. For a 202, it re-subscribes to source after delay
 * seconds while the answers stay 202, and it emits every answer, 202s included. Each call creates
 * its own subject, so separate polls share no state.
 */
package ru.ralveno.repository

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response

internal class Handle202Poll(private val source: Observable<Response<ResponseBody>>, private val delay: Long) :
    Function1<Response<ResponseBody>, ObservableSource<out Response<ResponseBody>>> {

    override fun invoke(response: Response<ResponseBody>): ObservableSource<out Response<ResponseBody>> {
        return if (response.code() != 202) Observable.just(response) else {
            // Receives one signal per 202 answer, and completing it stops further repeats.
            val doover = PublishSubject.create<Any>()
            // The delay sits inside the repeated source, so every attempt waits delay seconds, not
            // just the first.
            val delayed: Observable<Response<ResponseBody>> = source.delaySubscription(delay, TimeUnit.SECONDS)
            // Re-subscribes after the delay while the answer is 202, at most three times
            val repeated: Observable<Response<ResponseBody>> = delayed.repeatWhen { completions ->
                completions.zipWith(doover.take(3), BiFunction<Any, Any, Any> { c, _ -> c })
            }
            // This sits after repeatWhen so that it sees each attempt's answer. Its signal reaches
            // the zip before that attempt completes, so the completion is paired and the next
            // attempt starts.
            val doonnext: Observable<Response<ResponseBody>> = repeated.doOnNext {
                if (it.code() == 202) {
                    doover.onNext(Unit)
                } else {
                    doover.onComplete();
                }
            }
            doonnext
        }
    }
}
