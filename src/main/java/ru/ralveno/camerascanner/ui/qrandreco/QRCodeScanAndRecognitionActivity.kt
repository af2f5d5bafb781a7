package ru.ralveno.camerascanner.ui.qrandreco

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.databinding.ActivityQrcodeScanAndRecognitionBinding
import ru.ralveno.camerascanner.ui.dialog.ActionDialogFragment
import ru.ralveno.camerascanner.utils.hasFrontCamera
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.utils.DeviceUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.permission.IPermissionUtil

class QRCodeScanAndRecognitionActivity : AppCompatActivity() {
    private var torchEnabled: Boolean = false  // флаг для отслеживания включен ли фонарик
    private val appLogger: IAppLogger by inject()
    private val permissionUtil: IPermissionUtil by inject()
    private val endpointRepository: EndpointRepository by inject()
    private val userPrimaryInfoRepository: UserPrimaryInfoRepository by inject()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityQrcodeScanAndRecognitionBinding.inflate(layoutInflater) }
    private val dialogFragmentManager by lazy { DialogFragmentManager.of(this) }

    private var serviceId: String = ""

    // Создаём CameraManager
    private val cameraManager: CameraManager? by lazy {
        // as? gives null instead of throwing when the service is not a CameraManager.
        this@QRCodeScanAndRecognitionActivity.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
    }

    // Создаём менеджер сканирования с камеры
    private val cameraQrScanManager: CameraQrScanManager by lazy {
        // This is created on first use, which is after setContentView in onCreate, so
        // binding.cameraPreview refers to the inflated layout.
        CameraQrScanManager(this, appLogger, this, binding.cameraPreview)
    }

    // Создаём менеджер для работы с галереей
    private val galleryQrScanManager: GalleryQrScanManager = GalleryQrScanManager(
        context = this,
        activityResultRegistry = activityResultRegistry,
        lifecycleOwner = this,
        dialogFragmentManager = dialogFragmentManager,
        logger = appLogger,
        callback = { result ->
            handleGalleryResult(result)
        }
    )

    /**
     * Показывает диалог ошибки с заданным текстом из ресурсов.
     */
    private fun showErrorDialog(message: Int) {
        ActionDialogFragment.show(
            supportFragmentManager,
            1001,
            getString(R.string.e),
            getString(message),
            getString(R.string.d)
        )
    }

    /**
     * Возвращает результат отмены и завершает Activity.
     */
    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Настраивает обработчики нажатий на кнопки в UI
     */
    private fun setupClickListeners() {
        binding.backImage.setOnClickListener {
            finishWithCancel()
        }

        // Кнопка открытия фотогалереи
        binding.flashImage.setOnClickListener {
            openGallery()
        }
    }

    /**
     * Обрабатывает результат выбора QR в галерее
     */
    private fun handleGalleryResult(result: GalleryQrScanManager.GalleryQrResult) {
        // Nothing here resumes the camera after an error or a cancel. showViewfinder in onResume
        // does that once permission is granted.
        when (result) {
            is GalleryQrScanManager.GalleryQrResult.Success -> returnScanResult(result.qrText)
            is GalleryQrScanManager.GalleryQrResult.Error -> {
                // В случае ошибки показываем диалог
                showErrorDialog(R.string.g)
            }
            // Если отмена - просто игнорируем
            is GalleryQrScanManager.GalleryQrResult.Cancel -> {}
        }
    }

    /**
     * Открывает галерею фотографий для выбора изображения с QR-кодом
     */
    private fun openGallery() {
        // Camera scanning is paused first so a camera hit cannot deliver a second result while the
        // picker is open.
        cameraQrScanManager.pauseScanning()
        galleryQrScanManager.launchPicker()
    }

    /**
     * Отображает интерфейс сканера QR в виде видоискателя камеры
     */
    private fun showViewfinder() {
        cameraQrScanManager.resumeScanning()
        binding.resultText.text = getString(R.string.h)
        ViewUtil.show(binding.frameLayout)
        // The default hint is set first, so a "screen_custom_text" extra, when present, replaces
        // it.
        intent.getStringExtra("screen_custom_text")?.let {
            binding.resultText.text = it
        }
    }

    /**
     * Настраивает отображение элементов интерфейса на основе переданных
     * параметров в Intent
     */
    private fun setupViewsFromIntent() {
        intent.getStringExtra("screen_title")?.let { title ->
            ViewUtil.show(binding.hintText)
            binding.hintText.text = title
        }

        // The bottom buttons stay visible unless the caller passes false explicitly.
        binding.bottomLayout.visibility = if (intent.getBooleanExtra("show_bottom_buttons", true)) View.VISIBLE else View.GONE

        showViewfinder()
    }

    /**
     * Завершает сканирование, возвращая найденный результат активности и закрывает экран.
     */
    private fun returnScanResult(result: String) {
        DeviceUtils.vibrateLong(this@QRCodeScanAndRecognitionActivity)
        appLogger.log(NewLoggerModel(EventType.QR_CODE.key, EventSubType.SUCCESS.key, EventCategory.SCAN.key))

        val resultIntent = Intent().apply {
            // Callers read the scanned text from the "RESULT" extra, and it comes only with
            // RESULT_OK.
            putExtra("RESULT", result)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Устанавливает обработчик для системной кнопки "Назад",
     * возвращая отмену результата при нажатии
     */
    private fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back, the back image and the toolbar home item all end with the same
                // RESULT_CANCELED and no data.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Настраивает кнопку включения/выключения фонарика для сканирования QR
     * Лампа видна только если камера поддерживает фонарик
     */
    private fun setupTorchButton() {
        // This runs only from the onTorchAvailability callback. Until then the button keeps its
        // layout visibility and has no click listener.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.flashImage.setOnClickListener {
                // torchEnabled starts false, so the first tap turns the torch on and shows
                // drawable c. The next tap turns it off and shows b.
                torchEnabled = !torchEnabled
                cameraQrScanManager.setTorchEnabled(torchEnabled)
                binding.flashImage.setImageResource(
                    if (torchEnabled) R.drawable.c else R.drawable.b
                )
            }
            binding.flashImage.visibility = View.VISIBLE
        } else {
            binding.flashImage.visibility = View.GONE
        }
    }

    /**
     * Запускает процесс сканирования QR-кодов через камеру устройства
     */
    private fun startCameraScan() {
        cameraQrScanManager.startScanning(
            onQrDetected = { result ->
                cameraQrScanManager.pauseScanning()
                returnScanResult(result)
            },
            onError = {
                showErrorDialog(R.string.a)
            },
            onInited = {
                setupTorchButton()
            }
        )
    }

    /**
     * Запрашивает разрешение на использование камеры устройства
     * Если разрешение получено, запускает сканер QR-кодов
     * Если нет - показывает сообщение и закрывает активность
     */
    private fun requestCameraPermission() {
        permissionUtil.requestPermissions(
            listOf(Manifest.permission.CAMERA),
            permissionsGranted = { startCameraScan() },
            permissionsDenied = {
                Toast.makeText(this, getString(R.string.b), Toast.LENGTH_SHORT).show()
                finish()
            }
        )
    }

    /**
     * Стандартный метод жизненного цикла активности.
     * Здесь инициализируется UI, проверяется наличие камеры,
     * устанавливается обработчик кнопки "Назад", настраиваются UI,
     * а также запрашивается разрешение на использование камеры.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Закрываем экран, если на устройстве нет фронтальной камеры
        if (cameraManager?.hasFrontCamera() == false) {
            finish()
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A missing extra becomes an empty string, so serviceId is never null.
        serviceId = intent.getStringExtra("ARG_SERVICE_ID").orEmpty()

        setupBackPressHandler()
        setupViewsFromIntent()
        setupClickListeners()
        requestCameraPermission()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Приостанавливает сканирование QR-кода при уходе приложения в фон.
     */
    override fun onPause() {
        super.onPause()
        // Scanning is resumed only through showViewfinder, and that requires camera permission.
        cameraQrScanManager.pauseScanning()
    }

    /**
     * При возобновлении активности — проверяет разрешение на камеру.
     * Если разрешение получено — показывает видоискатель.
     */
    override fun onResume() {
        super.onResume()
        // Permission is re-checked on every resume because it can change while the activity is
        // paused. On the first resume the request from onCreate may still be pending, and then the
        // viewfinder waits for the next resume.
        val hasCameraPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        if (hasCameraPermission) {
            showViewfinder()
        }
    }

    companion object {
        private val TAG = QRCodeScanAndRecognitionActivity::class.java.simpleName
    }
}
