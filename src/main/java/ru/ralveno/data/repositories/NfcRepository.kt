/*
 * Contract that streams NfcResult values and saves NFC data of any type, reporting only completion
 * or failure.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralveno.data.models.nfc.NfcResult

interface NfcRepository {

    val data: Observable<NfcResult>

    fun saveNfcData(data: Any): Completable
}
