/*
 * Implements the intro domain contract mostly by forwarding to IntroRepository, adding io
 * scheduling, lookup by id and stream composition. A single category lookup reuses the full
 * category stream and picks one entry by id. The playable intro pairs the first downloaded entry,
 * or a default saved or selected category when none is present, with the first welcome-settings
 * emission, then maps that pair to playback media. Welcome settings pass through
 * applyUserPrimaryInfo on the way out.
 */
package ru.ralveno.intro.domain.interactors.impls

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroPlayMedia
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.domain.models.IntroWelcomeSettings
import ru.ralveno.intro.domain.models.mappers.IntroCategoryToIntroPlayMediaMapper
import ru.ralveno.intro.domain.repository.IntroRepository

internal class DefaultIntroInteractor(
    private val introRepository: IntroRepository,
    private val userPrimaryInfoRepository: UserPrimaryInfoRepository,
    private val introCategoryToIntroPlayMediaMapper: IntroCategoryToIntroPlayMediaMapper
) : IntroInteractor {

    override fun getIntros(skipCache: Boolean): Observable<List<IntroCategory>> =
        introRepository.getCategories2(skipCache)

    /**
     * Each emitted list becomes an Optional holding the first category with a matching id, so an
     * unknown id gives an empty Optional rather than an error.
     */
    override fun getIntro(introId: String, skipCache: Boolean): Observable<Optional<IntroCategory>> =
        getIntros(skipCache)
            .subscribeOn(Schedulers.io())
            .map { it.findById(id = introId) }

    override fun downloadIntro(introId: String): Completable =
        introRepository.deleteIntro(introId = introId)

    override fun removeIntro(introId: String): Completable =
        introRepository.startDownload(introId = introId)

    override fun selectIntro(introId: String): Completable =
        introRepository.cancelDownload(introId = introId)

    override fun saveWelcomeSettings(data: IntroWelcomeSettings): Completable =
        introRepository.saveWelcomeSettings(data)

    fun getCachedIntros(): Observable<Optional<IntroCategory>> =
        introRepository.observeDownloads()

    /**
     * Both sources are cut to their first value with firstOrError, so an empty downloads or
     * settings stream fails the Single with NoSuchElementException instead of waiting.
     */
    override fun getPlayableIntro(): Single<Optional<IntroPlayMedia>> =
        Single.zip(
            getCachedIntros().firstOrError().flatMap { current ->
                if (current.isPresent()) Single.just(current) else getFallbackIntro()
            },
            observeWelcomeSettings().firstOrError(),
            BiFunction { intro: Optional<IntroCategory>, welcome: IntroWelcomeSettings -> Pair(intro, welcome) }
        ).subscribeOn(Schedulers.io())
            .map { (intro, welcomeSettings) ->
                if (intro.isPresent() && intro.get().images.isNotEmpty())
                    // Media is built only for a present intro with at least one image; a fallback
                    // category whose images list is empty still yields an empty Optional.
                    Optional(introCategoryToIntroPlayMediaMapper.map(Pair(intro.get(), welcomeSettings)))
                else
                    optionalOfNull<IntroPlayMedia>()
            }

    override fun observeWelcomeSettings(): Observable<IntroWelcomeSettings> =
        introRepository
            .observeSettings()
            .subscribeOn(Schedulers.io())
            .map(::applyUserPrimaryInfo)

    override fun shouldShowWelcome(): Boolean {
        if (introRepository.isNeedToSkip()) {
            introRepository.isDownloading()
        }
        return introRepository.isNeedToSkip() && !introRepository.isDownloading()
    }

    override fun hasCachedIntros(): Boolean =
        introRepository.isNeedToSkip()

    override fun setNeedToSkip(needToSkip: Boolean) {
        introRepository.setNeedToSkip(needToSkip)
    }

    /**
     * firstOrNull gives null when no id matches, and that null is what getIntro receives wrapped
     * in the Optional.
     */
    private fun List<IntroCategory>.findById(id: String): Optional<IntroCategory> =
        Optional(firstOrNull { it.id == id })

    /**
     * Only disabled settings are rewritten, with their text replaced by the user's login; enabled
     * settings keep their own text.
     */
    private fun applyUserPrimaryInfo(data: IntroWelcomeSettings): IntroWelcomeSettings =
        if (!data.isEnabled) data.copy(text = userPrimaryInfoRepository.getUserLogin())
        else data

    /**
     * getCategories2 is called with no arguments, so the repository's own default for skipping the
     * cache applies, and only the first emitted list is used.
     */
    fun getFallbackIntro(): Single<Optional<IntroCategory>> =
        introRepository.getCategories2()
            .subscribeOn(Schedulers.io())
            .firstOrError()
            .map { intros ->
                Optional(intros.firstOrNull {
                    // A fallback must be flagged default and already be on the device, either
                    // saved or selected; the first such category in list order wins.
                    it.isDefault &&
                            (it.state == IntroState.SavedToDevice || it.state == IntroState.Selected)
                })
            }

}
