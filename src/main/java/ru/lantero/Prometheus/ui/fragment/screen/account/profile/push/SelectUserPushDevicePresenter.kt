/*
 * Drives a screen where the user picks which of their registered push devices receives
 * notifications, or picks a trailing "not selected" entry instead. Loading first requests the push
 * permission, then fetches the device list from the push repository, appends a placeholder entry
 * and remembers the index that is currently enabled. Selecting a row changes the push flags in
 * memory and queues the previously enabled devices, and confirming re-registers those devices with
 * their new flags. Deleting a row disables that device if it is enabled, may enable another
 * device, and then checks the push settings. All positions index the loaded list including the
 * placeholder, so the list must be loaded before selection, confirmation or deletion.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lantero.Prometheus.R
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.models.wings.PushDeviceAttributesModel
import ru.ralveno.data.models.wings.PushDeviceModel
import ru.ralveno.data.models.wings.SubscribePushInfoModel
import ru.ralveno.data.models.wings.UserPushDevicesModel
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils

/**
 * Presenter для экрана выбора пуш устройства
 */

class SelectUserPushDevicePresenter : RxPresenter<SelectUserPushDeviceView>(), KoinComponent {

    // Разрешение пушей
    private val pushAllowed = 1

    // Запрет пушей
    private val pushDenied = 0

    // Несуществующая позиция
    private val noIndex = -1

    // Устройства пользователя
    private var userDevices: UserPushDevicesModel? = null

    // Предыдущая позиция выбранного устройства
    private var previousPosition = noIndex

    // Текущая позиция выбранного устройства
    private var selectedPosition = noIndex

    // Текущая позиция удаляемого устройства
    private var deletePosition = noIndex

    // Репозиторий push сообщений
    private val pushRepository: PushRepository by inject()

    // Интерактор
    private val pushInteractor: PushInteractor by inject()

    /**
     * userLogin below reads this in its initializer, so it is resolved during construction and
     * must stay declared above userLogin.
     */
    private val userRepository: UserRepository by inject()

    private val resourceRepository: ResourceRepository by inject()

    /**
     * Held as a Lazy, so the logger is resolved only on its first .value access in
     * onDeleteClicked.
     */
    private val appLogger = inject<IAppLogger>()

    // Идентификатор текущего пользователя
    private val userLogin: String = userRepository.getUserName()

    // Список отключаемых чекбоксов устройств
    private var pendingDevices: MutableList<PushDeviceModel> = mutableListOf()

    /**
     * Screen name passed into the user-action log built in onDeleteClicked.
     */
    fun getScreenName(): String {
        return "PushDevices"
    }

    /**
     * Вызывается при нажатии кнопки Подтвердить
     */
    fun onConfirmClicked() {

        // hasSelection is false when nothing was picked or the pick equals the device already
        // enabled, so confirming does nothing then.
        if (!hasSelection()) {

            return
        }
        // The last list entry is the placeholder appended by addPlaceholderDevice, so choosing it
        // opens the push-off popup instead of sending changes.
        if (isLastSelected()) {

            showDeviceDetails()
        } else {

           sendDeviceChanges()
        }
    }

    /**
     * Подписка отмеченных устройств
     */
    fun sendDeviceChanges() {

        // Локальный список для сохранения устройств от предыдущего выбранного и текущего
        val list = mutableListOf<PushDeviceModel>()

        // Если выбран плейсхолдер (последний элемент), берём ранее выбранное устройство,
        // иначе - текущее выбранное
        val sourceIndex = if (selectedPosition == userDevices?.deviceList?.size?.minus(1)) previousPosition else selectedPosition
        // Example: with devices A, B, C and the placeholder at 3, previousPosition 1 and
        // selectedPosition 3 pick B, while selectedPosition 2 picks C. For noIndex, getOrNull
        // yields null and nothing is added.
        val previous = userDevices?.deviceList?.getOrNull(sourceIndex)

        // Добавляем предыдущее
        previous?.let { list.add(it) }

        // Добавляем устройства старые, которые запросил пользователь для отключения
        pendingDevices.forEach {

            // Skips entries with an empty address and the device already added above, compared
            // ignoring case. Example: A is enabled and the user picks B, then C. pendingDevices
            // then holds A and B, previous is C, and the list sent is C, A, B.
            if (it.address.isNotEmpty() && !it.address.equals(previous?.address, true)) {
                list.add(it)
            }
        }

        // Отключаем отмеченные девайсы
        view?.showProgress()

        // Cleared before the requests start, so a later confirmation does not resend the same
        // queued devices.
        pendingDevices.clear()

        // flatMap subscribes to every registration without waiting for each in turn, and toList
        // emits only after all of them answer, which then closes the screen. No observeOn is
        // applied here, so the callbacks run on the thread where registerPushDevice delivers.
        val disposable = Observable.fromIterable(list)
            .flatMap(::subscribeDevice)
            .doOnNext(::onLoadingChanged)
            .toList()
            .subscribe(::onDevicesSent, ::onLoadFailed)

        // Kept so onLoadingChanged can cancel the batch when one registration returns false.
        // toList then never emits and the screen stays open with the retry dialog.
        pendingRequest = disposable

        addDisposable(disposable)
    }

    /**
     * Запрос списка девайсов с сервера
     */
    private fun loadDevices() {
        // Results are delivered on the main thread, while doOnSubscribe shows progress on the
        // subscribing thread.
        addDisposable((pushRepository.loadUserPushDevices(false) as Single<SubscribePushInfoModel>)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onLoadStarted)
            .subscribe(::onUserDevicesLoaded, ::onDevicesLoadError))
    }

    private fun onLoadStarted(disposable: Disposable) {

        view?.showProgress()
    }

    /**
     * Any error from the registration batch hides progress and offers a retry.
     */
    private fun onLoadFailed(e: Throwable) {

        resetView()
    }

    /**
     * The list is shown only when the user is subscribed, the devices are present and the
     * repository holds a push token. Otherwise an error dialog appears.
     */
    private fun onUserDevicesLoaded(model: SubscribePushInfoModel) {

        val (isSubscribed, devices) = model

        view?.hideProgress()

        val deviceId = pushRepository.pushToken

        if (isSubscribed && devices != null && deviceId != null) {
            // addPlaceholderDevice appends to this same model's list, so userDevices below also
            // ends with the placeholder.
            view?.showDevices(deviceId, addPlaceholderDevice(devices))

            userDevices = devices

            // Runs after the placeholder was appended, so when no real device is enabled the index
            // lands on the placeholder. Example: A and B both disabled gives 2, while B enabled
            // gives 1.
            previousPosition = findPushAllowedIndex(devices)
            // Recomputes the save button against the new previousPosition.
            updateSelectionState()
            // Called after every successful list load, passing true to the interactor's
            // notification check.
            applyPushSettings()
        } else {

            resourceRepository.getString(R.string.unknown_error)
            view?.showErrorDialog(null)
        }
    }

    /**
     * Turns the repository's Single into an Observable so flatMap in sendDeviceChanges can merge
     * it.
     */
    private fun subscribeDevice(pushDeviceModel: PushDeviceModel): Observable<Boolean> {
        return (pushRepository.registerPushDevice(pushDeviceModel) as Single<Boolean>).toObservable()
    }

    /**
     * A load failure shows the error dialog, not the retry dialog used for write failures.
     */
    private fun onDevicesLoadError(throwable: Throwable) {

        view?.hideProgress()
        view?.showErrorDialog(null)
    }

    private var pendingRequest: Disposable? = null

    /**
     * Receives each registration result of the batch. The first false hides progress, offers retry
     * and disposes the batch, so the remaining results are dropped.
     */
    private fun onLoadingChanged(isLoaded: Boolean) {

        if (!isLoaded) {

            view?.hideProgress()
            view?.showRetryDialog()
            pendingRequest?.dispose()
        }
    }

    private fun resetView() {

        view?.hideProgress()
        view?.showRetryDialog()
    }

    /**
     * The new choice becomes the baseline for hasSelection, and the selection is cleared before
     * the screen closes.
     */
    private fun onDevicesSent(devices: List<Boolean>) {

        previousPosition = selectedPosition
        selectedPosition = noIndex

        view?.hideProgress()
        view?.close()
    }

    /**
     * Linear scan that returns the first index whose push flag equals pushAllowed, or noIndex when
     * none matches or the list is empty.
     */
    private fun findPushAllowedIndex(userDeviceModel: UserPushDevicesModel): Int {

        for (index in 0 until userDeviceModel.deviceList.size) {

            userDeviceModel.deviceList.getOrNull(index)?.let { pushDeviceModel ->

                if (pushDeviceModel.attributes?.isPushAllowed == pushAllowed) {

                    return index
                }
            }
        }

        return noIndex
    }

    /**
     * Re-registers one device with its current flags. The delete flow uses it after switching the
     * flag off.
     */
    private fun saveDevice(pushDevice: PushDeviceModel) {
        addDisposable((pushRepository.registerPushDevice(pushDevice) as Single<Boolean>)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onSaveStarted)
            .subscribe(::onSaveResult, ::onSaveError))
    }

    private fun onSaveStarted(disposable: Disposable) {

        view?.showProgress()
    }

    /**
     * On success two independent requests start together: another device may be enabled, and the
     * push settings are observed.
     */
    private fun onSaveResult(isSaved: Boolean) {

        view?.hideProgress()

        if (isSaved) {

            enableOldestDevice()
            loadSubscriptions()
        } else {

            view?.showRetryDialog()
        }
    }

    private fun onSaveError(throwable: Throwable) {

        resetView()
    }

    /**
     * Загружает статус разрешений пушей
     */
    fun loadPushStatus() {

        // No observeOn is applied, so the callbacks run on whatever thread the interactor emits
        // on.
        addDisposable(pushInteractor.requestPushPermission()
            .doOnSubscribe(::onCheckStarted)
            .subscribe(::onCheckResult, ::onCheckError))

    }

    private fun onCheckStarted(disposable: Disposable) {

        view?.showProgress()
    }

    /**
     * The permission status is ignored, and the devices are reloaded either way.
     */
    private fun onCheckResult(status: Boolean) {

        view?.hideProgress()

        refreshDevices()
    }

    /**
     * Unlike a successful check, an error does not reload the devices.
     */
    private fun onCheckError(throwable: Throwable) {
        view?.hideProgress()
    }

    fun refreshDevices() {
        loadDevices()
    }

    /**
     * Acts only when the list, placeholder included, has more than two entries. It copies the
     * list, drops the entry at deletePosition, which must be a valid index or removeAt throws,
     * sorts the copy and returns the entry with the greatest lastModified.
     */
    private fun findOldestDevice(): PushDeviceModel? {

        val size = userDevices?.deviceList?.size ?: 0

        if (size > 2) {

            val deviceList = ArrayList(userDevices?.deviceList.orEmpty())
            deviceList.removeAt(deletePosition)

            deviceList.sortWith { o1, o2 -> compareByLastModified(o1, o2) }

            return deviceList[0]
        }

        return null
    }

    // Сортировка по убыванию даты изменения
    private fun compareByLastModified(item: PushDeviceModel, item2: PushDeviceModel): Int {
        // The arguments are compared in reverse order, so greater lastModified values sort first.
        return item2.attributes.lastModified.compareTo(item.attributes.lastModified)
    }

    private fun isLastSelected(): Boolean {
        // Requires userDevices to be loaded, since the non-null assertion throws otherwise. The
        // last index is the placeholder.
        return selectedPosition == userDevices!!.deviceList.size - 1
    }

    private fun hasSelection(): Boolean {
        // Example: with previousPosition 1, selecting 1 again gives false and selecting 2 gives
        // true.
        return selectedPosition != noIndex && selectedPosition != previousPosition
    }

    private fun showDeviceDetails() {

        view?.showPushOffPopup()
    }

    private fun enableOldestDevice() {
        // Nothing is enabled when findOldestDevice returns null, which happens with two or fewer
        // entries.
        val deviceToResave = findOldestDevice() ?: return

        // The sorted copy holds the same objects, so this also changes the entry inside
        // userDevices.
        deviceToResave.attributes.isPushAllowed = pushAllowed

        addDisposable((pushRepository.registerPushDevice(deviceToResave) as Single<Boolean>)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::onEnableStarted)
            .subscribe(::onEnableResult, ::onEnableError))
    }

    private fun onEnableStarted(disposable: Disposable) {

        view?.showProgress()
    }

    /**
     * A successful enable is reported as the push_subscribe metric, and a false result offers
     * retry.
     */
    private fun onEnableResult(isEnabled: Boolean) {

        view?.hideProgress()

        if (isEnabled) {

            AppMetricUtils.logBooleanEvent(
                "push_subscribe",
                "type", true)
        } else {

            view?.showRetryDialog()
        }
    }

    private fun onEnableError(throwable: Throwable) {

        resetView()
    }

    /**
     * Every enabled device is switched to pushDenied in memory and queued for sendDeviceChanges.
     * Repeated selections can queue the same device more than once.
     */
    private fun collectSubscribedDevices(devicesModel: UserPushDevicesModel?) {

        devicesModel?.deviceList?.forEach {

            if (it.attributes.isPushAllowed == pushAllowed) {

                it.attributes.isPushAllowed = pushDenied
                pendingDevices.add(it)
            }
        }
    }

    /**
     * Observes the push settings on the io scheduler and handles the result on the main thread.
     */
    private fun loadSubscriptions() {

        addDisposable(pushRepository.observePushSettings()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(::onSubscriptionsStarted)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onUnsubscribeResult, ::onSubscriptionsError))
    }

    /**
     * Mutates the passed model by appending a "not selected" entry made of empty strings. Its push
     * flag is allowed only when no real device is enabled.
     */
    private fun addPlaceholderDevice(userDeviceModel: UserPushDevicesModel): UserPushDevicesModel {

        val isPushAllowedIndex = findPushAllowedIndex(userDeviceModel) != noIndex

        (userDeviceModel.deviceList as MutableList<PushDeviceModel>).add(PushDeviceModel("", "", "",
            PushDeviceAttributesModel("Не выбрано", "", if (isPushAllowedIndex) pushDenied else pushAllowed, 0, "",
                "", "", "")))

        return userDeviceModel
    }

    private fun onSubscriptionsStarted(disposable: Disposable) {

        view?.showProgress()
    }

    /**
     * Применяет настройки пушей
     */
    private fun applyPushSettings() {
        pushInteractor.checkPostNotification(true)
    }

    private fun onSubscriptionsError(throwable: Throwable) {

        resetView()
    }

    /**
     * An enabled device is saved as disabled first and reaches loadSubscriptions through
     * onSaveResult. A disabled or missing device goes straight to loadSubscriptions.
     */
    private fun removeSelectedDevice() {
        val removedDevice = userDevices?.deviceList?.getOrNull(deletePosition)

        if (removedDevice?.attributes?.isPushAllowed == pushAllowed) {

            removedDevice.attributes.isPushAllowed = pushDenied

            saveDevice(removedDevice)
        } else {

            loadSubscriptions()
        }
    }

    /**
     * True logs the push_unsubscribe metric and closes the screen, while false keeps it open and
     * offers retry.
     */
    private fun onUnsubscribeResult(isUnsubscribe: Boolean) {

        view?.hideProgress()

        if (isUnsubscribe) {

            AppMetricUtils.logBooleanEvent(
                "push_unsubscribe",
                "type", true)

            view?.close()
        } else {

            view?.showRetryDialog()
        }
    }

    fun getUserLogin(): String {
        return userLogin
    }

    private fun updateSelectionState() {

        view?.setSaveEnabled(hasSelection())

    }

    /**
     * Logs a delete-button tap with the device id as its value, which is null for an out-of-range
     * position.
     */
    fun onDeleteClicked(position: Int) {

        deletePosition = position

        val device = userDevices?.deviceList?.getOrNull(position)
        removeSelectedDevice()

        val deviceId = device?.deviceId
        val logModel = UserLogMessageBuilder.buildLogUserAction(
            screen = getScreenName(),
            userPhone = userLogin,
            element = "btnDelete_",
            elementType = ElementType.BUTTON,
            action = Action.TAP,
            value = deviceId
        )
        appLogger.value.log(logModel)
    }

    /**
     * Changes only the in-memory flags and the displayed list, and nothing is sent until
     * confirmation. Every enabled device is switched off and queued, then the tapped one is
     * switched on. An out-of-range position switches all of them off and enables none.
     */
    fun onDeviceSelected(position: Int) {
        collectSubscribedDevices(userDevices)
        userDevices?.deviceList?.getOrNull(position)?.attributes?.isPushAllowed = pushAllowed
        view?.refreshDeviceList()

        selectedPosition = position

        updateSelectionState()
    }

}
