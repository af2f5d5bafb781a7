package ru.lantero.Prometheus

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.antifraud.presentation.ui.wrapper.AntiFraudWrapperActivity
import ru.ralveno.api.Config
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.biometry.presentation.ui.BiometryAntifraudFragment
import ru.ralveno.camerascanner.R as ScannerR
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.poi.POIFragment
import ru.ralveno.camerascanner.ui.qrandreco.QRCodeScanAndRecognitionActivity
import ru.ralveno.core.entities.AntifraudOperationType
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.payments.current.operationweb.webview.OperationWebview

/**
 * Scanners, the face check and the app's logs, each run from the screen the program opens for it (App's Koin
 * graph, Routing, the bank stand-in). The device has a camera (Robolectric's camera shadows) and the camera
 * permission; the Smart ID engine, the face engine and the barcode SDK are the stand-ins named in the README.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() } // for the login's blocking call
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    private fun logIn() {
        val auth = koin<AuthRepository>()
        auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet()
        RxAndroidPlugins.reset() // the screens run on the main looper
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    /** Runs the main looper for [millis], or until [until] holds (60 s at most: a slow machine). */
    private fun idle(millis: Long = 60_000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the app started last, created as Android would. */
    @Suppress("UNCHECKED_CAST")
    private fun started(): Activity = shadowOf(app).apply { idle { peekNextStartedActivity() != null } }.nextStartedActivity.let {
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
    }.also { idle(millis = 300) }

    /** The activity [from] started for a result last, once it has. */
    private fun startedForResult(from: Activity) = shadowOf(from).apply { idle { peekNextStartedActivityForResult() != null } }.nextStartedActivityForResult

    /** Scrolls the screen's lists until a text reads [text] (once it has loaded) and taps the view that takes the tap. */
    private fun tap(activity: Activity, text: String) {
        fun shown() = views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        idle(millis = 60_000) { scrollLists(activity) { shown() != null } }
        var view = shown()!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS) // a user's taps are apart (the app takes no two within 500 ms)
        view.performClick()
        idle(millis = 300)
    }

    /** Scrolls the screen's shown lists a row at a time, as a user's swipes bring rows up, until [found] holds. */
    private fun scrollLists(activity: Activity, found: () -> Boolean): Boolean {
        views(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }.toList().forEach { list ->
            var i = 0
            while (!found() && i < (list.adapter?.itemCount ?: 0)) { list.scrollToPosition(i++); idle(millis = 50) }
        }
        return found()
    }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The bank's web form's page, once the form shows it. */
    private fun page(form: Activity): OperationWebview =
        form.window.decorView.let { idle { find(it, OperationWebview::class.java) != null }; find(it, OperationWebview::class.java)!! }

    private fun backCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }

    /** The main screen as the login's end opens it (MainActivity on the dashboard). */
    private fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null)).setup().get()
            .also { idle(millis = 300) }

    @Test
    fun cardScanEndsInManualEntry() {
        logIn()
        // From the main screen: the payments tab's "Transfer to a card" opens the bank's web form; its page asks the app to scan.
        val main = mainScreen()
        main.findViewById<View>(R.id.navigation_payments)!!.performClick()
        idle(millis = 600)
        tap(main, "Transfer to a card")
        val form = started()
        val page = page(form)
        (shadowOf(page).getJavascriptInterface("__mobileMethods") as OperationWebview.JSInterface).openCardScanner()
        val started = startedForResult(form)
        val scanner = Robolectric.buildActivity(OCRScannerActivity::class.java, started.intent).setup().get()

        // The preview surface comes up, the camera opens and the Smart ID stand-in takes the frames.
        val surface = scanner.findViewById<SurfaceView>(ScannerR.id.r)!!
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        val camera = OCRScannerActivity::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(scanner) as Camera
        val active = OCRScannerActivity::class.java.getDeclaredField("isActive").apply { isAccessible = true }
        idle { active.getBoolean(scanner) } // the engine loaded and the recognition started
        repeat(5) { shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2)); idle(millis = 100) }
        assertFalse("nothing recognised, the scan goes on", scanner.isFinishing)

        // The user gives up: the scanner closes without a card, and the form keeps its fields for manual entry.
        scanner.findViewById<View>(ScannerR.id.backImage)!!.performClick()
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        shadowOf(form).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals(null, shadowOf(page).lastEvaluatedJavascript)
        assertFalse(form.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is drawn and decoded for real
    fun qrPictureOpensItsPayment() {
        logIn()
        backCamera()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        // From the main screen: the more tab's QR icon opens the QR payment screen, whose pay button opens the QR
        // service's payment form; its page asks the app to scan.
        val main = mainScreen()
        main.findViewById<View>(R.id.navigation_more)!!.performClick()
        idle(millis = 600)
        main.findViewById<View>(ru.ralveno.more.R.id.thirdImage)!!.performClick()
        started().findViewById<TextView>(R.id.first_label_ffb)!!.performClick()
        val form = started()
        val page = page(form)
        (shadowOf(page).getJavascriptInterface("__mobileMethods") as OperationWebview.JSInterface).scanQr()
        val scan = startedForResult(form)
        val scanner = Robolectric.buildActivity(QRCodeScanAndRecognitionActivity::class.java, scan.intent).setup().get()
        idle { scanner.findViewById<View>(ScannerR.id.flashImage)!!.visibility == View.GONE } // the camera bound (it has no torch)

        // A picture of a payment QR code picked from the gallery.
        val payment = "ST00012|Name=Demo|PersonalAcc=40702810000000000001|Sum=15000"
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val matrix = QRCodeWriter().encode(payment, BarcodeFormat.QR_CODE, 240, 240)
        for (x in 0 until 240) for (y in 0 until 240) if (matrix[x, y]) bitmap.setPixel(x, y, Color.BLACK)
        val picture = File(app.cacheDir, "qr.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        scanner.findViewById<View>(ScannerR.id.flashImage)!!.performClick()
        val picker = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle { scanner.isFinishing }

        // The scanner hands the code back, and the payment form gets it to open the payment it encodes.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        shadowOf(form).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("__webMethods.scanQrResult('$payment','qr');", shadowOf(page).lastEvaluatedJavascript)
    }

    @Test
    fun phoneScanFromTheSbpForm() {
        logIn()
        // From the main screen: the payments tab's transfer by phone number opens the bank's web form; its page asks the app
        // to scan a phone number.
        val main = mainScreen()
        main.findViewById<View>(R.id.navigation_payments)!!.performClick()
        idle(millis = 600)
        val icon = app.resources.getIdentifier("phone_code_icon", "id", app.packageName)
        idle { scrollLists(main) { views(main.window.decorView).any { it.id == icon } } } // the transfer by phone's row, further down the tab
        var row = views(main.window.decorView).first { it.id == icon }.parent as View
        while (!row.hasOnClickListeners()) row = row.parent as View // the row around the scan icon
        row.performClick()
        val form = started()
        val page = page(form)
        (shadowOf(page).getJavascriptInterface("__mobileMethods") as OperationWebview.JSInterface).scanMobilePhone()
        val scan = startedForResult(form)

        // The scanner's screen comes up over ML Kit's text recognition, which the manifest's provider started.
        val scanner = Robolectric.buildActivity(LeafHolderActivity::class.java, scan.intent).setup().get()
        idle { scanner.supportFragmentManager.fragments.map { it.javaClass.simpleName } == listOf("MobilePhoneScanFragment") }
        assertEquals("MobilePhoneScanFragment", scanner.supportFragmentManager.fragments.single().javaClass.simpleName)
    }

    @Test
    fun visitToAnOfficeForAHeldDepositClosing() {
        val deposit = server.state.products.values.first { it.type == "deposit" }
        server.state.antifraudHolds[deposit.id] = "app1"
        logIn()
        // From the dashboard: the deposit, its "confirm closing", the anti-fraud screen; the client picks a visit, then an office.
        tap(mainScreen(), "Savings deposit")
        val detail = started()
        tap(detail, "Подтвердить закрытие")
        idle { (detail as FragmentActivity).supportFragmentManager.fragments.singleOrNull()?.childFragmentManager?.fragments?.lastOrNull() is AntifraudFragment }
        val antifraud = (detail as FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.last()
        val methods = (antifraud as AntifraudFragment).dialog!!.findViewById<ViewGroup>(app.resources.getIdentifier("content", "id", app.packageName))!!
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        methods.getChildAt(1).performClick() // visit
        shadowOf(Looper.getMainLooper()).idleFor(1100, TimeUnit.MILLISECONDS)
        methods.getChildAt(1).performClick() // find an office
        idle { server.state.antifraudActions["app1"] != null && shadowOf(app).peekNextStartedActivity() != null }

        // The bank records the visit as pending; the map of the bank's offices opens.
        assertEquals("visit:pending", server.state.antifraudActions["app1"])
        val map = started() as FragmentActivity
        idle { map.supportFragmentManager.fragments.any { it is POIFragment } }
        assertTrue(map.supportFragmentManager.fragments.any { it is POIFragment })
    }

    @Test
    fun faceCheckForAHeldDepositClosing() {
        // The bank holds the closing of the client's deposit until the anti-fraud check is passed.
        server.state.antifraudHolds[server.state.products.values.first { it.type == "deposit" }.id] = "app1"
        logIn()
        koin<ConfigRepository>().getConfigObservable(true).blockingFirst() // the bank's settings, as the start loads them
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })

        // From the dashboard: the deposit, its "confirm closing" action, the anti-fraud screen; the client picks the photo.
        tap(mainScreen(), "Savings deposit")
        val detail = started()
        tap(detail, "Подтвердить закрытие")
        idle { (detail as FragmentActivity).supportFragmentManager.fragments.singleOrNull()?.childFragmentManager?.fragments?.lastOrNull() is AntifraudFragment }
        val antifraud = (detail as FragmentActivity).supportFragmentManager.fragments.single().childFragmentManager.fragments.last()
        val dialog = (antifraud as AntifraudFragment).dialog!!
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS) // the app takes no two taps within 500 ms
        dialog.findViewById<ViewGroup>(app.resources.getIdentifier("content", "id", app.packageName))!!.getChildAt(0).performClick()
        var found: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idle { found = found ?: generateSequence { shadowOf(detail).nextStartedActivityForResult }
            .firstOrNull { it.intent.component!!.className == AntiFraudWrapperActivity::class.java.name }; found != null }
        val check = found!!
        assertEquals(AntifraudOperationType.CLOSE_DEPOSIT, check.intent.getSerializableExtra("EXTRA_TYPE"))

        // The face check: the camera runs, the face engine stand-in finds no face until the bank's time is up.
        val face = faceCheck(Robolectric.buildActivity(AntiFraudWrapperActivity::class.java, check.intent).setup().get())

        // A deposit's closing takes only a photo with a face found: the check fails, nothing goes to the bank.
        assertEquals(BiometryAntifraudFragment.Result.RESULT_FAILED, shadowOf(face).resultCode)
        shadowOf(detail).receiveResult(check.intent, shadowOf(face).resultCode, shadowOf(face).resultIntent)
        idle(millis = 500)
        assertTrue(server.state.uploads.isEmpty() && server.state.antifraudActions.isEmpty())
    }

    /** The face check started from its screen's button, the camera's frames fed until the check ends (60 s at most). */
    private fun faceCheck(face: AntiFraudWrapperActivity): AntiFraudWrapperActivity {
        idle(millis = 500)
        face.findViewById<View>(app.resources.getIdentifier("footer_layout", "id", app.packageName))!!.performClick()
        val checkFragment = face.supportFragmentManager.fragments.single()
        val camera = checkFragment.javaClass.getDeclaredField("camera").apply { isAccessible = true }.get(checkFragment) as Camera
        val end = System.currentTimeMillis() + 60_000
        while (!face.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(camera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2))
            idle(millis = 50)
        }
        return face
    }

    @Test
    fun faceCheckWithoutLivenessSendsTheTimedFrame() {
        // The bank's settings turn the liveness check off for deposits: the frame taken halfway through goes to the bank.
        server.state.settings["biometry"]!!.getAsJsonObject("deposit").addProperty("checkLiveness", false)
        logIn()
        koin<ConfigRepository>().getConfigObservable(true).blockingFirst()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        val face = faceCheck(Robolectric.buildActivity(AntiFraudWrapperActivity::class.java,
            AntiFraudWrapperActivity.createIntent(app, "app1", AntifraudOperationType.CLOSE_DEPOSIT)).setup().get())
        assertEquals(BiometryAntifraudFragment.Result.RESULT_SUCCESS, shadowOf(face).resultCode)
        assertTrue(server.state.uploads.keys.single().contains("/app1/"))
    }

    @Test
    fun loggedEventsReachTheBank() {
        // The logger's Retrofit picks its host from the endpoint settings: here they name the stand-in.
        val standIn = object : EndpointRepository {
            override fun getConfigBaseUrl() = server.baseUrl
            override fun isProduction() = false
            override fun isDebugEnabled() = false
            override fun getConfigId() = server.baseUrl.removeSuffix("dbo/")
        }
        loadKoinModules(module { single<EndpointRepository> { standIn } })
        logIn()
        backCamera()

        // The QR scanner logs its start once the camera is bound.
        Robolectric.buildActivity(QRCodeScanAndRecognitionActivity::class.java).setup()
        idle { server.state.userActivity.isNotEmpty() }
        val event = server.state.userActivity.single()
        assertEquals(listOf("qrCode", "init", "scan"), listOf("type", "subType", "category").map { event.get(it).asString })
    }
}
