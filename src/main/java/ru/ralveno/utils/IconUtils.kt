/*
 * Loads images into ImageViews with Glide 3. Most helpers join the configured base URL, a fixed
 * server directory and the image name, often with a .png or .svg suffix. They then start a request
 * with placeholder, error image and disk-cache options, and most of them set a default drawable
 * without any request when the name is empty. The SVG helpers share one pipeline: the URI is
 * opened as a stream, decoded with SvgDecoder and transcoded to a PictureDrawable, and most of
 * them go through loadSvgWithFallback. The ConfigRepository comes from Koin and is read on every
 * call, so each request uses its current base URL.
 */
package ru.ralveno.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.GenericRequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.load.resource.file.FileToStreamDecoder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG

import java.io.InputStream
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.coreui.R
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.glide.RoundedCornersTransformation
import ru.ralveno.utils.glide.SvgDecoder
import ru.ralveno.utils.glide.SvgDrawableTranscoder
import ru.ralveno.utils.glide.SvgSoftwareLayerSetter

/**
 * As a Kotlin object, IconUtils injects configRepository once and every call shares it.
 */
object IconUtils : KoinComponent {

	/**
	 * Injected lazily, so Koin must be started before the first loader call. The paths appended to
	 * getConfigBaseUrl below carry no leading slash.
	 */
	private val configRepository by inject<ConfigRepository>()

	/**
	 * An empty name sets the default resource without a request. Any other value goes to the
	 * network with the default as both placeholder and error image, e.g. "cafe" loads
	 * <base>content/logo/android/catalogue/cafe.png. No disk-cache strategy is set, so Glide's
	 * default applies.
	 */
	fun loadCatalogueImage(view: ImageView, imageName: String?, defaultImageResId: Int) {
		if (imageName != null && imageName.isEmpty()) {
			view.setImageResource(defaultImageResId)
		} else {
			val url = Uri.parse(configRepository.getConfigBaseUrl() + "content/logo/android/catalogue/" + imageName + ".png")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImageResId)
					.error(defaultImageResId)
					.into(view)
		}
	}

	/**
	 * The drawable is set as the view's background; the catalogue image, when named, is drawn over it.
	 */
	fun loadBackgroundImage(view: ImageView, imgName: String?, backgroundDrawable: Drawable?) {
		view.background = backgroundDrawable
		if (imgName.isNullOrEmpty()) {
			// Clears any image left from an earlier load, so only the background shows.
			view.setImageDrawable(null)
		} else {
			val url = Uri.parse(configRepository.getConfigBaseUrl() + "content/logo/android/catalogue/" + imgName + ".png")
			Glide.with(view.context)
					.load(url)
					.into(view)
		}
	}

	fun loadStartScreenImage(view: ImageView, imageName: String?, defaultImage: Drawable?) {
		if (imageName.isNullOrEmpty()) {
			view.setImageDrawable(defaultImage)
		} else {
			// SOURCE keeps the downloaded original in Glide 3's disk cache, so a later load of the
			// same URL decodes from disk instead of fetching again. The other helpers that use
			// SOURCE rely on the same behaviour.
			val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/ib/liteclient/startscreen/" + imageName + ".png")
			// The default drawable covers a missing name and serves as the placeholder while
			// loading; no separate error image is set.
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(view)
		}
	}

	fun loadSvgWithListener(view: ImageView, imageName: String?, onWorkDone: () -> Unit = {}) {
		if (!imageName.isNullOrBlank()) {
			// Glide 3 SVG chain: the Uri is opened as an InputStream, SvgDecoder parses it into an
			// SVG, and SvgDrawableTranscoder makes a PictureDrawable. With SOURCE caching,
			// StreamEncoder writes the raw SVG bytes to disk and FileToStreamDecoder replays the
			// cached file through SvgDecoder. A null or blank name starts nothing, so the view
			// keeps what it shows. onWorkDone is handed only to SvgSoftwareLayerSetter, so it is
			// not called from here.
			Glide.with(view.context)
					.using(Glide.buildStreamModelLoader(
							Uri::class.java, view.context), InputStream::class.java
					).from(Uri::class.java)
					.`as`(SVG::class.java)
					.transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
					.sourceEncoder(StreamEncoder())
					.cacheDecoder(FileToStreamDecoder(SvgDecoder()))
					.decoder(SvgDecoder())
					.listener(SvgSoftwareLayerSetter(onWorkDone))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.load(Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/redesign/more/" + imageName + ".svg"))
					.into(view)
		}
	}

	fun loadPreapplicationImage(view: ImageView, imageName: String?, defaultImage: Drawable?) {
		if (imageName.isNullOrEmpty()) {
			view.setImageDrawable(defaultImage)
		} else {
			val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/preapplication/" + imageName + ".png")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(view)
		}
	}

	@JvmStatic
	fun loadRoundedImage(view: ImageView, path: String, defaultImage: Drawable?, radius: Int) {
		if (path.isEmpty()) {
			view.setImageDrawable(defaultImage)
			return
		}

		Glide.with(view.context)
				.load(Uri.parse(path))
				.asBitmap()
				.placeholder(defaultImage)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(RoundedCornersTransformation(view.context, radius, 0))
				.into(view)
	}

	@JvmStatic
	fun loadCardDesignImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
		if (imageName.isEmpty()) {
			view.setImageDrawable(defaultImage)
			return
		}

		val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/carddesigntype/" + imageName + ".png")
		// Card design PNGs come from cardorder/carddesigntype. An empty name has already returned
		// early with the default drawable.
		Glide.with(view.context)
				.load(url)
				.placeholder(defaultImage)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(view)
	}

    fun loadProductFullImage(view: ImageView, imageName: String?, defaultImageRes: Int) {
        if (imageName.isNullOrEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageRes))
        } else {
            // The default resource covers an empty name here and, through loadSvgWithFallback, a
            // failed SVG load. Files come from the static products/full directory.
            loadSvgWithFallback(
                    view,
                    configRepository.getConfigBaseUrl() + "static/logo/android/products/full/$imageName.svg",
                    defaultImageRes
            )
        }
    }

    fun loadWebposProductImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
            return
        }

        // Webpos product PNGs live under content/ rather than static/.
        val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/logo/android/webposproducts/$imageName.png")
        Glide.with(view.context)
                .load(url)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view)
    }

    fun loadProductSvgWithFallback(view: ImageView, imageName: String?) {
        if (imageName.isNullOrEmpty()) {
            // R.drawable.x is shown for an empty name and is also the error image of the request
            // below. That request repeats the loadSvgWithFallback chain with a fixed fallback.
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.x))
            return
        }

        val url = Uri.parse("${configRepository.getConfigBaseUrl()}static/logo/android/products/full/$imageName.svg")
        Glide.with(view.context)
                .using(Glide.buildStreamModelLoader(
                        Uri::class.java, view.context), InputStream::class.java
                ).from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
                .decoder(SvgDecoder())
                .error(R.drawable.x)
                .listener(SvgSoftwareLayerSetter())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(url)
                .into(view)
    }

    fun loadWebposCatalogImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
            return
        }

        // Nothing is appended to the name, so any extension has to be part of imageName.
        val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/webpos_catalog/$imageName")
        Glide.with(view.context)
                .load(url)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view)
    }

	/**
	 * Unlike loadProfileSvg, a blank name sets the default drawable, and the default also shows as
	 * the placeholder while the SVG loads.
	 */
	fun loadProfileSvgWithDefault(view: ImageView, imageName: String?, defaultImage: Drawable?, onWorkDone: () -> Unit = {}) {
		if (!imageName.isNullOrBlank()) {
			Glide.with(view.context)
					.using(Glide.buildStreamModelLoader(
							Uri::class.java, view.context), InputStream::class.java
					).from(Uri::class.java)
					.`as`(SVG::class.java)
					.transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
					.sourceEncoder(StreamEncoder())
					.cacheDecoder(FileToStreamDecoder(SvgDecoder()))
					.decoder(SvgDecoder())
					.listener(SvgSoftwareLayerSetter(onWorkDone))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.load(Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/redesign/profile/" + imageName + ".svg"))
					.placeholder(defaultImage)
					.into(view)
		} else {
			view.setImageDrawable(defaultImage)
		}
	}

	fun loadProfileSvg(view: ImageView, imageName: String?, onWorkDone: () -> Unit) {
		// A null or blank name starts nothing and leaves the view as it is. No placeholder or
		// error image is set for a failed load.
		if (!imageName.isNullOrBlank()) {
			Glide.with(view.context)
					.using(Glide.buildStreamModelLoader(
							Uri::class.java, view.context), InputStream::class.java
					).from(Uri::class.java)
					.`as`(SVG::class.java)
					.transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
					.sourceEncoder(StreamEncoder())
					.cacheDecoder(FileToStreamDecoder(SvgDecoder()))
					.decoder(SvgDecoder())
					.listener(SvgSoftwareLayerSetter(onWorkDone))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.load(Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/redesign/profile/" + imageName + ".svg"))
					.into(view)
		}
	}

	/**
	 * defaultImage and onSuccessDownload are both optional. With no default, an empty name clears
	 * the view's drawable.
	 */
	fun loadPromoIcon(
			view: ImageView,
			imageName: String,
			defaultImage: Drawable? = null,
			onSuccessDownload: ((result: Boolean) -> Unit)? = null
	) {
		if (imageName.isEmpty()) {
			view.setImageDrawable(defaultImage)
		} else {
			val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/logo/android/promo/nocircle/$imageName.png")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.listener(object : RequestListener<Uri, GlideDrawable> {
						override fun onException(e: Exception?, model: Uri?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
							onSuccessDownload?.invoke(false)
							return false
						}

						override fun onResourceReady(resource: GlideDrawable?, model: Uri?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
							onSuccessDownload?.invoke(true)
							return false
						}

					})
					.into(view)
		}
	}

	/**
	 * The default resource covers an empty name and a failed load. These files come from
	 * reissuecardlist, while the picked variants read pickedreissuecard.
	 */
	fun loadReissueCardListSvg(view: ImageView, imageName: String, defaultImageId: Int) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            loadSvgWithFallback(
                    view,
                    configRepository.getConfigBaseUrl() + "static/logo/android/reissuecard/reissuecardlist/$imageName.svg",
                    defaultImageId
            )
        }
    }

    fun loadPickedReissueCardImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            // PNG counterpart of loadPickedReissueCardSvg in the same directory;
            // loadPickedReissueCardPng builds this same URL.
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/reissuecard/pickedreissuecard/" + imageName + ".png")
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    fun loadPickedReissueCardSvg(view: ImageView, imageName: String, defaultImageId: Int) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            loadSvgWithFallback(
                    view,
                    configRepository.getConfigBaseUrl() + "static/logo/android/reissuecard/pickedreissuecard/$imageName.svg",
                    defaultImageId
            )
        }
    }

    /**
     * Reads the same pickedreissuecard SVG path as loadPickedReissueCardSvg, keyed by the pay-add
     * image name.
     */
    fun loadReissueCardByPayAdd(view: ImageView, payAddImage: String, defaultImageId: Int) {
        if (payAddImage.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            loadSvgWithFallback(view, configRepository.getConfigBaseUrl() + "static/logo/android/reissuecard/pickedreissuecard/$payAddImage.svg", defaultImageId)
        }
    }

    fun loadReissueCardBySystem(view: ImageView, payAddImage: String, paySystem: String, defaultImageId: Int) {
        if (payAddImage.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            // File names join paySystem and payAddImage with an underscore: "mir" and "gold" give
            // .../reissuecardlist/mir_gold.svg.
            loadSvgWithFallback(view, configRepository.getConfigBaseUrl() + "static/logo/android/reissuecard/reissuecardlist/$paySystem" + "_" + payAddImage + ".svg", defaultImageId)
        }
    }

	fun loadShowCaseImage(view: ImageView, imageName: String?, defaultImage: Drawable?, showCaseType: String? = "showCase") {
		if (imageName.isNullOrBlank()) {
			view.setImageDrawable(defaultImage)
		} else {
			// "showCaseLite" picks catalogueLite; "showCase", null and every other value use
			// catalogue.
			val dboUrl = if(showCaseType=="showCase") {
				"content/logo/android/catalogue/"
			} else if (showCaseType=="showCaseLite") {
				"content/logo/android/catalogueLite/"
			} else {
				"content/logo/android/catalogue/"
			}

			// A drawable bundled with the app wins over the server. "Taxi" is looked up as
			// ic_loy_taxi, and only when no such drawable exists is
			// <base>content/logo/android/catalogue/Taxi.png fetched.
			val resId = IconUtils.getDrawableResourceId(view.context, imageName) ?: 0
			if (resId != 0) {
				Glide.with(view.context)
						.load(resId)
						.placeholder(defaultImage)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(view)
			} else {
				// dboUrl affects only this network path.
				val url = Uri.parse(configRepository.getConfigBaseUrl() + dboUrl + imageName + ".png")
				Glide.with(view.context)
						.load(url)
						.placeholder(defaultImage)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.into(view)
			}
		}
	}

	fun loadCatalogueImageWithTemplate(view: ImageView, imageName: String?, templateName: String?) {
		if (!imageName.isNullOrBlank()) {
			// ext adds .png only when it is missing, so "cafe" and "cafe.png" both give
			// redesign/catalogue/cafe.png. A template path uses imageName as given, e.g. template
			// "promo" gives static/promo/cafe.
			val ext = if (imageName.endsWith(".png")) imageName else "$imageName.png"
			val url = if (!templateName.isNullOrBlank()) {
				Uri.parse(configRepository.getConfigBaseUrl() + "static/${templateName}/$imageName")
			} else {
				Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/redesign/catalogue/$ext")
			}
			Glide.with(view.context)
					.load(url)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(view)
		}
	}

	fun loadCatalogueSvg(view: ImageView, imageName: String?, templateName: String?) {
		if (imageName.isNullOrBlank()) return
		// Same rules as loadCatalogueImageWithTemplate but with .svg: the suffix is added only on
		// the default redesign/catalogue path.
		val ext = if (imageName.endsWith(".svg")) imageName else "$imageName.svg"
		Glide.with(view.context)
				.using(Glide.buildStreamModelLoader(
						Uri::class.java, view.context), InputStream::class.java
				).from(Uri::class.java)
				.`as`(SVG::class.java)
				.transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
				.sourceEncoder(StreamEncoder())
				.cacheDecoder(FileToStreamDecoder(SvgDecoder()))
				.decoder(SvgDecoder())
				.listener(SvgSoftwareLayerSetter())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.load(
						if (!templateName.isNullOrBlank()) {
							Uri.parse(configRepository.getConfigBaseUrl() + "static/${templateName}/$imageName")
						} else {
							Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/redesign/catalogue/$ext")
						}
				)
				.into(view)
	}

	fun loadPrintDocumentSectionIcon(view: ImageView, imageName: String, defaultImageRes: Int) {
		// The default resource shows for an empty name and, through error(), for a failed load,
		// but not while the image loads.
		if (imageName.isEmpty()) {
			view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageRes))
		} else {
			// This is an absolute address that does not go through configRepository, so it stays
			// the same whatever base URL is configured.
			val url = Uri.parse("https://test.example/dbo/static/logo/android/printdocument/sectionicon/" + imageName + ".png")
			Glide.with(view.context)
					.load(url)
					.error(defaultImageRes)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(view)
		}
	}

	/**
	 * Shared SVG loader. The caller supplies the full URL and the resource shown on error, and
	 * handles empty names itself, since no check is made here. A fallback of 0, as loadRedesignSvg
	 * and loadSearchSvg pass, gives no error resource.
	 */
	fun loadSvgWithFallback(view: ImageView, url: String, fallbackImageRes: Int) {

		Glide.with(view.context)
				.using(Glide.buildStreamModelLoader(
						Uri::class.java, view.context), InputStream::class.java
				).from(Uri::class.java)
				.`as`(SVG::class.java)
				.transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
				.sourceEncoder(StreamEncoder())
				.cacheDecoder(FileToStreamDecoder(SvgDecoder()))
				.decoder(SvgDecoder())
				.error(fallbackImageRes)
				.listener(SvgSoftwareLayerSetter())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.load(Uri.parse(url))
				.into(view)
	}

	fun loadBankLogoSvg(view: ImageView, imageName: String) {
		// R.drawable.u is both the image for an empty name and the error image of the SVG request.
		if (imageName.isEmpty()) {
			view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.u))
		} else {
			loadSvgWithFallback(
					view,
					configRepository.getConfigBaseUrl() + "content/logo/android/banklogo/svg/$imageName.svg",
					R.drawable.u)
		}
	}

	fun loadTicketDetailedImage(view: ImageView, imageName: String?, defaultImage: Drawable?, onErrorListener: (() -> Unit)?) {
		if (imageName.isNullOrEmpty()) {
			view.setImageDrawable(defaultImage)
			// The error callback fires for a missing name and, from onException, for a failed
			// load, so callers get one signal for both. onResourceReady returns false and reports
			// nothing.
			onErrorListener?.invoke()
		} else {
			// The name is used with its own extension under static/tickets.
			val url = Uri.parse("${configRepository.getConfigBaseUrl()}static/tickets/$imageName")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.listener(object : RequestListener<Uri, GlideDrawable> {
						override fun onException(e: java.lang.Exception?, model: Uri?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
							onErrorListener?.invoke()
							return false
						}

						override fun onResourceReady(resource: GlideDrawable?, model: Uri?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
							return false
						}

					})
					.into(view)
		}
	}

	fun loadTicketIcon(view: ImageView, imageName: String?, directory: String, defaultImage: Drawable?, onErrorListener: (() -> Unit)? = null) {
		if (imageName.isNullOrEmpty()) {
			view.setImageDrawable(defaultImage)
			onErrorListener?.invoke()
		} else {
			// directory is inserted with no separator, so it needs its own trailing slash:
			// "icons/" and "bus.png" give <base>content/ticket/icons/bus.png. No extension is
			// appended.
			val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/ticket/$directory$imageName")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.listener(object : RequestListener<Uri, GlideDrawable> {
						override fun onException(e: java.lang.Exception?, model: Uri?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
							onErrorListener?.invoke()
							return false
						}

						override fun onResourceReady(resource: GlideDrawable?, model: Uri?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
							return false
						}

					})
					.into(view)
		}
	}

    fun loadTicketImage(view: ImageView, imageName: String?, defaultImage: Drawable?) {
        if (imageName.isNullOrEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            // Same static/tickets directory as loadTicketDetailedImage, without a listener. The
            // name carries its own extension.
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/tickets/" + imageName)
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

	fun loadApplicationSvg(view: ImageView, imageName: String) {
		if (imageName.isEmpty()) {
			// R.drawable.y is both the empty-name image and the SVG error image, and
			// loadProductSvg uses it the same way.
			view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.y))
		} else {
			loadSvgWithFallback(
					view,
					configRepository.getConfigBaseUrl() + "content/logo/android/applications/$imageName.svg",
					R.drawable.y)
		}
	}

	fun loadPageImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
		if (imageName.isEmpty()) {
			view.setImageDrawable(defaultImage)
		} else {
			// Pages are served under pfService/file/static, not under static/ or content/.
			val url = Uri.parse(configRepository.getConfigBaseUrl() + "pfService/file/static/pages/android/" + imageName + ".png")
			Glide.with(view.context)
					.load(url)
					.placeholder(defaultImage)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(view)
		}
	}

	/**
	 * Reads content/logo/android/products/full, while loadProductFullImage and
	 * loadProductSvgWithFallback read static/logo/android/products/full.
	 */
	fun loadProductSvg(view: ImageView, imageName: String) {
		if (imageName.isEmpty()) {
			view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.y))
		} else {
			loadSvgWithFallback(
					view,
					configRepository.getConfigBaseUrl() + "content/logo/android/products/full/$imageName.svg",
					R.drawable.y)
		}
	}

	fun loadInactivePackIcon(view: ImageView, imageName: String) {
		// Has no empty check, placeholder or error image. loadInactivePackImage requests the same
		// URL with a default drawable.
		Glide.with(view.context)
				.load(
						Uri.parse(
								"${configRepository.getConfigBaseUrl()}pfService/file/static/logo/android/creditactions/inactivepackservicescreen/$imageName.png"
						)
				)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(view)
	}

    fun loadProductBanner(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
            return
        }

        // loadProductBannerSvg reads the same banners directory with a .svg suffix.
        val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/logo/android/products/banners/$imageName.png")
        Glide.with(view.context)
                .load(url)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view)
    }

    fun loadInactivePackImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
            return
        }

        val url =
                Uri.parse("${configRepository.getConfigBaseUrl()}pfService/file/static/logo/android/creditactions/inactivepackservicescreen/$imageName.png")
        Glide.with(view.context)
                .load(url)
                .placeholder(defaultImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(view)
    }

    fun loadProductBannerSvg(
        view: ImageView,
        imageName: String,
        @DrawableRes defaultImageRes: Int,
    ) {
        // The default resource covers an empty name and, through loadSvgWithFallback, a failed
        // load.
        if (imageName.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageRes))
        } else {
            loadSvgWithFallback(
                view,
                url = "${configRepository.getConfigBaseUrl()}content/logo/android/products/banners/$imageName.svg",
                fallbackImageRes = defaultImageRes
            )
        }
    }

    fun loadDashboardImage(
        view: ImageView,
        imageName: String?,
        @DrawableRes defaultImageRes: Int
    ) {
        if (imageName.isNullOrEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageRes))
        } else {
            // The name is used with its own extension. The default resource shows only on error,
            // since no placeholder is set.
            val url = Uri.parse("${configRepository.getConfigBaseUrl()}pfService/file/static/vtb_dashboard_mb/$imageName")
            Glide.with(view.context)
                    .load(url)
                    .error(defaultImageRes)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    /**
     * Builds the same URL with the same options as loadPreapplicationImage.
     */
    fun loadPreapplicationIcon(view: ImageView, imageName: String?, defaultImage: Drawable?) {
        if (imageName.isNullOrEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/preapplication/" + imageName + ".png")
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    fun buildChatImageRequest(
        context: Context,
        imageName: String,
        placeholder: Int,
    ): BitmapRequestBuilder<Uri, Bitmap> {
        // The prefix comes from getConfigTitle rather than getConfigBaseUrl. placeholder is used
        // both while loading and on error. The builder is returned without into(...), so nothing
        // loads until the caller adds a target.
        return Glide.with(context)
                .load(Uri.parse("${configRepository.getConfigTitle()}chat/$imageName.png"))
                .asBitmap()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
    }

    @JvmStatic
    fun loadApplicationImage(
            view: ImageView,
            imageName: String?,
            defaultImage: Drawable?,
    ) {
        if (imageName.isNullOrEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/application/$imageName.png")
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    @JvmStatic
    fun loadPaySystemImage(view: ImageView,
                           paySystem: String,
                           payAddImage: String,
						   defaultImageId: Int) {
        // Both parts must be non-empty. The whole URL, base included, is lower-cased with
        // Locale.ROOT so the result does not depend on the device locale: "VISA" and "Gold" give
        // .../application/visa_gold.svg.
        if (payAddImage.isEmpty() || paySystem.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            val text = "${configRepository.getConfigBaseUrl()}static/logo/android/cardorder/application/${paySystem}_$payAddImage.svg"
            val url = text.lowercase(Locale.ROOT)
            loadSvgWithFallback(
                    view = view,
                    url = url,
                    fallbackImageRes = defaultImageId
            )
        }
    }

    fun loadChatImage(
            view: ImageView,
            imageName: String?,
            defaultImage: Drawable?,
    ) {
        // Only an empty string skips the request. Every other value is requested with the default
        // as placeholder and error image, using Glide's default disk-cache strategy.
        if (imageName == null || imageName.isNotEmpty()) {
            val url = Uri.parse("${configRepository.getConfigBaseUrl()}content/logo/android/chat/$imageName.png")
            Glide.with(view.context)
                    .load(url)
                    .error(defaultImage)
                    .placeholder(defaultImage)
                    .into(view)
        } else {
            view.setImageDrawable(defaultImage)
        }
    }

    fun buildChatSvgRequest(context: Context, imageName: String): GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> {
        // Same SVG chain as loadSvgWithFallback but without an error image. It is returned
        // unstarted for the caller to attach a target.
        return Glide.with(context)
                .using(Glide.buildStreamModelLoader(
                        Uri::class.java, context), InputStream::class.java
                ).from(Uri::class.java)
                .`as`(SVG::class.java)
                .transcode(SvgDrawableTranscoder(), PictureDrawable::class.java)
                .sourceEncoder(StreamEncoder())
                .cacheDecoder(FileToStreamDecoder(SvgDecoder()))
                .decoder(SvgDecoder())
                .listener(SvgSoftwareLayerSetter())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(Uri.parse("${configRepository.getConfigBaseUrl()}content/logo/android/chat/$imageName.svg"))
    }

    /**
     * Always starts a request, even for an empty name, with 0 as the fallback resource.
     */
    fun loadRedesignSvg(view: ImageView, imageName: String) {
        loadSvgWithFallback(
                view,
                configRepository.getConfigBaseUrl() + "static/logo/android/redesign/$imageName.svg",
                0
        )
    }

    fun loadCultureCardImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "content/logo/android/cultureCard/" + imageName + ".png")
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    fun loadPickedReissueCardPng(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            val url = Uri.parse("${configRepository.getConfigBaseUrl()}static/logo/android/reissuecard/pickedreissuecard/$imageName.png")
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    fun loadApplicationSvgWithFallback(view: ImageView, imageName: String, defaultImageId: Int) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(ContextCompat.getDrawable(view.context, defaultImageId))
        } else {
            // Same application directory as loadPaySystemImage, but the name is used without
            // lower-casing.
            loadSvgWithFallback(
                    view,
                    configRepository.getConfigBaseUrl() + "static/logo/android/cardorder/application/$imageName.svg",
                    defaultImageId
            )
        }
    }

    fun loadSearchSvg(view: ImageView, imageName: String) {
        // Like loadRedesignSvg, there is no empty check and the fallback resource is 0.
        loadSvgWithFallback(
                view,
                configRepository.getConfigBaseUrl() + "static/logo/android/search/full/$imageName.svg",
                0
        )
    }

    fun loadGeoSvg(view: ImageView, imageName: String) {
        if (imageName.isEmpty()) {
            // R.drawable.J is both the empty-name image and the SVG error image.
            view.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.J))
        } else {
            loadSvgWithFallback(
                    view,
                    configRepository.getConfigBaseUrl() + "content/logo/android/geo/$imageName.svg",
                    R.drawable.J)
        }
    }

    fun loadRedesignImage(view: ImageView, imageName: String, defaultImage: Drawable?) {
        if (imageName.isEmpty()) {
            view.setImageDrawable(defaultImage)
        } else {
            val url = Uri.parse("${configRepository.getConfigBaseUrl()}static/logo/android/redesign/$imageName.png")
            // PNG counterpart of the redesign directory that loadRedesignSvg reads, with the
            // default as placeholder.
            Glide.with(view.context)
                    .load(url)
                    .placeholder(defaultImage)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(view)
        }
    }

    fun loadIbCatalogueImage(view: ImageView, imageName: String?, defaultImageResId: Int) {
        // As in loadChatImage, only an empty string skips the request. This variant reads the ib
        // catalogue directory and takes a resource id, while loadIbCatalogueDrawable takes a
        // Drawable.
        if (imageName == null || imageName.isNotEmpty()) {
            Glide.with(view.context)
                    .load(
                            Uri.parse(
                                    "${configRepository.getConfigBaseUrl()}content/logo/ib/catalogue/$imageName.png"
                            )
                    )
                    .placeholder(defaultImageResId)
                    .error(defaultImageResId)
                    .into(view)
        } else {
            view.setImageResource(defaultImageResId)
        }
    }

    fun loadIbCatalogueDrawable(view: ImageView, imageName: String?, defaultImage: Drawable?) {
        if (imageName == null || imageName.isNotEmpty()) {
            // Same URL as loadIbCatalogueImage; the Drawable is both placeholder and error image.
            val url = Uri.parse(configRepository.getConfigBaseUrl() + "content/logo/ib/catalogue/$imageName.png")
            Glide.with(view.context)
                    .load(url)
                    .error(defaultImage)
                    .placeholder(defaultImage)
                    .into(view)
        } else {
            view.setImageDrawable(defaultImage)
        }
    }

    @JvmStatic
    fun buildDboUrl(postFixOfBaseDboUrl: String): String {
        // Appends the postfix to the base URL with no separator: "content/a.png" becomes
        // <base>content/a.png.
        return configRepository.getConfigBaseUrl() + postFixOfBaseDboUrl
    }

    fun getDrawableResourceId(
        context: Context,
        imageName: String?,
        prefix: String = "ic_loy_"
    ): Int? {
        // A null name returns null without touching resources.
        if (imageName == null) return null
        // Names that do not already start with "ic" get the prefix; only the name itself is lower-cased
        val normalizedCode = if (!imageName.startsWith("ic")) {
            prefix + imageName.lowercase()
        } else {
            imageName.lowercase()
        }
        // getIdentifier looks the drawable up by name and returns 0 when none exists; that 0, and
        // a null resources object, both end as null. The "ic" test above is case-sensitive and
        // runs before lower-casing, so "IcTaxi" becomes ic_loy_ictaxi. Because the lookup is by
        // name, renaming a drawable stops it matching.
        val id = context.resources?.getIdentifier(normalizedCode, "drawable", context.packageName) ?: 0
        return id.takeIf { it != 0 }
    }

    @JvmStatic
    fun getSizedImageUrl(imageName: String, size: Int = 108): String {
        // With the default size the path ends in 108x108/<imageName>.png after the payments icon
        // URL.
        return "${configRepository.getPaymentsIconUrl(false)}${size}x$size/$imageName.png"
    }
}
