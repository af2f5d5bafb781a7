/*
 * Declares the data operations the intro feature relies on: observing downloads and welcome
 * settings, loading categories, a skip flag, and starting, cancelling or deleting intro downloads.
 */
package ru.ralveno.intro.domain.repository

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.data.models.Optional
import ru.ralveno.intro.domain.models.IntroWelcomeSettings

internal interface IntroRepository {
    fun observeDownloads(): Observable<Optional<IntroCategory>>
    fun observeSettings(): Observable<IntroWelcomeSettings>
    fun saveWelcomeSettings(data: IntroWelcomeSettings): Completable
    /**
     * skipCache defaults to false, so callers get cached categories unless they ask otherwise.
     */
    fun getCategories2(skipCache: Boolean = false): Observable<List<IntroCategory>>

    /**
     * Stores the flag that isNeedToSkip reads back.
     */
    fun setNeedToSkip(needToSkip: Boolean)
    fun isNeedToSkip(): Boolean

    fun startDownload(introId: String): Completable
    fun cancelDownload(introId: String): Completable
    fun deleteIntro(introId: String): Completable
    fun isDownloading(): Boolean
}
