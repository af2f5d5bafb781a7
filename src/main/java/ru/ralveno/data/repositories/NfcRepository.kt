package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable

interface NfcRepository {

    val data: Observable<*>

    /**
     * The Completable signals only success or error and emits no value.
     */
    fun saveNfcData(data: Any): Completable
}
