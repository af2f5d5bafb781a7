/*
 * Loads images over HTTP for view targets and keeps them in three places: a memory LRU, a disk
 * LRU, and a database of saved response headers that drives revalidation. loadImage keeps one
 * request per target in targetRequests and serves memory or disk hits at once. It groups requests
 * by URL in pendingRequests, so only the first non-deferred request for a URL starts a
 * LoaderAsyncTask; later ones are marked deferred and wait for it. The task's fetchImage runs in
 * the background, writes the downloaded bytes to disk and saves the headers. onPostExecute then
 * hands the result to the starting request and every deferred one, and removes the URL from
 * pendingRequests. The companion holds a lazily built singleton, the shared key function and
 * loadContractImage, which sets contractKey for fetchImage to read later.
 */
package ru.lantero.Prometheus.app.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.collection.LruCache
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.CookieHandler
import java.net.HttpURLConnection
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import okhttp3.FormBody
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.cache.DiskLruCache
import ru.lantero.Prometheus.app.cache.DiskLruImageCache
import ru.lantero.Prometheus.app.manager.cache.CacheState
import ru.lantero.Prometheus.app.manager.cache.ImageCacheModule
import ru.lantero.Prometheus.app.manager.image.FakturaImageUri
import ru.lantero.Prometheus.app.manager.image.ILoadTarget
import ru.lantero.Prometheus.app.manager.image.ImageRequest
import ru.lantero.Prometheus.app.manager.image.ImageRequestBuilder
import ru.lantero.Prometheus.app.manager.image.ImageUri
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.data.api.models.HttpContants
import ru.ralveno.data.db.DbTask
import ru.ralveno.data.db.StorageDB
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.data.ParseUtils

// Здесь описана загрузка изображений из интернета
class ImageManager : KoinComponent {

    /** Target (View) -> ImageRequest */
    private val targetRequests = IdentityHashMap<ILoadTarget, ImageRequest>()

    /** imageUrl -> ImageRequest[] */
    private val pendingRequests = LinkedHashMap<String, MutableList<ImageRequest>>()

    private val context: Context by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Tracks cache state per URL. Deliveries and saved error images mark a URL VALID and notify
     * listeners, and loadContractImage reads it to decide setBreakIfInCache.
     */
    val cacheModule = ImageCacheModule("IMAGE_CACHE_MODULE")

    /**
     * Memory tier, keyed by the same truncated hash as the disk cache and the header database.
     * saveStream and evictImage remove entries, so the next read decodes from disk again.
     */
    private val bitmapCache: BitmapCache
    /** Http disk cache */
    private val diskCache: DiskLruImageCache?
    private val httpClient: OkHttpClient

    /**
     * fetchImage compares its cache key with the requested one to decide whether the 60-second
     * freshness shortcut may be skipped.
     */
    private val faceAvatarUrl: String
        get() = configRepository.getConfigBaseUrl() + "pfService/file/image/avatar/face"

    private fun createRequestBuilder(url: ImageUri): ImageRequestBuilder {
        return ImageRequestBuilder(this,url)
    }

    /**
     * Writes the bytes to disk under the hashed key, then drops the memory copy. Without that,
     * getCachedBitmap would keep returning the old bitmap after a new download. Disk writes lock
     * on the cache object; with no disk cache, only the memory eviction happens.
     */
    private fun saveStream(uri: String, stream: InputStream) {
        val key = computeCacheKey(uri)

        diskCache?.apply {
            synchronized(this) { put(key, stream) }
        }

        // Delete from bitmap cache
        synchronized(bitmapCache) { bitmapCache.remove(key) }
    }

    /**
     * Built exactly like computeCacheKey, so the two keys can be compared directly.
     */
    private fun computeFaceCacheKey(): String {
        return ru.lantero.Prometheus.util.text.CommonUtils.getUniqueHash(faceAvatarUrl).substring(0, KEY_LENGTH)
    }

    // API

    fun evictImage(uri: String) {
        // Clears both image tiers but leaves the saved headers; the 404 branch of fetchImage
        // removes those separately with removeHeadersFromDb.
        val key = computeCacheKey(uri)

        diskCache?.apply {
            synchronized(this) { remove(key) }
        }

        // Delete from bitmap cache
        synchronized(bitmapCache) { bitmapCache.remove(key) }
    }

    init {
        this.httpClient = buildHttpClient()
        // The disk cache field is nullable and every disk access checks for null, so without it
        // the manager works from memory and network only.
        diskCache = DiskLruImageCache.create(context, "images", DISK_CACHE_SIZE.toLong(), 10000)
        bitmapCache = BitmapCache(CACHE_SIZE)
    }

    /**
     * Resolves one request: record it for its target, serve a cached copy if there is one, then
     * either start a download or queue behind one already running for the same URL.
     */
    fun loadImage(request: ImageRequest) {
        // Очищаем мертвые View
        val releaseSet = ArrayList<ImageRequest>()
        // Drops mappings whose targets are null or report themselves invalid, so they no longer
        // count as the target's current request. These requests are not released or removed from
        // pendingRequests here.
        for (target in targetRequests.keys) {
            if (target == null || !target.isValid)
                releaseSet.add(targetRequests[target]!!)
        }
        for (removeRequest in releaseSet) {
            targetRequests.values.remove(removeRequest)
        }

        // Если для этого таргета уже есть такой же запрос, то игнорируем текущий,
        // иначе отменяем старый запрос.
        val oldRequest = targetRequests[request.getLoadTarget()]
        // Requests are compared with equals. An equal request already bound to this target is a
        // duplicate and ends the call. A different one is cancelled, unless deferred requests wait
        // on its download.
        if (oldRequest != null) {
            if (oldRequest != request) {
                cancelIfUnused(oldRequest)
                // Продолжаем загрузку изображения
            } else
                return
        }

        // Записываем в track targets
        targetRequests[request.getLoadTarget()] = request

        // Пропускаем пустые запросы
        val url = request.url
        // An empty URL has nothing to fetch, so the target mapping just added is undone and the
        // request is released without touching the target.
        if (url.url.isEmpty()) {
            targetRequests.remove(request.getLoadTarget())
            request.release()
            return
        }

        // Загрузка местного изображения
        if (request.noCache) {
            // source image
            if (!request.noPlaceholder) {
                // noCache requests skip both cache tiers and always go to the network; only the
                // placeholder is shown meanwhile.
                request.getLoadTarget()?.onPlaceholderResource(request.placeholderResId)
            }
        } else {
            // Попытка загрузить изображение из кэша.
            // Если получилось, то доставлем результат и закрываем запрос.
            val bitmap = getCachedBitmap(url.url, request.options)
            // A cache hit is transformed and delivered at once. Without breakIfInCache the request
            // still goes on to download, so the copy is revalidated and fetchImage may answer 304
            // from its saved headers.
            if (bitmap != null) {
                var result = request.applyTransformations(bitmap)

                // Результат "закэширован"
                request.getLoadTarget()?.onCachedBitmapLoaded(result)
                request.getLoadCallback().onSuccess()

                // With breakIfInCache, a cache hit is final: no task is started and the request is
                // released here.
                if (request.breakIfInCache) {
                    targetRequests.remove(request.getLoadTarget())
                    request.release()
                    return
                }
            } else {
                // Поставили "заглушку" и запустили загрузку
                if(!request.noPlaceholder) {
                    request.getLoadTarget().onPlaceholderResource(request.placeholderResId)                }
            }
        }

        // Проверяем, находится ли изображение уже в pending
        var requests = pendingRequests[url.url]
        // The first request for a URL creates its pending list and will start the download.
        if (requests == null) {
            requests = ArrayList()
            pendingRequests[url.url] = requests
        } else {
            // Если по этому адресу уже идёт загрузка,
            // то текущий запрос ждёт её результата
            val isOrphanedRequest = requests.fold(true, { r, i ->
                r && i.deferred
            })
            // The fold is true only when every queued request is already deferred, meaning none of
            // them is downloading. Example: list [A running] gives false, so this request is
            // deferred and waits for A. List [B deferred, C deferred] gives true, so this request
            // starts its own task.
            if (!isOrphanedRequest)
                request.markDeferred()
        }

        // Added even when it starts the task itself, so onPostExecute can walk one list containing
        // the downloader and its deferred peers.
        requests.add(request)

        // Проверяем, не ждёт ли запрос чужой загрузки
        if (!request.deferred) {
            // Запускаем загрузку
            LoaderAsyncTask(request).execute()
            Log.d(TAG, "Start $url")
        } else {
            Log.d(TAG, "Pending $url")
        }
    }

    fun cacheBitmap(uri: String, bitmap: Bitmap) {
        // Записываем в diskCache
        val buffer = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 0 has no effect. The write goes through
        // saveStream, which also evicts any memory copy.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, buffer)

        cacheBytes(uri, buffer.toByteArray())
    }

    fun cacheBytes(uri: String, content: ByteArray) {
        saveStream(uri, ByteArrayInputStream(content))
    }

    /**
     * Unbinds the target's request, removes it from its URL's pending list if that list is found,
     * and releases it. A task already running is not stopped here.
     */
    fun cancelRequest(target: ILoadTarget) {
        val request = targetRequests.remove(target)
        if (request != null) {
            val requests = pendingRequests[request.url.toString()]
            if (requests != null) {
                requests.remove(request)
            }
            request.release()
        }
    }

    /**
     * The `!= true` treats a missing pending list as unused. Example: if A is downloading and
     * deferred B waits on the same URL, A is kept so B still gets a result. If A is alone, A is
     * cancelled.
     */
    fun cancelIfUnused(request: ImageRequest) {
        // In use: other requests for the same URL wait on its download.
        if (pendingRequests[request.url.url]?.any { it !== request && it.deferred } != true)
            cancelRequest(request.getLoadTarget())
    }

    /**
     * Checks memory first, then disk. A disk hit is decoded with the given options and promoted
     * into memory. Null means both tiers missed. The bitmap comes back untransformed, and callers
     * apply the request's transformations.
     */
    fun getCachedBitmap(uri: String, options: BitmapFactory.Options?): Bitmap? {
        val key = computeCacheKey(uri)
        var bitmap = bitmapCache.get(key)
        if (bitmap == null) {
            val cache = diskCache
            if (cache != null) {
                // Подгружаем из диск. кэша и кладём в память
                val loaded = cache.getBitmap(key, options)
                bitmap = loaded
                if (loaded != null) {
                    synchronized(bitmapCache) { bitmapCache.put(key, loaded) }
                }
            }
        }
        return bitmap
    }

    /**
     * A null URL becomes empty, which loadImage treats as a no-op and releases.
     */
    fun newUrlRequest(url:String?): ImageRequestBuilder {
        return createRequestBuilder(ImageUri(url.orEmpty()))
    }

    fun newFakturaRequest(type:FakturaImageUri.ImageType, imageName:String?): ImageRequestBuilder {
        // A null icons base URL becomes empty before it is passed to FakturaImageUri.
        return createRequestBuilder(FakturaImageUri(type,imageName,configRepository.getPaymentsIconUrl(false).orEmpty()))
    }

    // LRU cache
    private inner class BitmapCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize)

    // Asynch task

    private data class LoaderAsyncTaskResult(
            val code: Int = 0,
            val bitmap: Bitmap? = null
    )

    /**
     * One task per downloading request. fetchImage and the bitmap decode run in doInBackground,
     * and the results go to the target and deferred peers in onPostExecute.
     */
    private inner class LoaderAsyncTask(private val request: ImageRequest)
        : AsyncTask<Void, Void, LoaderAsyncTaskResult?>()
    {

        /**
         * Shows the error drawable only when one is set and the target is still bound to this
         * request, so a reused view is not overwritten. The callback gets the code either way.
         */
        private fun notifyFailure(request: ImageRequest?, code : Int) {
            // Призошла ошибка при загрузке изображения
            if (request == null || request.errorResId != 0) {
                if (request == null || targetRequests[request.getLoadTarget()] === request)
                    request?.getLoadTarget()?.onErrorResource(request.errorResId)
            }

            request?.getLoadCallback()?.onError(code)

            // Обновляем состояние кэша
            if (request?.shouldSaveErrorImage == true)
                // doInBackground has already cached the error drawable under this URL, so the
                // state is marked VALID as though the image had loaded.
                cacheModule.updateState(request.url.url, CacheState.VALID).notifyChanged()
        }

        /**
         * The task resolves its own repositories through Koin, independent of the manager's
         * fields.
         */
        private val userRepository: UserRepository by inject()
        private val configRepository: ConfigRepository by inject()

        /**
         * Copies the stream to a file and returns a fresh stream over that file. A read error ends
         * the copy and is passed on to the caller. The input stream is closed here.
         */
        private fun cacheStream(uri: String, inpStream: InputStream?): InputStream {
            // The file path comes from DiskLruCache.createFilePath under the app cache directory.
            // The loop copies in DOWNLOAD_BUFFER_SIZE chunks until read returns -1.
            val cacheFile = DiskLruCache.createFilePath(context.cacheDir, uri)
            val outputStream = FileOutputStream(cacheFile)
            val data = ByteArray(DOWNLOAD_BUFFER_SIZE)
            var count: Int = 0
            try {
                do {
                    count = inpStream?.read(data) ?: 0
                    if(count == -1)
                        break;
                    outputStream.write(data, 0, count)
                } while (true)
                outputStream.flush()
            } catch (e: Exception) {
                // Ошибку чтения передаём вызывающему коду
                throw e
            } finally {
                try {
                    inpStream?.close()
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            // The returned stream reads back the file just written; fetchImage passes it to
            // saveStream, which copies it into the disk cache.
            return FileInputStream(cacheFile)
        }

        /**
         * True only for a non-empty URL on a host outside the configured base URL. Example: a URL
         * on another domain gets the User-Agent header, and one under getConfigBaseUrl does not.
         */
        private fun shouldAddUserAgent(): Boolean {
            val urlTemplate = request.url.buildUrl()
            return urlTemplate.isNotEmpty() && !urlTemplate.startsWith(configRepository.getConfigBaseUrl())
        }

        /** Добавляет заголовки условного запроса */
        private fun addConditionalHeaders(headers: Map<String, String>, requestBuilder: Request.Builder, exists: Boolean) {
            // Accept-Encoding is set by hand, so OkHttp does not decompress the body
            // transparently; that is why fetchImage wraps gzip bodies itself. Conditional headers
            // are sent only when a cached copy exists.
            if (shouldAddUserAgent())
                requestBuilder.addHeader("User-Agent", HttpContants.userAgent)
            requestBuilder.addHeader("Accept-Encoding", "gzip")

            if (exists) {
                var header: String? = null
                // The stored If-Modified-Since is the local time saved by saveResponseHeaders, not
                // the server's Last-Modified. The stored etag is replayed as If-None-Match.
                if ((headers["If-Modified-Since"]?.apply { header = this }) != null)
                    requestBuilder.addHeader("If-Modified-Since", header!!)
                if ((headers["etag"]?.apply { header = this }) != null)
                    requestBuilder.addHeader("If-None-Match", header!!)
            }
        }

        /**
         * Flattens the response headers into one string map. Values of a repeated header are
         * joined with ";", for example two values become "a;b". The map also gets a local
         * If-Modified-Since, an Expires derived from Cache-Control when possible, and
         * inner_app_timestamp, which the freshness check in fetchImage reads.
         */
        private fun saveResponseHeaders(uri: String, headers: Map<String, List<String>>) {
            // Сохраняем заголовки ответа
            val stringMap = HashMap<String, String>()
            for (key in headers.keys) {
                // Склеиваем значения заголовка через ";"
                val headersValue = headers[key]
                if(headersValue != null)
                    stringMap[key] = headersValue.joinToString(";")
            }

            // Uses the HTTP-date pattern with Locale.US, so day and month names are English
            // whatever the device locale.
            val dateFormat: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            val currentDate = dateFormat.format(Date())
            stringMap["If-Modified-Since"] = currentDate

            // Only the first header value that contains max-age is used. Example: "max-age=3600"
            // gives now + 3,600,000 ms. If the number does not parse, it falls back to 0 and no
            // Expires is written.
            if (!stringMap.containsKey("Expires")) {
                val maxAgePattern = Pattern.compile("max-age=(\\d+)")
                var maxAge = 0L
                headers["Cache-Control"]?.apply {
                    if (!isEmpty()) {
                        var m: Matcher
                        for (h in this) {
                            m = maxAgePattern.matcher(h)
                            if (m.find()) {
                                maxAge = ParseUtils.parseLongOrDefault(m.group(1), 0L)
                                break
                            }
                        }
                    }
                }
                if (maxAge != 0L)
                    stringMap["Expires"] = dateFormat
                            .format(Date(System.currentTimeMillis() + maxAge * 1000))
            }

            // Добавляем свой хидер с временем сохранения
            stringMap["inner_app_timestamp"] = System.currentTimeMillis().toString()

            // Stored under the same truncated hash key as the image itself.
            saveHeadersToDb(uri, stringMap)
        }

        /**
         * Returns the HTTP status to act on: 200 after new bytes were stored, 304 when the cached
         * copy stands, 404 after eviction, other server codes unchanged, or -1 when anything
         * throws.
         */
        private fun fetchImage(uri: ImageUri): Int {
            // Sets a process-wide JVM system property on every call; the OkHttp client built here
            // does not read it.
            System.setProperty("http.keepAlive", "false")
            val startTime = System.currentTimeMillis()

            var stream: InputStream? = null
            try {
                val cacheKey = computeCacheKey(uri.url)
                // Only the disk tier counts as cached here.
                val cacheExists = diskCache?.contains(cacheKey) ?: false

                // The headers saved from the previous response for this URL, or an empty map if
                // none were saved.
                val headers: Map<String,String> = loadHeadersFromDb(uri.url)

                val isFaceCache = (cacheKey == computeFaceCacheKey())

                // Cache config logic
                // NOTE: Форсим http-запрос, если ключ совпадает и с фейс фото, и с dbo2
                if (!(isFaceCache && cacheKey == computeDbo2CacheKey(configRepository.getConfigBaseUrl()))) {
                    // NOTE: Если прислали ссылку не на локальное изображение, и оно уже в диск. кэше
                    if (!request.noCache && cacheExists) {
                        // Проверяем, не требует ли проверки протухший кэш
                        headers["inner_app_timestamp"]?.apply {
                            // Fresh means saved less than 60 seconds ago. Example: saved at T and
                            // checked at T+30 s returns 304 with no request; at T+61 s it goes to
                            // the network. A non-numeric timestamp throws, and the catch turns
                            // that into -1.
                            if (isNotEmpty() && (toLong() + 60 * 1000) >= System.currentTimeMillis()) {
                                Log.d(TAG, "TRUE cache %s".format(uri))
                                // While the user's avatar-changed flag is set, the flag is cleared
                                // and the request still goes to the network even if the copy is
                                // fresh.
                                if (!Preferences.isAvatarChanged(userRepository.getUserId())) {
                                    return HttpURLConnection.HTTP_NOT_MODIFIED
                                }
                                // Force: Загрузить аватар пользователя с сервера
                                Preferences.setAvatarChanged(userRepository.getUserId(), false)
                            }
                        }
                    }
                }

                val builder = Request.Builder()
                    .url(uri.buildUrl())

                // GET sends no body. POST sends uri.params as a form-encoded body.
                when (uri.requestType) {
                    ImageUri.RequestType.GET -> {
                        builder.get()
                    }
                    ImageUri.RequestType.POST -> {
                        val bodyBuilder = FormBody.Builder()
                        val params = uri.params.entries ?: setOf()
                        params.forEach {
                            bodyBuilder.add(it.key, it.value)
                        }
                        builder.post(bodyBuilder.build())
                    }
                }

                // Conditional headers need a copy to fall back on. Without one, a 304 would leave
                // nothing to show, so noCache requests and uncached URLs always fetch the full
                // body.
                addConditionalHeaders(headers, builder,cacheExists && !request.noCache)

                // Если надо, добаляем хидеры на загрузку как обычно
                request.headers?.apply {
                    // Per-request headers are added last with addHeader, which appends; a name
                    // already set above is sent twice.
                    keys.toList().forEach{key ->
                        request.headers?.get(key)?.apply {
                            if (key != null) builder.addHeader(key,this)
                        }
                    }
                }

                val req = builder.build()
                val response = httpClient.newCall(req).execute()
                val responseCode: Int = when (response.code) {
                    HttpURLConnection.HTTP_OK -> {
                        val responseHeaders = response.headers.toMultimap()

                        // Сравниваем Last-Modified с сохранённым значением
                        var isUnmodified = false
                        // Treated as unchanged when the stored last-modified is non-empty and any
                        // response last-modified value contains it, ignoring case. The body is
                        // then not read, but the headers are still saved below.
                        if (cacheExists) {
                            var header: String? = null
                            if ((headers["last-modified"]?.apply { header = this }) != null && header!!.isNotEmpty()) {
                                if (responseHeaders["last-modified"]?.any { it.contains(header!!, true) } == true) {
                                    Log.d(TAG, "Unmodified %s".format(uri))
                                    isUnmodified = true
                                }
                            }
                        }

                        if (!isUnmodified) {
                            val contentEncoding = response.headers["Content-Encoding"]
                            val contentType = response.headers["Content-Type"]
                            val streamResponse = response.body?.byteStream()
                            stream = streamResponse
                            // The body is gunzipped when either Content-Encoding or Content-Type
                            // says gzip.
                            if ((contentEncoding != null && contentEncoding.contains("gzip", true))
                                 || (contentType != null && contentType.contains("application/x-gzip", true))) {
                                stream = GZIPInputStream(BufferedInputStream(stream))
                            }

                            // Кэшируем из потока
                            stream = cacheStream(uri.url, stream)
                            // Stores the bytes on disk and evicts the memory copy, so
                            // doInBackground decodes the new image.
                            saveStream(uri.url, stream)

                            Log.d(TAG, "Download %s".format(uri))
                        }
                        // Saved whether or not the body was stored, which restarts the 60-second
                        // freshness window.
                        saveResponseHeaders(uri.url, responseHeaders)

                        if (isUnmodified) HttpURLConnection.HTTP_NOT_MODIFIED else HttpURLConnection.HTTP_OK
                    }
                    HttpURLConnection.HTTP_NOT_MODIFIED -> {
                        // файл не подвергался изменениям
                        Log.d(TAG, "Not modified %s".format(uri))

                        // NOTE: Обновляем дату кэша, если пришёл 304й
                        if(diskCache?.contains(computeCacheKey(uri.url)) == true) {
                            // Headers are refreshed only if the image is still on disk, so a 304
                            // does not save headers with no image behind them.
                            saveResponseHeaders(uri.url, response.headers.toMultimap())
                        }
                        HttpURLConnection.HTTP_NOT_MODIFIED
                    }
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        // NOTE: Файл не найден, чистим кэш.
                        Log.e(TAG, "Not found %s".format(uri))
                        // The server no longer has the file, so the image tiers and the saved
                        // headers are all cleared.
                        evictImage(uri.url)
                        removeHeadersFromDb(uri.url)
                        HttpURLConnection.HTTP_NOT_FOUND
                    }
                    else -> {
                        // Any other status is returned as is.
                        val code = response.code
                        Log.e(TAG, String.format(Locale.getDefault(), "Error: %d, url: %s", code, request.url.url))
                        code
                    }
                }
                val endTime = System.currentTimeMillis()
                Log.d(TAG, "Time: " + (endTime - startTime) + "ms, url: " + uri)

                // Закрываем тело ответа
                response.body?.close()

                return responseCode
            } catch (ex: Exception) {
            } finally {
                try {
                    stream?.close()
                } catch (ignored: Exception) {
                }

            }
            // Reached only through the catch above; onPostExecute treats -1 as a failure code.
            return -1
        }

        /**
         * The target is updated only while it is still bound to this exact request (an identity
         * check). The callback and the cache state are updated regardless.
         */
        private fun deliverBitmap(request: ImageRequest, bitmap: Bitmap?) {
            if (targetRequests[request.getLoadTarget()] === request)
                request.getLoadTarget().onBitmapLoaded(bitmap)
            request.getLoadCallback().onSuccess()
            cacheModule.updateState(request.url.url, CacheState.VALID).notifyChanged()
        }

        /**
         * No bitmap is passed: the target keeps whatever loadImage showed from the cache.
         */
        private fun deliverNotModified(request: ImageRequest) {
            request.getLoadCallback().onSuccess()
            cacheModule.updateState(request.url.url, CacheState.VALID).notifyChanged()
        }

        /**
         * Drops the whole URL list. The caller has already served and released every deferred
         * peer, and the starting request is released here.
         */
        fun removeFromPending() {
            if (targetRequests[request.getLoadTarget()] === request)
                targetRequests.remove(request?.getLoadTarget())
            pendingRequests.remove(request.url.url)
            request.release()
        }

        /**
         * Runs off the main thread. A cancelled request yields null, so nothing is delivered.
         */
        override fun doInBackground(vararg params: Void?): LoaderAsyncTaskResult? {
            val code = fetchImage(request.url)

            // Завершаем запрос
            return when {
                request.cancelled -> null // Кэнселим асинхронное событие
                code == HttpURLConnection.HTTP_OK -> {

                    // fetchImage stored only bytes, so the bitmap is decoded back from the cache
                    // and transformed. A failed decode gives a result with a null bitmap, and
                    // onBitmapLoaded receives null.
                    val cached =  getCachedBitmap(request.url.url, request.options)?.run {
                        LoaderAsyncTaskResult(code, request.applyTransformations(this))
                    } ?: LoaderAsyncTaskResult(code)
                    cached
                }
                else -> {
                    // Кэшируем плейсхолдер
                    if(request.shouldSaveErrorImage && request.errorResId != 0){
                        // Decodes the error drawable and stores it under the image URL with
                        // cacheBitmap, so later cache lookups for this URL return the placeholder.
                        cacheBitmap(request.url.url, BitmapFactory.decodeResource(context.resources, request.errorResId))
                    }
                    LoaderAsyncTaskResult(code)
                }
            }
        }

        /**
         * Runs on the main thread. A null result (cancelled) delivers nothing and leaves the
         * pending list as it is.
         */
        override fun onPostExecute(result: LoaderAsyncTaskResult?) {
            super.onPostExecute(result)

            result ?: return
            // Передаем результат текущему таргету и всем холдерам, ожидающим результата
            when (result.code) {
                HttpURLConnection.HTTP_OK -> {
                    // The starting request is served first. It is never deferred, so the loop
                    // below, which serves only deferred peers, does not serve it twice.
                    deliverBitmap(request, result.bitmap)

                    // ... и всем связанным таргетам
                    pendingRequests[request.url.url]?.forEach { request ->
                        if (request.deferred) {
                            deliverBitmap(request, result.bitmap)
                            request.release()
                        }
                    }

                    // Удаляем элемент из Pending
                    removeFromPending()
                }
                HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    // A 304 carries no new bitmap; the starting request and each deferred peer
                    // just get onSuccess.
                    deliverNotModified(request)

                    // ... и всем связанным таргетам
                    pendingRequests[request.url.url]?.forEach { request ->
                        if (request.deferred) {
                            deliverNotModified(request)
                            request.release()
                        }
                    }
                    // Удаляем элемент из Pending
                    removeFromPending()
                }
                else -> {

                    // Each deferred peer gets the same failure code as the starting request.
                    notifyFailure(request, result.code)
                    // ... и всем связанным таргетам
                    pendingRequests[request.url.url]?.forEach { request ->
                        if (request.deferred) {
                            notifyFailure(request, result.code)
                            request.release()
                        }
                    }
                    // Удаляем элемент из Pending
                    removeFromPending()
                }
            }
        }
    }

    /**
     * Timeouts are 15 s to connect and 60 s each for reads and writes. Cookies go through the
     * default CookieHandler, and plain and TLS redirects are followed.
     */
    private fun buildHttpClient():OkHttpClient {
        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val http = OkHttpClient.Builder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
        return http.build()
    }

    companion object {
        @Volatile private var instance: ImageManager? = null

        fun getInstance(): ImageManager? {
            if (instance == null) {
                synchronized(ImageManager::class.java) {
                    if (instance == null)
                        instance = ImageManager()
                }
            }
            return instance
        }

        fun getCacheModule():ImageCacheModule? = getInstance()?.cacheModule

        private val TAG = ImageManager::class.java.simpleName
        /**
         * 60 × 1024 × 1024 = 62,914,560 bytes, passed to DiskLruImageCache.create as a Long.
         */
        private val DISK_CACHE_SIZE = 60 * 1024 * 1024
        private val KEY_LENGTH = 6
        private val DOWNLOAD_BUFFER_SIZE = 1024 * 4

        // 1/8 от максимальной памяти (в КБ) под кэш в памяти
        private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
        /**
         * Example: a 256 MiB heap gives 262,144 / 8 = 32,768.
         */
        private val CACHE_SIZE = maxMemory / 8

        /**
         * Shared between loadContractImage, which writes it, and computeDbo2CacheKey, which
         * fetchImage calls later; the most recent call's value wins.
         */
        private var contractKey = ""

        /**
         * Truncates the URL hash to KEY_LENGTH (6) characters. The disk cache, the memory cache
         * and the header database all use this key.
         */
        private fun computeCacheKey(uri: String): String {
            return ru.lantero.Prometheus.util.text.CommonUtils
                .getUniqueHash(uri).substring(0, KEY_LENGTH)
        }


        // Values for load dbo2 in loadContractImage

        private fun computeDbo2CacheKey(dbo2Url:String): String {
            return ru.lantero.Prometheus.util.text.CommonUtils
                .getUniqueHash(FakturaImageUri.buildAgreementBackgroundUrl(contractKey, dbo2Url)).substring(0, KEY_LENGTH)
        }

        fun loadContractImage(
            model: BaseContractContainer<*>?,
            defaultImageRes: Int,
            target: ImageView?,
            crossfade: Boolean,
            dbo2Url: String
        ) {
            // Cards are keyed by contract and card. Example: contractId 12 and cardId 34 give
            // "12_34". Every other type uses the contract id alone.
            val isCard = model?.modelType == ContainerType.MASTER_ACCOUNT_CARD ||
                    model?.modelType == ContainerType.CARD

            contractKey = if (isCard) {
                "${model?.contractId}_${model?.cardId}"
            } else {
                model?.contractId.toString()
            }

            val uri = ImageUri(FakturaImageUri.buildAgreementBackgroundUrl(contractKey, dbo2Url), ImageUri.RequestType.GET)

            // If the cache module already marks this URL valid, the request is built with
            // breakIfInCache, so a cache hit ends without a network call.
            getCacheModule()?.let { module ->
                val isCacheValid = module.isValid(uri.url)

                // Error images are saved on failure, so later loads of this URL find the
                // type-specific placeholder in the cache.
                val request = getInstance()
                    ?.createRequestBuilder(uri)
                    ?.setPlaceholderResId(defaultImageRes)
                    ?.setErrorResId(getCardPlaceholderRes(model))
                    ?.setShouldSaveErrorImage(true)
                    ?.setBreakIfInCache(isCacheValid)
                    ?.addHeader("Accept","application/json")

                request?.into(target, crossfade)
            }
        }


        /*
         Loads saved headers from the local db
          */
        private fun loadHeadersFromDb(uri: String?): Map<String,String> {
            // A null or empty URI returns an empty map without opening the database.
            if (uri?.isEmpty() != false)
                return emptyMap()

            val db = StorageDB.obtainInstance()
            val key = computeCacheKey(uri)
            val serializableHeaders = db?.getSerializable("IMAGE_CACHE_GROUP", key)

            // Anything stored that is not a HashMap yields an empty map, which fetchImage treats
            // as having no saved headers.
            if (serializableHeaders is HashMap<*, *>) {
                return if (serializableHeaders is HashMap<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    serializableHeaders as HashMap<String, String>
                } else
                    HashMap()
            }
            return HashMap()
        }

        private fun removeHeadersFromDb(uri: String?) {
            if (uri?.isEmpty() != false)
                return
            // Builds the same key as computeCacheKey.
            val key = ru.lantero.Prometheus.util.text.CommonUtils
                .getUniqueHash(uri).substring(0, KEY_LENGTH)
            val db = StorageDB.obtainInstance()
            db?.submit(object : DbTask(){
                override fun execute(storageDB: StorageDB?) {
                    storageDB?.remove("IMAGE_CACHE_GROUP", key)
                }

                override fun onComplete() {}
            })
        }


        /*
            Saves headers to the local db
        */
        private fun saveHeadersToDb(uri: String?, headers: Map<String,String>) {
            if (uri?.isEmpty() != false)
                return

            val key = computeCacheKey(uri)
            val db = StorageDB.obtainInstance()
            // The headers are copied into a HashMap inside the task, because the value stored with
            // putSerializable must be serializable.
            db?.submit(object : DbTask() {
                override fun execute(storageDB: StorageDB?) {
                    val hashMap = HashMap<String, String>(headers)
                    storageDB?.putSerializable("IMAGE_CACHE_GROUP", key, hashMap)
                }

                override fun onComplete() {}
            })
        }

        @DrawableRes
        private fun getCardPlaceholderRes(model: BaseContractContainer<*>?):Int{
            // Chooses the error placeholder from the container type; types not listed use the
            // generic contract placeholder.
            return when(model?.modelType) {
                ContainerType.MASTER_ACCOUNT,
                ContainerType.MASTER_ACCOUNT_CARD,
                ContainerType.CONTRACT_WITHOUT_CARD-> R.drawable.ic_contract_image_placeholder
                ContainerType.CURRENCY_ACCOUNT,
                ContainerType.CURRENCY_ACCOUNT_CARD-> R.drawable.ic_contract_image_placeholder_usd
                ContainerType.CARD ->{
                    var res =R.drawable.ic_contract_image_placeholder_card
                    val cardContainer = model as ContractCardContainer
                    // Example: a credit card with grace 120 gets the 120 placeholder. A
                    // coBrandCode of "gt" or "TS5" replaces any earlier choice, and "TS5" is
                    // checked last.
                    if (!cardContainer.isDebitCard){
                        res = if (cardContainer.hasGrace120())
                            R.drawable.ic_contract_image_placeholder_2c_create_card_120
                        else
                            R.drawable.ic_contract_image_placeholder_2c_credit_card
                    }
                    if(cardContainer.cardDbo2Model.coBrandCode == "gt"){
                        res = R.drawable.ic_contract_image_placeholder_glose
                    }
                    if(cardContainer.cardDbo2Model.coBrandCode == "TS5"){
                        res = R.drawable.ic_contract_image_placeholder_credit
                    }
                    res
                }
                ContainerType.LOAN->
                    R.drawable.ic_contract_image_placeholder_loan
                ContainerType.DEPOSIT->
                    R.drawable.ic_contract_image_placeholder_deposit
                ContainerType.THIRD_PARTY_CARD,
                ContainerType.WALLET ->
                    R.drawable.ic_contract_image_placeholder_card

                else-> R.drawable.ic_contract_image_placeholder
            }
        }

    }

}
