/*
 * Declares the intro domain operations that presentation code depends on. Category and
 * welcome-settings reads are RxJava streams, per-intro actions and settings saves are
 * Completables, and the welcome and skip decisions are plain synchronous calls.
 */
package ru.ralveno.intro.domain.interactors.contracts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.Optional
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroPlayMedia
import ru.ralveno.intro.domain.models.IntroWelcomeSettings

interface IntroInteractor {

    fun getIntros(skipCache: Boolean): Observable<List<IntroCategory>>

    /**
     * Overrides inherit this default of false, because Kotlin does not let an override redeclare a
     * default value.
     */
    fun getIntro(introId: String, skipCache: Boolean = false): Observable<Optional<IntroCategory>>

    fun downloadIntro(introId: String): Completable

    fun removeIntro(introId: String): Completable

    fun selectIntro(introId: String): Completable

    fun saveWelcomeSettings(data: IntroWelcomeSettings): Completable

    fun getPlayableIntro(): Single<Optional<IntroPlayMedia>>

    fun observeWelcomeSettings(): Observable<IntroWelcomeSettings>

    fun shouldShowWelcome(): Boolean

    fun hasCachedIntros(): Boolean

    fun setNeedToSkip(needToSkip: Boolean)

}
