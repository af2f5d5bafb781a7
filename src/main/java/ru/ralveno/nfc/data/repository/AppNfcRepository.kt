/*
 * Accepts NFC input, resolves it to an NfcResult off the main thread and broadcasts it to
 * observers. The caller hands a raw Tag or an already built result to saveNfcData. Success and
 * failure are both delivered through the shared subject, never through the returned Completable.
 */
package ru.ralveno.nfc.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import ru.ralveno.data.models.nfc.NfcResult
import ru.ralveno.data.repositories.NfcRepository
import ru.ralveno.nfc.data.mappers.NfcTagToNfcResultMapper

class AppNfcRepository(
    context: Context,
    private val nfcTagToNfcResultMapper: NfcTagToNfcResultMapper
) : NfcRepository {

    private val context = context.applicationContext

    /**
     * Each access wraps the same subject, so all observers see the same stream, delivered on the
     * main thread.
     */
    override val data: Observable<NfcResult>
        get() = subject.observeOn(AndroidSchedulers.mainThread())

    @SuppressLint("NewApi")
    private val adapterStateFilter = IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)

    /**
     * A PublishSubject keeps no history, so a result emitted before someone subscribes is lost to
     * them.
     */
    private val subject: Subject<NfcResult> =
        PublishSubject.create<NfcResult>()

    /**
     * Runs on the io scheduler. Errors become NfcResult.Error emissions and the Completable still
     * completes normally.
     */
    override fun saveNfcData(data: Any): Completable =
        Single.fromCallable { resolveResult(data) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { result -> emitResult(result) }
            .doOnError(::handleAndEmitError)
            .ignoreElement()
            .onErrorComplete()

    @Throws(IOException::class)
    private fun resolveResult(data: Any): NfcResult {
        // Any other input type throws, and that exception is then emitted as an Error result.
        return when (data) {
            is Tag -> nfcTagToNfcResultMapper.map(data)
            is NfcResult -> data
            else -> throw IllegalArgumentException("handle not nfc Tag type data")
        }
    }

    private fun emitResult(result: NfcResult) {
        subject.onNext(result)
    }

    private fun handleAndEmitError(e: Throwable) {
        subject.onNext(NfcResult.Error(e))
    }
}
