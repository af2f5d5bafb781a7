package ru.ralveno.ui.stories.progress

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.GlideModule
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source
import org.koin.java.KoinJavaComponent
import ru.ralveno.api.CachedDns
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * An implementation of [GlideModule] that can monitor and notify progress updates
 * for any image download requests where the [InputStream] of the response body
 * is passed through Glide's input stream loading.
 *
 * It also allows for an optional [UIProgressListener] to be registered against a url
 * as a means to determine the progress of loading an image.
 *
 */
class OkHttpProgressGlideModule : GlideModule {

    /**
     * Resolved from Koin on first use, which is registerComponents, so Koin has to be started
     * before Glide initialises.
     */
    private val cachedDnsLazy = KoinJavaComponent.inject<CachedDns>(CachedDns::class.java)
    private val cachedDns get() = cachedDnsLazy.value

    /**
     * A [ResponseProgressListener] which serves as a [GlideModule]'s internal mechanism
     * for progress response notification.
     *
     * A call to [onProgress] will determine the corresponding [UIProgressListener] registered
     * for the url and will notify the listener of progress changes if any.
     *
     */
    private class DispatchingProgressListener : ResponseProgressListener {

        companion object {
            /**
             * Keys must equal request.url().toString() exactly, or reads for that url find no
             * listener and report nothing.
             */
            private val listeners = ConcurrentHashMap<String, UIProgressListener>()
            /**
             * Holds the last dispatched bucket index (percent divided by granularity), not a byte
             * count.
             */
            private val lastProgress = ConcurrentHashMap<String, Long>()

            fun addListener(url: String, listener: UIProgressListener) {
                listeners[url] = listener
            }

            fun removeListener(url: String) {
                listeners.remove(url)
                lastProgress.remove(url)
            }
        }

        private val handler = Handler(Looper.getMainLooper())

        /**
         * Always dispatches when granularity is 0, on a zero read and on the final read; otherwise
         * only when the bucket changes. With granularity 0.1 and total 2000, progress 150 gives
         * bucket 75 and progress 151 gives 75.5, also bucket 75, so the second read is skipped.
         */
        private fun shouldDispatch(
            key: String,
            progress: Long,
            total: Long,
            granularity: Float
        ): Boolean {
            if (granularity == 0f || progress == 0L || total == progress) {
                return true
            }

            val percent = (100f * progress / total / granularity).toLong()
            val currentProgress = lastProgress[key]
            if (currentProgress == null || percent != currentProgress) {
                lastProgress[key] = percent
                return true
            }
            return false
        }


        override fun onProgress(url: HttpUrl, bytesRead: Long, contentLength: Long) {
            val key = url.toString()
            val listener = listeners[key]
            listener?.let {

                // The listener is removed before dispatching, but `it` still holds it, so the
                // final update is still posted. An unknown length (-1) also makes this true, so
                // the listener is dropped after its first update.
                if (contentLength <= bytesRead) {
                    //cleanup
                    removeListener(key)
                }

                val shouldDispatch = shouldDispatch(
                    key, bytesRead, contentLength,
                    it.getGranularityPercentage()
                )
                if (shouldDispatch)
                    // Reads happen on the thread consuming the body, so UI callbacks are moved to
                    // the main looper.
                    handler.post { it.update(bytesRead, contentLength) }
            }

        }
    }

    /**
     * A [ResponseBody] which reports the read progress of the wrapped body to a
     * [ResponseProgressListener] together with the target url.
     *
     */
    private class OkHttpProgressResponseBody(
        private val url: HttpUrl,
        private val responseBody: ResponseBody?,
        private val progressListener: ResponseProgressListener
    ) : ResponseBody() {

        /**
         * Cached so every caller shares one wrapped source; a second wrapper would restart
         * totalBytesRead and read the body twice.
         */
        private var bufferedSource: BufferedSource? = null

        override fun contentLength(): Long {
            // Reports 0 when the response had no body.
            return responseBody?.contentLength() ?: 0
        }

        override fun contentType(): MediaType? {
            return responseBody?.contentType()
        }

        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                // Throws IllegalArgumentException for a bodiless response; progress is only
                // tracked when a body exists.
                requireNotNull(responseBody)
                bufferedSource = responseBody.source().wrapSource().buffer()
            }
            return bufferedSource!!
        }

        private fun Source.wrapSource(): Source {
            return object : ForwardingSource(this) {
                private var totalBytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    val fullLength = responseBody?.contentLength()
                    // At end of stream the count is set to the declared length, so the last report
                    // has bytesRead == contentLength and the dispatcher sends a final update and
                    // removes the listener.
                    if (bytesRead == -1L) { // this source is exhausted
                        fullLength?.let { totalBytesRead = it }
                    } else {
                        totalBytesRead += bytesRead
                    }

                    fullLength?.let {
                        progressListener.onProgress(url, totalBytesRead, fullLength)
                    }
                    return bytesRead
                }
            }
        }
    }

    /**
     * A [ResponseProgressListener] for receiving progress information as the [ResponseBody] a request
     * is being read from.
     *
     */
    private interface ResponseProgressListener {
        fun onProgress(url: HttpUrl, bytesRead: Long, contentLength: Long)
    }

    /**
     * A progress listener for receiving download progress information as the [InputStream] for an image
     * is being read from.
     *
     */
    interface UIProgressListener {

        /**
         * Control how often the listener needs an update. 0% means we want to listen every byte read.
         *
         * @return Float the step in percent between two dispatched updates
         */
        fun getGranularityPercentage(): Float

        /**
         * Always invoked on the main thread, posted by DispatchingProgressListener.
         */
        fun update(bytesRead: Long, expectedLength: Long)

    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide) {
        // Every image response body is wrapped, whether or not a listener is registered for its
        // url; unregistered urls cost one map lookup per read.
        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(newInterceptor(DispatchingProgressListener()))
            .dns(cachedDns)
            .build()
        // Replaces Glide's GlideUrl to InputStream loader, so all url image loads go through this
        // client and its DNS.
        glide.register(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }

    companion object {
        /**
         * Exposed as static for Java callers.
         */
        @JvmStatic
        fun addListener(url: String, listener: UIProgressListener) {
            DispatchingProgressListener.addListener(
                url,
                listener
            )
        }

        @JvmStatic
        fun removeListener(url: String) {
            DispatchingProgressListener.removeListener(url)
        }

        /**
         * The key is the url of the request as seen by this interceptor, which is what addListener
         * callers must pass.
         */
        private fun newInterceptor(listener: ResponseProgressListener): Interceptor {
            return Interceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                val responseBody: ResponseBody? = response.body
                response.newBuilder()
                    .body(
                        OkHttpProgressResponseBody(
                            request.url,
                            responseBody,
                            listener
                        )
                    )
                    .build()
            }
        }
    }
}
