/*
 * Exposes one Observable factory for Mir Pay, where each subscription runs
 * GetMirPayStatusObservable.subscribe with the given context.
 */
package ru.ralveno.mobilepay.mir

import android.content.Context
import io.reactivex.Observable
import ru.ralveno.mobilepay.mir.model.MirPayStatus
import ru.ralveno.mobilepay.mir.observable.GetMirPayStatusObservable

object MpayHelper {

    fun getStatusObservable(context: Context): Observable<MirPayStatus> {
        return Observable.create(GetMirPayStatusObservable(context))
    }
}
