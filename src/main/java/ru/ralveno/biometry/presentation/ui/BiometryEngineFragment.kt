package ru.ralveno.biometry.presentation.ui

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.ralveno.biometry.R
import ru.ralveno.core.sources.biometry.SourceType
import ru.ralveno.data.models.config.BiometryConfigModel
import ru.ralveno.data.repositories.BiometryRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.velririo.faceenginemobile.PhotoProcessor
import ru.velririo.faceenginemobile.Utils

/**
 * Фрагмент управления View модулем биометрии.
 */
class BiometryEngineFragment : Fragment(), BiometryPromptFragment.BiometryPromptFragmentListener {

    /**
     * Слушатель завершения работы биометрии
     */
    interface ScannerListener {

        /**
         * Завершение работы биометрии с получением всех параметров
         *
         * @param bitmap фото лица пользователя
         */
        fun onResult(bitmap: Bitmap?)
    }

    /**
     * Возможные стадии работы биометрии
     *
     * @param REQUEST отображается диалог прогресса подготовки Vision Labs SDK
     * @param PREPARE распаковка файлов ресурсов Vision Labs SDK
     * @param RETRY_PREPARE повторить запуск подготовки при присоединении фрагмента
     * @param CHECK_PHOTO_PROCESSOR проверить созданность PhotoProcessor при присоединении фрагмента
     * @param SHOW_PROMPT показать экран запроса сканирования при присоединении фрагмента
     * @param PROMPT отображается экран запроса сканирования
     * @param SCAN выполняется сканирование
     * @param SCAN_FAILURE сканирование завершено с ошибкой
     * @param SCAN_SUCCESS сканирование завершено успешно
     * @param TO_FINISH завершить работу при присоединении фрагмента
     * @param FINISH работа биометрии завершена
     * @param NONE работа не начата, по умолчанию
     */
    enum class State {

        REQUEST,
        PREPARE,
        RETRY_PREPARE,
        CHECK_PHOTO_PROCESSOR,
        SHOW_PROMPT,
        PROMPT,
        SCAN,
        SCAN_FAILURE,
        SCAN_SUCCESS,
        TO_FINISH,
        FINISH,
        NONE
    }

    /**
     * Наименование типа операции, во время которой проводилось сканирование биометрии
     */
    private var sourceType: SourceType? = null

    /**
     * Локально кешируемый диалог прогресса загрузки
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Для сохранения результата биометрического сканирования при старте из процедуры регистрации
     */
    private var pendingBitmap: Bitmap? = null

    /**
     * Количество выполненных попыток сканирования, инкрементируется после каждой попытки
     */
    private var attemptCount: Int = 0

    /**
     * Разрешение камеры
     */
    private var cameraResolution: Double = 0.0

    /**
     * Время, потраченное на процедуру сканирования камеры.
     * Накапливается с каждой попыткой сканирования
     */
    private var elapsedTime: Int = 0

    /**
     * Настройки биометрии из конфигурации приложения
     */
    private var biometryConfig: BiometryConfigModel.BiometryConfigItemModel? = BiometryConfigModel.BiometryConfigItemModel()

    /**
     * Внешний слушатель работы биометрии. При вызове метода [finish] доставляет результат работы фронтенда биометрии
     */
    private var scannerListener: ScannerListener? = null

    /**
     * Текущий контекст фрагмента
     */
    @Volatile
    private var context: Context? = null

    /**
     * Текущий [BiometryEngineFragment.State] работы фрагмента, по умолчанию [BiometryEngineFragment.State.NONE]
     */
    private var state: State = State.NONE

    /**
     * Менеджер отписки потоков
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Ленивый API [ConfigRepository] репозитория управления конфигами приложения
     */
    private val configRepositoryLazy: Lazy<ConfigRepository> = inject<ConfigRepository>()

    /**
     * Intance [ConfigRepository] репозитория управления конфигами приложения
     */
    private val configRepository: ConfigRepository
        get() = configRepositoryLazy.value

    /**
     * Ленивый API [BiometryRepository] репозитория управления данными биометрии
     */
    private val biometryRepositoryLazy: Lazy<BiometryRepository> = inject<BiometryRepository>()

    /**
     * Intance [BiometryRepository] репозитория управления данными биометрии
     */
    private val biometryRepository: BiometryRepository
        get() = biometryRepositoryLazy.value

    /**
     * Инстанс библиотеки Vision Labs
     */
    private var photoProcessor: PhotoProcessor? = null

    /**
     * Удаляет текущий диалог отображения статуса загрузки
     */
    @Synchronized
    private fun dismissProgress() {
        // After onDetach progressDialog is already null, so this only matters while attached.
        if (context != null) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Сообщить об успешном вызов биометрии
     */
    private fun reportSuccess(bitmap: Bitmap?) {
        // For REGISTRATION_NEW nothing is sent. The bitmap is kept for a finish replayed from
        // onAttach.
        if (sourceType == SourceType.REGISTRATION_NEW) {
            pendingBitmap = bitmap
        } else if (state != State.FINISH) {
            sourceType?.let {
                biometryRepository.submitBiometryAttempt(
                        operationType = "BiometrySuccess",
                        sourceType = it,
                        currentAttempt = attemptCount,
                        cameraResolution = cameraResolution,
                        currentAction = "SUCCESS",
                        image = bitmap,
                        statusReason = null,
                        duration = elapsedTime)
                        .ignoreElement().onErrorComplete().subscribe()?.let { disposable -> disposables?.add(disposable) }
            }
        }
    }

    /**
     * Запрос поиска фронтальной камеры устройства
     */
    private fun hasFrontCamera(): Boolean {
        // With zero cameras the loop does not run and the result is false.
        for (id in 0 until Camera.getNumberOfCameras()) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true
            }
        }
        return false
    }

    /**
     * Перейти к интерфейсу прогресса отправки запросов и загрузки
     * Вызов только из UI-потока
     */
    @Synchronized
    private fun showProgress() {
        // REQUEST is set before the context check so that onAttach shows the dialog again if this
        // runs while detached.
        state = State.REQUEST
        val ctx = context ?: return
        progressDialog = ProgressDialog(ctx)
        progressDialog?.setMessage(ctx.getString(R.string.a))
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    /**
     * Перейти к интерфейсу запроса сканирования
     * Вызов только из UI-потока
     */
    @Synchronized
    private fun showPrompt() {
        progressDialog?.dismiss()
        // REGISTRATION_NEW skips the prompt screen. PROMPT is set first because showScanner only
        // acts from PROMPT or SCAN_FAILURE.
        if (sourceType == SourceType.REGISTRATION_NEW) {
            state = State.PROMPT
            showScanner()
            return
        }
        val ctx = context
        if (ctx is FragmentActivity) {
            val prompt = BiometryPromptFragment.newInstance(BiometryPromptFragment.createArguments())
            prompt.setListener(this)
            val manager = ctx.supportFragmentManager
            manager
                    .beginTransaction()
                    .add(prompt, BiometryPromptFragment::class.java.simpleName)
                    .commit()
            manager.executePendingTransactions()
            state = State.PROMPT
        } else {
            // Not attached to a FragmentActivity: onAttach calls showPrompt again.
            state = State.SHOW_PROMPT
        }
    }

    /**
     * Перейти к интерфейсу сканирования камеры.
     * Вызов только из UI-потока
     */
    @Synchronized
    internal fun showScanner() {
        val ctx = context
        if (ctx is FragmentActivity) {
            // Only PROMPT and SCAN_FAILURE lead to SCAN, so repeated taps while scanning are
            // ignored.
            if (state == State.SCAN_FAILURE || state == State.PROMPT) {
                val fragmentManager = ctx.supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag(BiometryScannerFragment::class.java.simpleName)
                // An existing scanner fragment is reused with a restarted timer instead of a
                // second one being shown.
                if (fragment is BiometryScannerFragment) {
                    fragment.restartTimer()
                } else {
                    BiometryScannerFragment().show(fragmentManager, BiometryScannerFragment::class.java.simpleName)
                }
                state = State.SCAN
            }
        }
    }

    /**
     * Извлекает ресурсы из архива.
     * @return true, если все ресурсы выгрузились из архива, false, если какой-то пошел не так
     */
    private fun prepareResources(): Boolean {
        state = State.PREPARE
        // super.context is the Fragment's own context getter. The private field of the same name
        // is null while detached.
        if (!Utils.extractAssets(super.getContext(), "data.zip")) {
            println("COULDN'T UNPACK RESOURCES FROM ASSETS")
            return false
        }
        return true
    }

    /**
     * Добавляет время обработки кадра, если идет сканирование.
     *
     * @param time время, затраченное на обработку кадра
     */
    fun addElapsedTime(time: Int) {
        // Frame time counts only during SCAN. onScanResult adds the final frame's time separately.
        if (state == State.SCAN) {
            elapsedTime += time
        }
    }

    /**
     * Обрабатывает результат сканирования
     *
     * @param time         время, затраченное на обработку
     * @param success      статус сканирования
     */
    @Synchronized
    fun onScanResult(time: Int, success: Boolean) {
        val ctx = context
        // Results are ignored unless attached and in SCAN. Moving to SCAN_SUCCESS or SCAN_FAILURE
        // drops any further result for the same attempt.
        if (ctx is FragmentActivity && state == State.SCAN) {
            // The count is raised before the limits below are compared, so after the first failure
            // attemptCount is 1.
            attemptCount += 1
            elapsedTime += time
            if (success) {
                // photo is null when no processor exists.
                val photo = photoProcessor?.m()
                ctx.supportFragmentManager
                        .beginTransaction()
                        .add(BiometrySuccessFragment.newInstance(BiometrySuccessFragment.createArguments(requireContext(), photo)),
                                BiometrySuccessFragment::class.java.simpleName)
                        .commit()
                reportSuccess(photo)
                state = State.SCAN_SUCCESS
            } else {
                val fragmentManager = ctx.supportFragmentManager
                // These fallbacks apply only when biometryConfig is null, which happens when the
                // repository's common section is null. The field's initial default instance is
                // replaced in start.
                val maxAttempts = biometryConfig?.maxAttempts ?: 3
                val skipAllowed = biometryConfig?.skipAllowed ?: true
                val skipAttempts = biometryConfig?.skipAttempts ?: true

                // The flag is true when skipAttempts is true, or when skipAllowed is true and
                // attemptCount has reached maxAttempts. With the fallbacks (3, true, true) it is
                // always true. With skipAttempts false, skipAllowed true and maxAttempts 3, it is
                // false after attempts 1 and 2 and true after attempt 3.
                fragmentManager.beginTransaction()
                        .add(BiometryFailFragment.newInstance(BiometryFailFragment.createArguments(!((attemptCount < maxAttempts || !skipAllowed) && !skipAttempts))),
                                BiometryFailFragment::class.java.simpleName)
                        .commit()
                state = State.SCAN_FAILURE
            }
        }
    }

    /**
     * Завершает работу биометрии и передает результат слушателю [scannerListener].
     *
     * @param photo     фото лица пользователя в случае положительного результата, иначе null
     */
    @Synchronized
    fun finish(photo: Bitmap?)  {
        if (context != null && state != State.FINISH) {
            // FINISH is set before anything else so the report methods and reportSuccess, which
            // all skip when the state is FINISH, send nothing from here on.
            state = State.FINISH
            try {
                // Exceptions while releasing are ignored. The field is cleared so
                // getPhotoProcessor builds a new processor if asked.
                photoProcessor?.v()
                photoProcessor = null
            } catch (e: Exception) {
            }

            // Cleared on every attached finish, whatever the result.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("Biometry_Needed", false)
                    .apply()
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            // Each fragment is looked up by its class simple name, the same tag used when it was
            // added.
            val engineFragment = fragmentManager.findFragmentByTag(BiometryEngineFragment::class.java.simpleName)
            if (engineFragment != null) {
                fragmentManager.beginTransaction().remove(engineFragment).commit()
            }
            val scannerFragment = fragmentManager.findFragmentByTag(BiometryScannerFragment::class.java.simpleName)
            if (scannerFragment != null) {
                fragmentManager.beginTransaction().remove(scannerFragment).commit()
            }
            val failFragment = fragmentManager.findFragmentByTag(BiometryFailFragment::class.java.simpleName)
            if (failFragment != null) {
                fragmentManager.beginTransaction().remove(failFragment).commit()
            }
            val successFragment = fragmentManager.findFragmentByTag(BiometrySuccessFragment::class.java.simpleName)
            if (successFragment != null) {
                fragmentManager.beginTransaction().remove(successFragment).commit()
            }
            dismissProgress()
            scannerListener?.onResult(photo)
        } else if (state != State.FINISH) {
            // When detached, the state becomes TO_FINISH and onAttach replays finish with
            // pendingBitmap, which holds the photo passed here. The progress dismissal and the
            // listener call run only in the attached branch, so the result is delivered once.
            pendingBitmap = photo
            state = State.TO_FINISH
        }
    }

    /**
     * Получение текущих настроек биометрии
     * @return настройки биометрии из конфигурации приложения
     */
    fun getBiometryConfig() = biometryConfig

    /**
     * Создает и возвращает процессор изображений из Vision Labs SDK, если он еще не создан
     * nullability Photoprocessor подразумевает, что SDK не инициализировался или где-то отлуилось исключение Exception
     *
     * @return photoProcessor для дальнейших операций библиотеки
     */
    @Synchronized
    fun getPhotoProcessor(): PhotoProcessor? {
        try {
            // The processor is built once and cached. On an exception it stays null, so the next
            // call tries again. Without a context it returns whatever is cached.
            if (photoProcessor == null && context != null) {
                photoProcessor = PhotoProcessor.Builder().a(context!!)
            }
        } catch (e: Exception) {
            Log.e("Biometry", "Fail to init Vision Labs library.")
        }
        return photoProcessor
    }

    /**
     * Сообщает об отмене биометрии пользователем
     */
    fun reportCancel() {
        if (sourceType != null
                && sourceType != SourceType.REGISTRATION_NEW
                && state != State.FINISH) {
            sourceType?.let {
                biometryRepository.submitBiometryAttempt(
                        operationType = "BiometryCancel",
                        sourceType = it,
                        currentAttempt = attemptCount,
                        cameraResolution = cameraResolution,
                        currentAction = "CANCEL",
                        image = null,
                        statusReason = null,
                        duration = elapsedTime)
                        .ignoreElement().onErrorComplete().subscribe()?.let { disposable -> disposables?.add(disposable) }
            }
        }
    }

    /**
     * Сообщает о системном отказе в процессе прохождении биометрии
     */
    fun reportFailure() {
        if (sourceType != null
                && sourceType != SourceType.REGISTRATION_NEW
                && state != State.FINISH) {
            sourceType?.let {
                biometryRepository.submitBiometryAttempt(
                        operationType = "BiometryFailure",
                        sourceType = it,
                        currentAttempt = attemptCount,
                        cameraResolution = cameraResolution,
                        currentAction = "FAILURE",
                        image = null,
                        statusReason = null,
                        duration = elapsedTime)
                        .ignoreElement().onErrorComplete().subscribe()?.let { disposable -> disposables?.add(disposable) }
            }
        }
    }

    /**
     * Сообщает об отказе в доступе к камере
     */
    fun reportCameraPermissionDenied() {
        // Unlike reportCancel and reportFailure, this does not check for FINISH.
        if (sourceType != null
                && sourceType != SourceType.REGISTRATION_NEW) {
            sourceType?.let {
                biometryRepository.submitBiometryAttempt(
                        operationType = "BiometryFailure",
                        sourceType = it,
                        currentAttempt = attemptCount,
                        cameraResolution = cameraResolution,
                        currentAction = "FAILURE",
                        image = null,
                        statusReason = "Camera: permission denied",
                        duration = elapsedTime)
                        .ignoreElement().onErrorComplete().subscribe()?.let { disposable -> disposables?.add(disposable) }
            }
        }
    }

    /**
     * Устанавливает разрешение встроенной камеры для предоставления информации в бэк
     *
     * @param cameraResolution разрешение камеры
     */
    fun setCameraResolution(cameraResolution: Double) {
        this.cameraResolution = cameraResolution
    }

    /**
     * Устанавливает слушатель работу фрагмента; на данный момент используется насчет завершения работы фрагмента в принципе
     *
     * @param listener реализация [ScannerListener], необходима к обязательному заданию
     * @return текущий инстанс
     */
    fun setScannerListener(listener: ScannerListener?): BiometryEngineFragment {
        scannerListener = listener
        return this
    }

    /**
     * Основной метод запуска фрагмента биометрии, после налаживания всех необходимых компонентов
     * Основное управляющее состояние автомата [state]
     *
     * @param sourceType текущий контекст работы сканнера биометрии
     * @return текущий инстанс
     */
    fun start(sourceType: SourceType?): BiometryEngineFragment {
        this.sourceType = sourceType
        // Only the first call starts the flow. Later calls just replace sourceType.
        if (state == State.NONE) {
            biometryConfig = configRepository.getBiometryConfig().common
            // A null config does not stop the flow. Only an explicit enabled = false does.
            biometryConfig?.let {
                if (!it.enabled) {
                    reportFailure()
                    finish(null)
                    return this
                }
            }

            if (!hasFrontCamera()) {
                reportFailure()
                finish(null)
                return this
            }
            if (state == State.NONE) {
                showProgress()
                Observable.fromCallable { this.prepareResources() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The result is acted on only if nothing moved the state off PREPARE
                            // in the meantime, for example a finish.
                            if (state == State.PREPARE) {
                                if (!it) {
                                    reportFailure()
                                    finish(null)
                                } else if (context == null) {
                                    // Detached: onAttach resumes from CHECK_PHOTO_PROCESSOR once a
                                    // context is available again.
                                    state = State.CHECK_PHOTO_PROCESSOR
                                } else if (getPhotoProcessor() == null) {
                                    reportFailure()
                                    finish(null)
                                } else {
                                    showPrompt()
                                }
                            }
                        }) {
                            // Failure is reported before finish because reportFailure does nothing
                            // once the state is FINISH. The same order is kept at every
                            // reportFailure/finish pair.
                            reportFailure()
                            finish(null)
                        }
            }
        }
        return this
    }

    /**
     * Переход к сканированию по нажатию кнопки на [BiometryPromptFragment]
     */
    override fun onNextClicked() {
        showScanner()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        // Each branch resumes a step that was deferred while no context was attached.
        if (state == State.TO_FINISH) {
            finish(pendingBitmap)
        } else if (state == State.REQUEST) {
            // The dialog reference was dropped in onDetach, so a new dialog is built for the new
            // context.
            showProgress()
        } else if (state == State.RETRY_PREPARE) {
            start(sourceType)
        } else if (state == State.CHECK_PHOTO_PROCESSOR) {
            if (getPhotoProcessor() == null) {
                reportFailure()
                finish(null)
            } else {
                showPrompt()
            }
        } else if (state == State.SHOW_PROMPT) {
            showPrompt()
        } else if (state == State.PROMPT && context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag(BiometryPromptFragment::class.java.simpleName)
            if (fragment is BiometryPromptFragment) {
                fragment.setListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across activity recreation, so onDetach/onAttach can run mid-flow.
        // Every UI step therefore checks context and records a deferred state that onAttach picks
        // up.
        retainInstance = true
    }

    override fun onDestroy() {
        if (state != State.FINISH) {
            disposables?.dispose()
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Locked because showProgress, showPrompt, dismissProgress and finish read these fields
        // under the same monitor.
        synchronized(this@BiometryEngineFragment) {
            this@BiometryEngineFragment.context = null
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh container is made on each resume. Before the first onResume disposables is null
        // and the ?. skips adding.
        disposables = CompositeDisposable()
    }

    companion object {

        /**
         * Возвращает уже добавленный в активность фрагмент биометрии либо добавляет новый
         */
        fun getOrCreate(context: Context?): BiometryEngineFragment? {
            // Only an AppCompatActivity gets an engine fragment. Any other context, or null,
            // yields null.
            if (context is AppCompatActivity) {
                val fragmentManager = context.supportFragmentManager
                // The simple class name tag lets repeated calls return the same retained instance.
                val fragment = fragmentManager.findFragmentByTag(BiometryEngineFragment::class.java.simpleName)
                if (fragment is BiometryEngineFragment) {
                    return fragment
                } else {
                    val engineFragment = BiometryEngineFragment()
                    fragmentManager
                            .beginTransaction()
                            .add(engineFragment, BiometryEngineFragment::class.java.simpleName)
                            .commit()
                    // An IllegalStateException here is ignored and the new instance is still
                    // returned.
                    try {
                        fragmentManager.executePendingTransactions()
                    } catch (e: IllegalStateException) {
                    }

                    return engineFragment
                }
            } else {
                return null
            }
        }
    }
}
