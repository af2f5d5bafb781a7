/*
 * Lets the user pick a square region of an image shown in a zoomable view under a dimmed mask with
 * a circular window. The region is decoded from the source at full resolution, saved to the cache,
 * optionally recompressed under a byte limit, and returned to the host activity as a URI. onCreate
 * reads the arguments written by ExtrasBuilder, and onViewCreated loads a downsampled preview. On
 * the first layout pass the views are made square and drawCropOverlay fills cropRect. On confirm,
 * cropRect is mapped from view to source coordinates and cut out with BitmapRegionDecoder.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.ranges.coerceAtLeast
import ru.lantero.Prometheus.databinding.FragmentImageCropBinding
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.applogger.R
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.ui.base.fragment.BaseFragment
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.utils.FileUtils
import ru.ralveno.utils.ImageFileUtils
import ru.ralveno.utils.ThemeUtils

class CropImageFragment : BaseFragment<FragmentImageCropBinding>(FragmentImageCropBinding::inflate), FragmentBackPressed {
    /**
     * Source image URI, read from the "image+path" argument; the same key also carries the result
     * URI back to the activity.
     */
    private lateinit var imagePath: Uri
    /**
     * Byte limit for the saved crop; 0 (the default when the argument is absent) skips
     * recompression.
     */
    private var maxFileSize = 0
    /**
     * Crop square in view pixels; it stays null until the first layout pass calls drawCropOverlay.
     */
    private var cropRect: Rect? = null

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Both buttons go through onButtonClick, which branches on the view id.
     */
    private fun onConfirmClick(v: View) = onButtonClick(v)
    private fun onCancelClick(v: View)   = onButtonClick(v)

    private fun finishWithCancel() {
        requireActivity().setResult(AppCompatActivity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * Returns a file URI for the saved bitmap, or null if the cache save gave no path; compression
     * rewrites the same file, so the URI points at the final bytes.
     */
    private fun saveCroppedBitmap(sourceBitmap: Bitmap): Uri? {
        val context       = requireContext()
        val croppedPath   = FileUtils.saveBitmapToCache(context, sourceBitmap)
        if (!croppedPath.isNullOrBlank()) {
            var imageFile = File(croppedPath)

            if (maxFileSize > 0) {
                compressToSize(imageFile, maxFileSize, 75)
            }

            return Uri.fromFile(imageFile)
        }
        return null
    }

    // Recompresses with lower quality until the file fits into desiredSize bytes
    private fun compressToSize(file: File, desiredSize: Int, quality: Int) {
        // Shadows the parameter so it can be lowered while retrying.
        var quality = quality

        if (quality < 1) {
            quality = 1
        }

        val compressedFile: File

        try {
            val compressFormat = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            // runBlocking blocks the calling thread, here the UI thread from the click handler,
            // until the compressor finishes.
            compressedFile = runBlocking {
                Compressor.compress(requireContext(), file) { default(format = compressFormat, quality = quality) }
            }

            // Each pass that is still too large lowers quality by 2 and recompresses the result of
            // the previous pass. From 75 that is 73, 71, and so on down to 1, where the check
            // stops the recursion after at most 37 retries.
            if (compressedFile.length() > desiredSize && quality != 1) {
                quality -= 2
                // The oversized result is copied over the original before recursing, so the next
                // pass starts from already compressed data.
                compressedFile.copyTo(file, overwrite = true)
                compressToSize(file, desiredSize, quality)

                return
            }
            // Reached when the file fits or quality is 1; at quality 1 the last result is kept
            // even if still over the limit.
            compressedFile.copyTo(file, overwrite = true)
        } catch (ignored: IOException) {}
    }


    /**
     * If saving failed, the uri is null and the activity still finishes with RESULT_OK and a null
     * extra.
     */
    private fun finishWithResult(bitmap: Bitmap) {
        val uri    = saveCroppedBitmap(bitmap)
        val intent = Intent()
        intent.putExtra("image+path", uri)
        requireActivity().setResult(AppCompatActivity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The image URI is required; the !! throws if the argument is missing.
        imagePath = requireArguments().getParcelable("image+path")!!
        maxFileSize = requireArguments().getInt("max+file+size", maxFileSize)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()

        val startCreatePhotoEdit = AppLogMessageBuilder(fragmentName, null)
            .setUserId(userRepository.getUserId())
            .setName("showEditPhoto")
            .setErrorCode(0)
            .build()
        appLogger.log(startCreatePhotoEdit)

        val contentResolver = requireActivity().contentResolver
        // Reads only the image dimensions; outWidth and outHeight are reused below for tiling and
        // for the minimum scale.
        val imageSize = ImageFileUtils.decodeBounds(contentResolver, imagePath)

        try {
            // Limits the preview decode to about 1024×1024 so the full image is not loaded into
            // memory.
            imageSize.inSampleSize =
                    ImageFileUtils.calculateInSampleSize(imageSize, 1024, 1024)
            val bitmap = ImageFileUtils.decodeRotatedBitmap(requireActivity().contentResolver, imagePath, imageSize)

            val subsamplingScaleImageView = binding.cropImageView

            if (bitmap != null) {
                // The URI source with explicit dimensions lets the view tile the full image when
                // zoomed in, while the small bitmap serves as the preview shown first.
                subsamplingScaleImageView.setImage(
                    ImageSource.uri(imagePath).dimensions(imageSize.outWidth, imageSize.outHeight).tilingEnabled(),
                    ImageSource.bitmap(bitmap)
                )
            }
        } catch (e: FileNotFoundException) {
            Toast.makeText(requireContext(), "Не удалось открыть изображение", Toast.LENGTH_SHORT).show()
        }

        // A custom minimum scale lets minScale below take effect.
        binding.cropImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM)

        val imageWidth         = imageSize.outWidth.coerceAtMost(imageSize.outHeight)
        val screenSize: Float = ThemeUtils.getRealScreenSize(requireContext()).x.toFloat()
        // Makes the image's shorter side fill the screen width at the smallest zoom. Example:
        // 3000×4000 on a 1080-px-wide screen gives 1080 / 3000 = 0.36.
        binding.cropImageView.minScale = screenSize / imageWidth

        // Container width is only known after layout, so sizing and overlay drawing wait for the
        // first global layout.
        binding.cropImageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    drawCropOverlay()
                    var params = binding.cropImageView.layoutParams
                    // The image and overlay views are both set to a width×width square so the
                    // overlay lines up with the image view's coordinates.
                    params.width = binding.cropContainer.width
                    params.height = binding.cropContainer.width
                    binding.cropImageView.layoutParams = params
                    params = binding.overlayImageView.layoutParams
                    params.width = binding.cropContainer.width
                    params.height = binding.cropContainer.width
                    binding.overlayImageView.layoutParams = params
                    // Removing the listener keeps this from running again on later layouts, which
                    // would redraw the overlay and reset cropRect.
                    binding.cropImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )

        val activity = activity as AppCompatActivity
        setupToolbar(activity)
    }

    private fun handleBack(): Boolean {
        finishWithCancel()
        return true
    }

    /**
     * Back and Up both cancel and report that the event was handled.
     */
    override fun onBackPressed(): Boolean = handleBack().also { }

    override fun onHomePressed(): Boolean = handleBack()

    private fun setupToolbar(activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
        }
        activity.title = "Добавить изображение"
    }

    private fun onButtonClick(view: View) {
        when (view.id) {
            R.id.cancel_button -> finishWithCancel()
            R.id.confirm_button -> {
                val buttonTap = UserLogMessageBuilder.buildLogUserTapButton(fragmentName, "btnSend", userRepository.getUserId())
                appLogger.log(buttonTap)

                val subsamplingScaleImageView = binding.cropImageView
                // Both crop corners are mapped from view to source coordinates through the view's
                // current zoom and pan, giving the region in full-resolution image pixels.
                val transformedTopLeft        = if (cropRect != null) PointF(cropRect!!.left.toFloat(), cropRect!!.top.toFloat()) else null
                val imageTopLeft              = subsamplingScaleImageView.viewToSourceCoord(transformedTopLeft)
                val transformedBottomRight = if (cropRect == null) null else PointF(cropRect!!.right.toFloat(), cropRect!!.bottom.toFloat())

                val imageBottomRight          = binding.cropImageView.viewToSourceCoord(transformedBottomRight)
                val imageRect                 = Rect()
                val imageRectF                = if (imageTopLeft != null && imageBottomRight != null) {
                    RectF(imageTopLeft.x, imageTopLeft.y, imageBottomRight.x, imageBottomRight.y)
                } else {
                    null
                }

                // Rounds the float corners to integer pixel bounds; if either corner is null,
                // imageRect stays empty.
                imageRectF?.round(imageRect)

                try {
                    val contentResolver = requireActivity().contentResolver

                    // The decoder works on the original stream rather than the preview bitmap, so
                    // the output keeps the source resolution.
                    val bitmap = contentResolver.openInputStream(imagePath).let { inputStream ->
                        if (inputStream != null) {
                            inputStream.use { stream ->
                                BitmapRegionDecoder.newInstance(stream, false)?.let { decoder ->
                                    try {
                                        decoder.decodeRegion(imageRect, null)
                                    } finally {
                                        // The decoder is released whether or not decoding
                                        // succeeds.
                                        decoder.recycle()
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    }

                    // A null bitmap leaves the screen open without a message.
                    if (bitmap != null) {
                        finishWithResult(bitmap)
                    }
                } catch (e: IOException) {
                    Toast.makeText(requireContext(), "Не удалось открыть изображение", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Dims the whole area except a transparent circle that marks the crop region
    fun drawCropOverlay() {
        val size        = binding.cropContainer.width
        cropRect  = Rect()
        // The crop side is the container width minus 12 dp on each side.
        val imageSize   = size - CommonUtils.dpToPx(24.0f, requireContext())

        with(cropRect!!) {
            left   = CommonUtils.dpToPx(12.0f, requireContext())
            right  = left + imageSize
            top    = size / 2 - imageSize / 2
            bottom = this.top + imageSize
        }

        val paint1  = Paint().apply {
            // CLEAR erases pixels where it draws, turning the circle fully transparent so the
            // image shows through.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }
        val color   = ContextCompat.getColor(requireContext(), 2131100887)
        val bitmap1 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas  = Canvas(bitmap1)

        // The bitmap is cleared to transparent first, then the whole canvas is filled with the dim
        // color.
        bitmap1.eraseColor(Color.TRANSPARENT)
        canvas.drawColor(color)
        cropRect!!.let {cropRect ->
            val centerX = cropRect.centerX()
            val centerY = cropRect.centerY()
            // The rect is square, so width and height are equal; taking the larger one just makes
            // the circle touch all four edges.
            val radius  = cropRect.width().coerceAtLeast(cropRect.height()) / 2
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paint1)
        }

        binding.overlayImageView.setImageBitmap(bitmap1)
    }

    companion object {

        /**
         * Passes the bundle through unchanged; it should come from ExtrasBuilder so the keys match
         * those read in onCreate.
         */
        @JvmStatic
        fun createFragment(extras: Bundle): Fragment {
            val fragment: Fragment = CropImageFragment()
            fragment.arguments = extras
            return fragment
        }

        fun createExtrasBuilder(): ExtrasBuilder {
            return ExtrasBuilder()
        }
    }

    /**
     * Builds the argument bundle using the same keys onCreate reads; each setter returns the
     * builder so calls can be chained.
     */
    class ExtrasBuilder {
        private val extras = Bundle()
        /**
         * Returns the live bundle, not a copy, so later setter calls still change it.
         */
        val getExtras: Bundle
            get() {
                return extras
            }

        fun setMaxFileSize(maxFileSize: Int): ExtrasBuilder {
            extras.putInt("max+file+size", maxFileSize)
            return this
        }

        fun setImagePath(imageUri: Uri): ExtrasBuilder {
            extras.putParcelable("image+path", imageUri)
            return this
        }
    }
}
