/*
 * Koin-backed object that builds Glide requests for image URLs made from ConfigRepository base
 * addresses. Each method joins a base from the repository with a path and file name. It returns
 * the request before into is called, so the caller can configure it and choose the target.
 */
package ru.ralveno.utils.glide

import android.content.Context

import com.bumptech.glide.DrawableTypeRequest
import com.bumptech.glide.Glide

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.ConfigRepository

@Suppress("FunctionName")
object PochtaGlide : KoinComponent {

    /**
     * Injected lazily through Koin, so a module providing ConfigRepository must be loaded before
     * the first method call.
     */
    val configRepository: ConfigRepository by inject()

    fun loadCardImage(
        context: Context,
        imageName: String?,
        thirdPartyCard: Boolean
    ): DrawableTypeRequest<String> =
        Glide.with(context).load(configRepository.getCardConfigText(thirdPartyCard) + "/$imageName.png")

    fun loadUrl(context: Context, url: String): DrawableTypeRequest<String> {
        return Glide.with(context)
            .load(url)
    }

    fun loadThumbnail(context: Context, imageName: String?): DrawableTypeRequest<String> {
        return Glide.with(context)
            .load(configRepository.getPaymentsIconUrl(false) + "108x108/$imageName.png")
    }

    fun loadThumbnailSecure(context: Context, imageName: String?): DrawableTypeRequest<String> {
        // Same path as loadThumbnail, but built on the base that getPaymentsIconUrl returns for
        // true.
        return Glide.with(context)
            .load(configRepository.getPaymentsIconUrl(true) + "108x108/$imageName.png")
    }

    fun loadStaticTemplateImage(
        context: Context,
        templateName: String,
        imageName: String
    ): DrawableTypeRequest<String> {
        return Glide.with(context)
            .load(configRepository.getConfigBaseUrl() + "static/$templateName/$imageName")
    }
}
