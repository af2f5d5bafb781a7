/*
 * Lets an authorized fragment get an image from either the gallery or the camera and pass its Uri
 * to an optional listener. showImageSourceDialog builds a two-item dialog, and the chosen index
 * logs a tap and starts openGallery or requestCameraImage. Each of those logs its own event and
 * then calls the injected file utility with a success callback and a permission-failure callback.
 * Gallery results are copied into a fixed cache file before the listener gets a file Uri, while
 * camera results are passed on as received.
 */
package ru.lantero.Prometheus.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.utils.FileUtils
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

abstract class BaseAuthorizedCameraFragment<V : IView, Presenter : IPresenter<V>, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseAuthorizedFragmentView<V, Presenter, VB>(inflate) {

    interface OnTakeImageListener {
        fun onImageTaken(uri: Uri)
    }

    /**
     * Null by default, so picked images are dropped unless a subclass overrides this to return a
     * listener.
     */
    open val imageListener: OnTakeImageListener?
        get() = null

    private val fileUtil: IRequestFileUtil by inject()
    /**
     * Each fragment instance gets its own CompositeDisposable in place of the inherited one.
     */
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * This is private and constant, so every log event from this class carries the screen name
     * "unknown" whatever the subclass.
     */
    private val logScreenName: String
        get() = "unknown"

    private fun notifyImageTaken(takenImageUri: Uri) {
        imageListener?.onImageTaken(takenImageUri)
    }

    fun showImageSourceDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setItems(
            arrayOf(
                "Выбрать из галереи телефона",
                "Сделать снимок"
            )
        ) { di: DialogInterface, i: Int ->
            di.dismiss()
            // Stays null for any index other than 0 or 1, and then nothing is logged or started.
            var model: OldLoggerModel? = null
            if (i == 0) {
                model = UserLogMessageBuilder.buildLogUserTapButton(
                    logScreenName, "btnGalleryChoose", userRepository.getUserId()
                )
                openGallery()
            } else if (i == 1) {
                model = UserLogMessageBuilder.buildLogUserTapButton(
                    logScreenName, "btnMakePhoto", userRepository.getUserId()
                )
                requestCameraImage()
            }
            if (model != null) {
                appLogger.log(model)
            }
        }
        // When dialogManager is null, the dialog is built but never shown.
        dialogManager?.showDialog(builder.create())
    }

    private fun requestCameraImage() {
        val builder = AppLogMessageBuilder(logScreenName, null)
        builder.setUserId(userRepository.getUserId())
        builder.setName("showCamera")
        builder.setErrorCode(0)
        val logMessageModel: OldLoggerModel = builder.build()
        appLogger.log(logMessageModel)
        // A null photo Uri is ignored, and the second callback only shows a toast asking for
        // camera permission.
        fileUtil.requestPhotoFromCamera({ photoUri: Uri? ->
            if (photoUri != null) {
                notifyImageTaken(photoUri)
            }
        }, {
            Toast.makeText(
                activity,
                "Предоставьте приложению разрешение на Камеру (снимать фото)",
                Toast.LENGTH_SHORT
            ).show()
        })
    }

    private fun openGallery() {
        val builder = AppLogMessageBuilder(logScreenName, null)
        builder.setUserId(userRepository.getUserId())
        builder.setName("showGallery")
        builder.setErrorCode(0)
        val logMessageModel: OldLoggerModel = builder.build()
        appLogger.log(logMessageModel)
        fileUtil.requestImage({ dataUri: Uri ->
            var inputStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {
                inputStream = requireContext().contentResolver.openInputStream(dataUri)
                // Копируем выбранное изображение во временный файл в кэше приложения
                val file = File(requireContext().externalCacheDir, "tempBaseAuthorizedCameraImage.jpg")
                // The fixed file name means each pick overwrites the previous copy. createNewFile
                // runs only after a successful delete; when no file existed, the FileOutputStream
                // below creates it and truncates any content.
                if (file.delete()) {
                    file.createNewFile()
                }
                outStream = FileOutputStream(file)
                if (inputStream != null) {
                    // The whole image is read into memory and then written in one call.
                    val fileBytes = FileUtils.readAllBytes(inputStream)
                    outStream.write(fileBytes)
                }
                // The listener receives a file Uri for the cache copy, not the original content
                // Uri.
                notifyImageTaken(Uri.fromFile(file))
            } catch (e: Exception) {
                // Any exception while opening, copying or inside the listener itself ends here
                // with a short toast.
                Toast.makeText(context, "Не удалось обработать изображение", Toast.LENGTH_SHORT).show()
            } finally {
                try {
                    inputStream?.close()
                    outStream?.close()
                } catch (ignored: IOException) {
                }
            }
        }, {
            Toast.makeText(
                activity,
                "Предоставьте приложению доступ к фото и мультимедиа на устройстве",
                Toast.LENGTH_SHORT
            ).show()
        })
    }
}
