package ru.ralveno.camerascanner

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.camerascanner.ui.qrandreco.GalleryQrScanManager
import ru.ralveno.camerascanner.ui.qrandreco.GalleryQrScanManager.GalleryQrResult
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.fragment.DialogFragmentManager

/** A QR code picked from the gallery is read through the app's GalleryQrScanManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryQrScanTest {

    @get:Rule val processState = ProcessState()

    private fun png(activity: Activity, name: String, draw: (Bitmap) -> Unit): Uri {
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        draw(bitmap)
        val file = File(activity.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun pickedPictureIsScannedForQr() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val payment = "ST00012|Name=Demo|PersonalAcc=40702810000000000001|Sum=15000"
        val qr = png(activity, "qr.png") { bitmap ->
            val matrix = QRCodeWriter().encode(payment, BarcodeFormat.QR_CODE, 240, 240)
            for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        }
        val blank = png(activity, "blank.png") {}

        var picked: Uri? = null
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(
                requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?
            ) {
                dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(picked))
            }
        }
        val results = mutableListOf<GalleryQrResult>()
        val manager = GalleryQrScanManager(
            activity, registry, activity, DialogFragmentManager.create(activity), mock<IAppLogger>(), { results += it }
        )
        // Results reach the manager once its lifecycle owner is started.
        controller.start().resume()

        for (uri in listOf(qr, blank, null)) {
            picked = uri
            manager.launchPicker()
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(GalleryQrResult.Success(payment), results[0])
        assertEquals("QR not found", (results[1] as GalleryQrResult.Error).exception.message)
        assertEquals(GalleryQrResult.Cancel, results[2])
        assertEquals(3, results.size)
    }
}
