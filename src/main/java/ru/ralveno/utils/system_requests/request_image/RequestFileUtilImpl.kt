/*
 * Puts file pickers and the camera behind runtime permissions, launches the matching system
 * activity, and returns the chosen uri through a callback. Each public request asks permissionUtil
 * first. Only on grant does it build an intent and pass it to systemRequestUtil, whose result
 * callback extracts the uri. Camera results arrive as a bitmap, which is saved as a JPEG in the
 * external cache before its file uri is returned. Sharing and viewing convert the incoming uri
 * through toShareableUri and start the activity directly from the injected context.
 */
package ru.ralveno.utils.system_requests.request_image

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.KoinComponent
import ru.ralveno.utils.app.AppFileProvider
import ru.ralveno.utils.permission.IPermissionUtil
import ru.ralveno.utils.system_requests.ISystemRequestUtil

class RequestFileUtilImpl(
    private val permissionUtil: IPermissionUtil,
    private val systemRequestUtil: ISystemRequestUtil,
    private val context: Context
) : KoinComponent, IRequestFileUtil {

    /**
     * On API 33 and above only READ_MEDIA_IMAGES is requested; below that, READ_EXTERNAL_STORAGE.
     * The same list gates both the image picker and the any-file picker.
     */
    private val readPermissions =
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        else listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

    /**
     * Uses the same API-level split as readPermissions with CAMERA added, and is passed to
     * permissionUtil as one request.
     */
    private val cameraPermissions =
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA,
            )
        else listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        )

    // Falls back to a file:// uri when the file provider cannot serve the file
    private fun Uri.toShareableUri(): Uri {
        val fileForShareFile = File(this.path ?: throw IllegalArgumentException())
        return try {
            AppFileProvider.getFileUri(context, fileForShareFile)
        } catch (e: IllegalArgumentException) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            Uri.fromFile(fileForShareFile)
        }
    }

    private fun launchAnyFilePicker(requestResult: (uri: Uri) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // EXTRA_LOCAL_ONLY asks the picker to offer only content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "*/*"
        val chooserIntent = Intent.createChooser(intent, "Выберите файл")
        // requestResult runs only when the returned intent carries a data uri; a result without
        // one produces no callback.
        systemRequestUtil.startSystemRequest(chooserIntent) { it.data?.let(requestResult) }
    }

    private fun launchCamera(requestResult: (uri: Uri) -> Unit) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        systemRequestUtil.startSystemRequest(intent) { res: Intent ->
            this.handleCameraResult(requestResult, res)
        }
    }

    private fun handleCameraResult(requestResult: (uri: Uri) -> Unit, requestedIntent: Intent) {
        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the data extra. If
        // that extra is missing, or is not a Bitmap, nothing is reported.
        val bitmap = requestedIntent.extras?.get("data") ?: return

        if (bitmap is Bitmap) {
            // The fixed name means each capture overwrites the previous file, so a uri handed out
            // earlier afterwards points at the newest photo.
            val photoFile = File(context.externalCacheDir, TEMP_CAPTURED_IMAGE_NAME)

            if (photoFile.delete()) photoFile.createNewFile()

            // Quality 100 is the maximum JPEG quality, and use closes the stream even if compress
            // throws.
            FileOutputStream(photoFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            val uri = Uri.fromFile(photoFile)

            requestResult.invoke(uri)
        }
    }

    private fun launchImagePicker(requestResult: (uri: Uri) -> Unit) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/*"
        val chooserIntent = Intent.createChooser(intent, "Выберите изображение")
        systemRequestUtil.startSystemRequest(chooserIntent) { it.data?.let(requestResult) }

    }

    override fun requestImage(requestResult: (uri: Uri) -> Unit, permissionsDenied: () -> Unit) {
        // requestResult is reached only after permission is granted and a file is picked; on
        // denial only permissionsDenied runs.
        permissionUtil.requestPermissions(
            permissions = readPermissions,
            permissionsGranted = { launchImagePicker { requestResult(it) } },
            permissionsDenied = permissionsDenied
        )
    }

    override fun requestAnyFile(requestResult: (uri: Uri) -> Unit, permissionsDenied: () -> Unit) {
        permissionUtil.requestPermissions(
            permissions = readPermissions,
            permissionsGranted = { launchAnyFilePicker { requestResult(it) } },
            permissionsDenied = permissionsDenied
        )
    }

    override fun requestPhotoFromCamera(
        requestResult: (uri: Uri) -> Unit,
        permissionsDenied: () -> Unit
    ) {
        permissionUtil.requestPermissions(
            permissions = cameraPermissions,
            permissionsGranted = { launchCamera { requestResult(it) } },
            permissionsDenied = permissionsDenied
        )
    }

    override fun shareFile(uri: Uri) {
        val data = uri.toShareableUri()

        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, data)

        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = context.contentResolver.getType(data)

        val shareIntentChooser = Intent.createChooser(share, "Поделиться")
        // The read grant is set on the chooser as well as on the inner intent, so it accompanies
        // the launch the chooser makes.
        shareIntentChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the injected context is not an
        // Activity.
        shareIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(shareIntentChooser)
    }

    override fun viewFile(uri: Uri) {
        val data = uri.toShareableUri()

        val viewIntent = Intent(Intent.ACTION_VIEW)
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // setDataAndType is used because calling setData and setType separately would each clear
        // the other.
        viewIntent.setDataAndType(data, context.contentResolver.getType(data));

        context.startActivity(viewIntent)
    }

    companion object {

        private const val TEMP_CAPTURED_IMAGE_NAME = "temp_captured_image.jpg"

    }

}
