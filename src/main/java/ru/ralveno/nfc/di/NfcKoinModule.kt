/*
 * Registers the NFC mappers and repository with Koin.
 */
package ru.ralveno.nfc.di

import org.koin.dsl.module
import ru.ralveno.data.repositories.NfcRepository
import ru.ralveno.nfc.data.mappers.NfcCardToWebParamMapper
import ru.ralveno.nfc.data.mappers.NfcTagToNfcResultMapper
import ru.ralveno.nfc.data.repository.AppNfcRepository

val nfcModule = module {
    factory { NfcTagToNfcResultMapper() }
    factory { NfcCardToWebParamMapper() }
    // One shared repository instance keeps a single result stream for every consumer.
    single<NfcRepository> { AppNfcRepository(context = get(), nfcTagToNfcResultMapper = get()) }
}
