/*
 * Collects share content through chained setters and launches a system share chooser from an
 * activity. When an image URL is set, the image is loaded asynchronously and scaled before
 * continuing; otherwise sharing starts at once. Either way an optional watermark is drawn, and any
 * bitmap is saved and attached next to the text and link. The activity is held weakly, so if it is
 * gone the share stops without error.
 */
package ru.lantero.Prometheus.util.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.lang.ref.WeakReference
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.ILoadTarget
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.utils.IntentUtils

class ShareBuilder(activity: Activity) {
    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    private var text: String? = null
    private var imageUrl: String? = null
    private var link: String? = null
    private var packageName: String? = null
    private var bitmap: Bitmap? = null
    private var decodeOptions: BitmapFactory.Options? = null
    private var needWaterMark: Boolean = false
    private var needTextOverImage: Boolean = false
    /**
     * 0 means the chooser is started without expecting a result.
     */
    private var requestCode: Int = 0
    private var chooserTitle: String? = null

    fun setText(text: String?): ShareBuilder {
        this.text = text
        return this
    }

    fun setImageUrl(imageUrl: String?): ShareBuilder {
        this.imageUrl = imageUrl
        return this
    }

    fun setLink(link: String?): ShareBuilder {
        this.link = link
        return this
    }

    fun setPackageName(packageName: String?): ShareBuilder {
        this.packageName = packageName
        return this
    }

    fun setBitmap(bitmap: Bitmap?): ShareBuilder {
        this.bitmap = bitmap
        return this
    }

    fun setNeedWaterMark(needWaterMark: Boolean): ShareBuilder {
        this.needWaterMark = needWaterMark
        return this
    }

    fun setNeedTextOverImage(needTextOverImage: Boolean): ShareBuilder {
        this.needTextOverImage = needTextOverImage
        return this
    }

    fun setRequestCode(resultCode: Int?): ShareBuilder {
        this.requestCode = resultCode ?: 0
        return this
    }

    fun setChooserTitle(chooserTitle: String?): ShareBuilder {
        this.chooserTitle = chooserTitle
        return this
    }

    fun share() {
        // Nothing happens once the activity has been collected. A non-empty image URL is loaded
        // first, and its scaled result replaces any bitmap set directly; a null loaded bitmap
        // shares nothing.
        activityRef.get()?.let {
            if (!imageUrl.isNullOrEmpty()) {
                loadImage()
            } else {
                prepareAndShare()
            }
        }
    }

    private fun loadImage() {
        val imageManager = ImageManager.getInstance()
        // Each call in the chain is null-safe, so a missing ImageManager or request means no load
        // and no share.
        val request = imageManager?.newUrlRequest(imageUrl)

        decodeOptions?.let {
            request?.setOptions(it)
        }

        request?.setNoCache(true)?.into(object : ILoadTarget {
            override val isValid: Boolean
                get() = true

            override fun onPlaceholderResource(i: Int) {}

            override fun onErrorResource(i: Int) {}

            // A cached bitmap is scaled and shared as well.
            override fun onCachedBitmapLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    this@ShareBuilder.bitmap = ImageUtils.scaleBitmap(it, 800, 568)
                    this@ShareBuilder.prepareAndShare()
                }
            }

            override fun onBitmapLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    this@ShareBuilder.bitmap = ImageUtils.scaleBitmap(
                        it,
                        800,
                        568,
                    )
                    this@ShareBuilder.prepareAndShare()
                }
            }
        })
    }

    private fun prepareAndShare() {
        // The watermark is drawn before the intent is built, so the saved image already carries
        // the mark.
        if (needWaterMark) {
            addWatermark()
        }
        startShareIntent()
    }

    private fun addWatermark() {
        val activity = activityRef.get() ?: return
        val original = bitmap

        original?.let {
            // Images wider than 1000 px get the big watermark resource; all others get the small
            // one.
            val mark = BitmapFactory.decodeResource(activity.resources,
                if (it.width > 1000) {
                    R.drawable.ic_watermark_big
                } else {
                    R.drawable.ic_watermark_small
                }
            )

            // Text is drawn over the image only when needTextOverImage is set; otherwise null is
            // passed.
            bitmap = ImageUtils.addWatermark(it, mark, if (needTextOverImage) {
                text
            } else null)
        }
    }

    private fun startShareIntent() {
        val activity = activityRef.get() ?: return

        val intent = Intent(Intent.ACTION_SEND)

        // With a bitmap, the image is saved through ImageUtils and attached as EXTRA_STREAM with
        // type image/jpeg; without one the intent is text/plain.
        bitmap?.let {
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_STREAM, ImageUtils.saveShareImage(activity, it))
                ?: run { intent.type = "text/plain" }
        } ?: run { intent.type = "text/plain" }

        // Text and link go on separate lines after trimIndent strips the shared indent; a null
        // text or link appears as the word null.
        intent.putExtra(Intent.EXTRA_TEXT,
            """
     $text
     $link
     """.trimIndent())

        packageName?.let {
            // The chooser is narrowed to that package only when the name is non-empty and the
            // package is installed; otherwise every matching app is offered.
            if (it.isNotEmpty() && IntentUtils.isPackageInstalled(activity, it)) {
                intent.setPackage(it)
            }
        }

        val chooser =
            Intent.createChooser(intent, chooserTitle)

        // A non-zero code delivers the outcome to the activity's onActivityResult.
        if (requestCode != 0) {
            activity.startActivityForResult(chooser, requestCode)
        } else {
            activity.startActivity(chooser)
        }
    }

}
