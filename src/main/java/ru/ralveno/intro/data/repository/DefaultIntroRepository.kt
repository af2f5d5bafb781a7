/*
 * Serves intro categories and keeps their images on the device: categories come from the API or
 * from a cache, and each one is tagged with a state worked out from in-memory download flags, the
 * stored current intro id and the files on disk. A download fetches every image of a category into
 * its own folder, checks each file against its checksum and then records that intro as current.
 * The `stateChanges` subject is the shared signal: downloads, deletions and changes to the current
 * id push into it, and the category and current-intro streams rebuild their results whenever it
 * fires. Welcome settings live in the cache and are re-emitted through `settingsChanges` after
 * each save.
 */
package ru.ralveno.intro.data.repository

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Collections
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.intro.data.mappers.IntroCategoryResponseToIntroCategoryMapper
import ru.ralveno.intro.data.models.IntroCategoriesResponse
import ru.ralveno.intro.data.models.IntroCategoryResponse
import ru.ralveno.intro.data.network.IntroApiService
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.domain.models.IntroWelcomeSettings
import ru.ralveno.intro.domain.repository.IntroRepository
import ru.ralveno.utils.HashUtils

class DefaultIntroRepository(
    context: Context,
    private val api: IntroApiService,
    private val introCategoryMapper: IntroCategoryResponseToIntroCategoryMapper,
    private val sharedPreferences: SharedPreferences,
    private val cacheProvider: CacheProvider<*>
) : IntroRepository {

    companion object {
        private const val CACHED_INTROS = "introCategories"
        private const val ALWAYS_CACHED_INTROS = "introAlwaysCategories"
        private const val INTRO_WELCOME_SETTINGS = "introWelcomeSettings"
        private const val CURRENT_INTRO_ID = "currentIntroId"
        private const val INTRO_PATH = "intro"
        /**
         * Time-to-live for the `CACHED_INTROS` entry only; the same response is also cached under
         * `ALWAYS_CACHED_INTROS` with no expiry.
         */
        private val introCacheTtl = 5.toDuration(DurationUnit.DAYS)
    }

    private val appContext = context.applicationContext

    /**
     * Starts with a value, so a new subscriber to the category stream gets a list as soon as the
     * request finishes, without waiting for a later state change.
     */
    private val stateChanges: Subject<Unit> = BehaviorSubject.createDefault(Unit)
    private val settingsChanges: Subject<Unit> = PublishSubject.create<Unit>()
    /**
     * Synchronized because ids are added and removed from Rx callbacks that may run on different
     * threads.
     */
    private val downloadingIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    private var needToSkip: Boolean = false

    /**
     * Each category has its own folder under the app files dir, for example `<filesDir>/intro/abc`
     * for id `abc`.
     */
    private fun introPath(introCategoryId: String) = File(
        appContext.filesDir, "$INTRO_PATH${File.separator}$introCategoryId"
    ).path

    private fun currentIntroId(): String? = sharedPreferences.getString(CURRENT_INTRO_ID, null)

    /**
     * The branches are checked in order, so a category that is being downloaded shows as
     * `Downloading` even if it is also the current intro. It counts as `SavedToDevice` only when
     * its folder exists and is not empty.
     */
    private fun stateOf(category: IntroCategoryResponse) = when {
        downloadingIds.contains(category.id) -> IntroState.Downloading
        currentIntroId() == category.id -> IntroState.Selected
        File(introPath(category.id))
            .takeIf { it.exists() }
            ?.list()
            ?.isNotEmpty() == true -> IntroState.SavedToDevice

        else -> IntroState.Default
    }

    override fun getCategories2(skipCache: Boolean): Observable<List<IntroCategory>> {
        val request = Single.defer {
            // The network is used when the caller asks to skip the cache or when the timed cache
            // entry is missing, and a fresh response is written to both cache entries.
            if (skipCache || cacheProvider.contains(CACHED_INTROS).not()) {
                api.getCategories()
                    .doOnSuccess { response ->
                        cacheCategories(response)
                    }
            } else {
                Single.just(cacheProvider.get(CACHED_INTROS) as IntroCategoriesResponse)
            }
        }.subscribeOn(Schedulers.io()).toObservable().observeOn(Schedulers.computation())

        // Re-maps the categories on every state change so that their states stay current
        return request.switchMap { response ->
            stateChanges.map { mapCategories(response.data.value.categories) }
        }
    }

    private fun cachedWelcomeSettings(): IntroWelcomeSettings {
        // If nothing has been saved yet, the settings default to `IntroWelcomeSettings(false,
        // null)`.
        return if (cacheProvider.contains(INTRO_WELCOME_SETTINGS))
            cacheProvider.get(INTRO_WELCOME_SETTINGS) as IntroWelcomeSettings
        else
            IntroWelcomeSettings(false, null)
    }

    /**
     * Depends only on the stored id, so a blank string gives false just as a missing one does.
     */
    override fun isNeedToSkip(): Boolean = !currentIntroId().isNullOrBlank()
    override fun setNeedToSkip(needToSkip: Boolean) {
        this.needToSkip = needToSkip
    }

    override fun isDownloading(): Boolean = needToSkip
    override fun startDownload(introId: String): Completable {
        // Takes the first category list that contains `introId` and fails if that list has no such
        // id. The id is marked as downloading on subscribe, and every saved file then stores
        // `introId` as the current id. `doFinally` clears the flag on success, error or dispose.
        return getCategories2().map { it.first { item -> item.id == introId } }.firstOrError()
            .doOnSubscribe { downloadingIds.add(introId); stateChanges.onNext(Unit) }
            .flatMapObservable { intro ->
                downloadFiles(
                    intro.images.map { Pair(it.url, it.checksum.orEmpty()) },
                    introPath(intro.id)
                )
            }
            .flatMapCompletable { cancelDownload(introId) }
            .doFinally { downloadingIds.remove(introId); stateChanges.onNext(Unit) }
    }

    /**
     * `repeatWhen` reads the id again on each state change, and `switchMapSingle` drops a lookup
     * still in progress once a newer id arrives.
     */
    override fun observeDownloads(): Observable<Optional<IntroCategory>> {
        // Re-reads the current intro id whenever the state changes
        return Observable.fromCallable { Optional(currentIntroId()) }
            .repeatWhen { stateChanges }
            .switchMapSingle { current -> selectCurrent(current) }
            .subscribeOn(Schedulers.io())
    }

    override fun deleteIntro(introId: String): Completable =
        Completable.fromCallable {
            val file = File(introPath(introId))
            // A missing folder counts as deleted. A folder that cannot be fully removed fails the
            // Completable, and the current id is then kept.
            if (file.exists() && !file.deleteRecursively()) {
                throw Exception("Not deleting intro path")
            }
        }.doOnComplete { if (introId == currentIntroId()) storeCurrentIntroId(null) }
            .subscribeOn(Schedulers.io())
            .doFinally {
                // Fires even after a failed delete, so observers re-read the state either way.
                stateChanges.onNext(Unit)
            }

    override fun saveWelcomeSettings(data: IntroWelcomeSettings): Completable {
        return Completable.fromCallable { cacheProvider.put(INTRO_WELCOME_SETTINGS, data) }
            .doFinally {
                // Signals in `doFinally`, so `observeSettings` re-reads the cache even when the
                // put failed.
                settingsChanges.onNext(Unit)
            }
            .observeOn(Schedulers.io())
    }

    override fun observeSettings(): Observable<IntroWelcomeSettings> =
        Observable.fromCallable { cachedWelcomeSettings() }
            .repeatWhen {
                // Each emission of the subject repeats the callable, so subscribers get the
                // initial settings and then a fresh read after every save.
                settingsChanges
            }.observeOn(Schedulers.io())

    override fun cancelDownload(introId: String): Completable =
        Completable.fromCallable {
            // Writes `introId` as the current intro and tells state observers to remap.
            storeCurrentIntroId(introId)
            stateChanges.onNext(Unit)
        }.subscribeOn(Schedulers.io())

    private fun storeCurrentIntroId(introId: String?) {
        val editor = sharedPreferences.edit()
        if (introId == null) editor.remove(CURRENT_INTRO_ID) else editor.putString(CURRENT_INTRO_ID, introId)
        // `apply` writes asynchronously, but `SharedPreferences` updates its in-memory values at
        // once, so a following `currentIntroId()` already sees the new id.
        editor.apply()
    }

    private fun mapCategories(categories: List<IntroCategoryResponse>) = categories.map {
        introCategoryMapper.map(stateOf(it) to it)
    }

    /**
     * Reads the entry that never expires, so the current intro can still be resolved after the
     * timed cache entry has gone.
     */
    private fun alwaysCategories(): Optional<List<IntroCategory>> {
        return if (cacheProvider.contains(ALWAYS_CACHED_INTROS)) {
            (cacheProvider.get(ALWAYS_CACHED_INTROS) as IntroCategoriesResponse)
                .data.value.categories
                .let { Optional(mapCategories(it)) }
        } else {
            optionalOfNull()
        }
    }

    private fun allIntroCategories(): Single<Optional<List<IntroCategory>>> {
        return Single.fromCallable { alwaysCategories() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the non-expiring cache when it exists and otherwise takes one list from
     * `getCategories2`. The result is empty when no id is stored or no category has that id.
     */
    private fun selectCurrent(currentIntroIdData: Optional<String>): Single<Optional<IntroCategory>> {
        return allIntroCategories()
            .flatMap { intros ->
                if (intros.isPresent()) Single.just(intros.get())
                else getCategories2().firstOrError()
            }
            .map { intros ->
                Optional(currentIntroIdData.value?.let { id -> intros.firstOrNull { it.id == id } })
            }
    }

    private fun cacheCategories(data: IntroCategoriesResponse) {
        cacheProvider.put(CACHED_INTROS, data, introCacheTtl)
        cacheProvider.put(ALWAYS_CACHED_INTROS, data)
    }

    private fun downloadFiles(
        filePairList: List<Pair<String, String>>,
        directory: String
    ): Observable<Boolean> {
        // `flatMap` subscribes to every file download without waiting for the previous one, so the
        // results can arrive in any order. Any single failure ends the whole stream with an error.
        return Observable.fromIterable(filePairList)
            .flatMap { downloadFile(it, directory) }
            .subscribeOn(Schedulers.io())
    }

    private fun downloadFile(
        filePair: Pair<String, String>, directory: String
    ): Observable<Boolean> {
        val (url, checksum) = filePair
        return api.downloadFile(url)
            .map { response -> saveResponse(url, directory, checksum, response) }
            .toObservable()
    }

    private fun saveResponse(
        url: String, directory: String, checksum: String, response: Response<ResponseBody>
    ): Boolean {
        if (response.isSuccessful.not() || response.body() == null) throw FileNotFoundException("Не удалось сохранить файл")
        // The file name is the last path segment of the URL, for example `a/b/img.png` becomes
        // `img.png`.
        return saveFile(response.body()!!, directory, url.substringAfterLast("/"), checksum).first
    }

    private fun saveFile(
        response: ResponseBody,
        directory: String,
        name: String,
        inputChecksum: String
    ): Pair<Boolean, String> {
        val dir = File(directory)
        // Creates any missing parent folders. An existing file with the same name is overwritten
        // by the stream below.
        if (dir.exists().not()) dir.mkdirs()
        val outputFile = File(directory, name)
        FileOutputStream(outputFile).use { outputStream ->
            response.byteStream().use { inputStream ->
                val buffer = ByteArray(1024 * 1024)
                var bytesRead: Int
                while (inputStream.read(buffer).also { n -> bytesRead = n } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }

        // The file stays on disk even when its hash does not match. The exception only fails the
        // download stream.
        return if (inputChecksum == HashUtils.computeFileHash(outputFile)) {
            Pair(true, outputFile.path)
        } else throw IllegalStateException("Файл загрузился некорректно")
    }
}
