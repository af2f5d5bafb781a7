/*
 * Runs a chat-style login flow. Each user input or button press becomes a JSON request built from
 * the controls of the stored server Template and is sent through authRepository under one flow
 * name. The returned Template replaces the stored one and is rendered as chat step items. The
 * presenter shares its state across calls: template, currentStep, lastUserMessage and a
 * typing-indicator bubble. Every request shows the typing bubble when subscribed and removes it in
 * doFinally. handleTemplate reconciles old items against the previous currentStep before replacing
 * it. Delayed items are shown by main-thread timers, and the last one triggers showCurrentStep,
 * which attaches an input validator for the new step.
 */
package ru.ralveno.ui.auth.chat

import android.os.Handler
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.Signature
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.auth.Control
import ru.ralveno.data.models.auth.ControlType
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.auth.TemplateId
import ru.ralveno.data.models.chat.AuthStepAction
import ru.ralveno.data.models.chat.AuthStepBubbleType
import ru.ralveno.data.models.chat.AuthStepType
import ru.ralveno.data.models.chat.message.Action
import ru.ralveno.data.models.chat.message.ChatMessage
import ru.ralveno.data.models.chat.message.ChatMessageAction
import ru.ralveno.data.models.chat.message.LastUserMessage
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.ui.auth.chat.utils.ChatMessageHelper
import ru.ralveno.ui.auth.chat.utils.Mapper
import ru.ralveno.ui.auth.chat.utils.MaskTextWatcher
import ru.ralveno.ui.auth.chat.utils.MaskedTextValidator
import ru.ralveno.ui.auth.chat.utils.PhoneUtil
import ru.ralveno.ui.auth.chat.utils.validators.DateValidator
import ru.ralveno.ui.auth.chat.utils.validators.OtpValidator
import ru.ralveno.ui.auth.chat.utils.validators.PasswordValidator
import ru.ralveno.ui.auth.chat.utils.validators.PhoneNumberValidator
import ru.ralveno.ui.auth.chat.utils.validators.PinCodeValidator
import ru.ralveno.ui.auth.chat.utils.validators.PlainTextValidator
import ru.ralveno.ui.auth.chat.utils.validators.UserNameValidator
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.CryptoUtil
import ru.lantero.Prometheus.app.Preferences

/**
 * Every Rx subscription goes through addDisposable, so its lifetime is bound to the presenter's
 * disposables; view() may be null at any time, so each view call is null-safe.
 */
class AuthChatPresenter(
    private val authRepository: AuthRepository,
    private val pushRepository: PushRepository,
    private val configRepository: ConfigRepository
) : RxPresenter<AuthChatView>() {

    /**
     * An all-null placeholder held until the first server template arrives; every control lookup
     * reads template.controls, so inputs made before then find nothing to send.
     */
    private var template: Template = Template(null, null, null, null, null, null, null, null, null)
    /**
     * Set by each sender before its request and passed to Mapper.buildStepItems, so the echoed
     * user bubble reflects the latest input; photos and passwords carry a type tag.
     */
    private var lastUserMessage: LastUserMessage? = null
    /**
     * Filled only when a response carries a user, and read when a "goTo" control with value
     * "Dashboard" is handled.
     */
    private var dboLoginInfo: Dbo2LoginInfoModel? = null
    /**
     * A one-shot flag; while it and authentication are both true, submitPhone shows the number
     * instead of sending it and clears the flag.
     */
    private var needPhoneConfirm: Boolean = false
    /**
     * The step the chat is on; handleTemplate compares it with the new step before overwriting it,
     * and it picks the validator and the typing item's action.
     */
    private var currentStep: AuthStepAction = AuthStepAction.NO_ACTION
    /**
     * The normalized number from submitPhone, later passed to sendSmsCode when a template repeats
     * too often.
     */
    private var phone: String = ""
    /**
     * Kept so the same instance can be removed from the input field before a new one is attached.
     */
    private var maskWatcher: MaskTextWatcher? = null
    /**
     * Counts are only ever incremented, in handleTemplate and in startPhoneLogin, and never
     * cleared here, so they accumulate for the presenter's lifetime.
     */
    private val templateCounts = HashMap<String, Int>() // ключ = имя шаблона

    //region [View actions handlers]

    fun sendOtp(otp: String) {
        // The OTP goes out as an ordinary text reply through the BUTTON_SEND and TEXT controls.
        sendTextMessage(otp)
    }

    fun reportIssue(issue: String) {

        // Needs both the report button and the text control; if either is missing the issue is
        // dropped silently.
        val sendButton = Mapper.findControl(template.controls, ControlType.ROBOT_MESSAGE_REPORT) ?: return
        val sendText = Mapper.findControl(template.controls, ControlType.TEXT) ?: return

        // Unlike the other senders, lastUserMessage is left unchanged here, so the next rendering
        // echoes the previous user input.
        val jsonObject = Mapper.buildButtonInputJson(sendButton, sendText, issue)
        sendRequest(jsonObject)
    }

    fun sendPhoto(base64: String) {
        // Bypasses template controls entirely: the body always has a "photo" key with the base64
        // data and confirmation "send".
        lastUserMessage = LastUserMessage(base64, LastUserMessage.Type.PHOTO)
        sendRequest(JSONObject().put("photo", base64).put("confirmation", "send"))
    }


    private fun sendTextMessage(text: String) {
        // lastUserMessage is updated before the control lookups, so it changes even when a missing
        // control stops the request.
        lastUserMessage = LastUserMessage(text)
        val sendButton = Mapper.findControl(template.controls, ControlType.BUTTON_SEND) ?: return
        val sendText = Mapper.findControl(template.controls, ControlType.TEXT) ?: return

        // Shared path for text-like inputs: the BUTTON_SEND control and TEXT control are paired
        // with the typed value by Mapper.buildPairJson.
        val jsonObject = Mapper.buildPairJson(sendButton, sendText, text)
        sendRequest(jsonObject)
    }

    fun sendLogin(login: String) {
        sendTextMessage(login)
    }

    fun sendPin(pin: String, hasFingerprint: Boolean) {

        // The PIN is saved locally before the controls are looked up, so it is stored even if no
        // request is sent.
        authRepository.savePin(pin)

        lastUserMessage = LastUserMessage(pin)
        val sendButton = Mapper.findControl(template.controls, ControlType.BUTTON_SEND) ?: return
        val textControl = Mapper.findControl(template.controls, ControlType.PIN) ?: return

        // Uses the PIN control instead of TEXT and tells the server whether fingerprint is
        // available.
        val jsonObject = Mapper.buildPinConfirmJson(sendButton, textControl, pin, hasFingerprint)
        sendRequest(jsonObject)
    }

    fun sendName(name: String) {
        sendTextMessage(name)
    }

    fun sendPan(pan: String) {
        sendTextMessage(pan)
    }

    fun sendValue(value: String) {

        // Same steps as sendTextMessage, kept as a separate entry point.
        lastUserMessage = LastUserMessage(value)

        val sendButton = Mapper.findControl(template.controls, ControlType.BUTTON_SEND) ?: return

        val sendText = Mapper.findControl(template.controls, ControlType.TEXT) ?: return

        val jsonObject = Mapper.buildPairJson(sendButton, sendText, value)
        sendRequest(jsonObject)
    }

    /**
     * Only SEND_OTP, REPORT_ISSUE and BUTTON_CLICK are handled; any other action does nothing.
     * position is the index in the view's step list.
     */
    fun handleMessageAction(message: ChatMessageAction, position: Int) {
        when {
            message.getAction() == Action.SEND_OTP -> resendOtp(position)
            // Reporting an issue re-renders the current step with input forced open, even on steps
            // that normally take no input.
            message.getAction() == Action.REPORT_ISSUE -> showCurrentStep(true)
            message.getAction() == Action.BUTTON_CLICK -> handleButtonAction(message)
        }
    }

    fun confirmCode(code: String) {
        lastUserMessage = LastUserMessage(code)
        val textControl = Mapper.findControl(template.controls, ControlType.TEXT)
        textControl ?: return

        // The field name comes from the TEXT control's controlName, and confirmation is always
        // "send", e.g. {"<controlName>": "1234", "confirmation": "send"}.
        val obj = JSONObject().put(textControl.controlName, code).put("confirmation", "send")
        sendRequest(obj)
    }

    fun skipPhotoStep() {
        // Only the first BUTTON_CLICK control whose value is exactly "skipOffPhoto" is sent; with
        // none, nothing happens.
        for (control in Mapper.filterControlsByType(template.controls, ControlType.BUTTON_CLICK)) {
            if (control.value == "skipOffPhoto") {
                lastUserMessage = LastUserMessage(control.title)
                sendRequest(Mapper.buildButtonJson(control))
                break
            }
        }
    }

    fun clickBigButton() {
        val control = Mapper.findControl(template.controls, ControlType.BUTTON_BIG)
        control ?: return
        // Goes through handleControl, so a big button may navigate, toggle fingerprint login or
        // send a request, depending on its name and value.
        handleControl(control)
    }

    fun sendNewPassword(password: String) {
        lastUserMessage = LastUserMessage(password, LastUserMessage.Type.PASSWORD)

        val sendButton = Mapper.findControl(template.controls, ControlType.BUTTON_SEND) ?: return

        val sendText = Mapper.findControl(template.controls, ControlType.PASSWORD) ?: return

        val jsonObject = Mapper.buildPairJson(sendButton, sendText, password)
        // Besides the pair built by Mapper, the password is repeated under the "newPassword" key.
        jsonObject.put("newPassword", password)

        sendRequest(jsonObject)
    }

    fun sendPassword(password: String) {

        lastUserMessage = LastUserMessage(password, LastUserMessage.Type.PASSWORD)

        val sendButton = Mapper.findControl(template.controls, ControlType.BUTTON_SEND) ?: return

        val sendText = Mapper.findControl(template.controls, ControlType.PASSWORD) ?: return

        val jsonObject = Mapper.buildPairJson(sendButton, sendText, password)
        sendRequest(jsonObject)
    }

    fun submitPhone(phone: String) {

        // The normalized number is used both for the comparison with the demo phone and as the
        // text sent to the server.
        val normalizedPhone = PhoneUtil.normalizePhone(phone)
        this.phone = normalizedPhone

        val androidConfig = configRepository.getAndroidConfig()
        // Демо-телефон переключает приложение на демо-окружение
        if (normalizedPhone == androidConfig?.demoPhone && authRepository.isAuthenticated()) {
            // The switch happens only when a config named "demo" (case-insensitive) exists with a
            // non-null tag; otherwise it falls through to the normal checks below.
            configRepository.getConfigList()?.find { it.name.equals("demo", true) }?.tag?.also {
                authRepository.resetAuth()
                configRepository.getEndpoint(it)
                // Restarts the flow against the new endpoint and passes the number along, so
                // startPhoneLogin sends it right after fetching the first template.
                startPhoneLogin(normalizedPhone)
                return
            }
        }

        if (needPhoneConfirm && authRepository.isAuthenticated()) {
            needPhoneConfirm = false
            // This passes the raw argument, not the normalized value, because the parameter
            // shadows the field.
            view()?.showPhoneNumber(phone)
            return
        }

        sendTextMessage(normalizedPhone)

        // The start event is logged after the request is subscribed; it is logged even if a
        // missing control stopped the send.
        authRepository.logEvent(SecBankEvents.LOGIN_PHONE_START.eventName)
    }

    /**
     * With an empty phone the fetched template is rendered; with a phone, the number is sent at
     * once in answer to it.
     */
    fun startPhoneLogin(phone: String = "") {

        // apply sets currentStep to NO_ACTION and passes the same constant to showTypingForStep,
        // so the typing bubble and later lookups agree on the step.
        addDisposable(
            authRepository.checkFlowState(LOGIN_CHAT_FLOW).map { it as Template }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showTypingForStep(AuthStepAction.NO_ACTION.apply { currentStep = this }) }
                .doFinally { refreshTyping() }
                .subscribe({
                    // This branch does not call handleTemplate, so the stored template is not
                    // replaced; sendTextMessage uses whatever template the presenter already
                    // holds.
                    if (phone.isNotEmpty()) {
                        currentStep = Mapper.toAction(it.templateId)
                        val templateName = it.templateId?.value ?: "unknown"
                        // Counts this showing like handleTemplate does, so a template first seen
                        // here still adds toward the repeat threshold.
                        templateCounts[templateName] = (templateCounts[templateName] ?: 0) + 1

                        sendTextMessage(phone)
                    } else {
                        handleTemplate(it)
                    }

                    val toastMessage = it.inaccessibilityMessage
                    // inaccessibilityMessage is shown on both branches; the view receives it even
                    // when null.
                    view()?.showMessage(toastMessage)
                }, { handleError(it.cause) })
        )

    }

    //endregion

    //region [Actions implementation]

    private fun handleControl(control: Control?) {
        control ?: return
        // "goTo" controls navigate locally and send nothing; every other control is sent to the
        // server as a button press.
        when (control.controlName) {
            "goTo" -> {
                val goTo = control.value
                when (goTo) {
                    "Dashboard" -> {
                        view()?.setSendEnabled(false)
                        view()?.showProgress()
                        // A local copy is needed because a mutable property cannot be smart-cast
                        // after the null check.
                        val dboLoginInfo = dboLoginInfo

                        if (dboLoginInfo != null) {
                            pushRepository.clearPushNotifications()
                            view()?.showLoginInfo(dboLoginInfo)
                            authRepository.logEvent(SecBankEvents.LOGIN_PHONE_SUCCESS.eventName)
                        } else {
                            view()?.showErrorMessage("Что-то пошло не так. Начните заново.")
                        }

                        // showLoading is called whether or not login info was present.
                        view()?.showLoading()
                    }

                    "BankMeeting" -> {
                        view()?.clearInput()
                    }
                }
            }

            else -> {
                // The fingerprint preference is written before the button is sent, so it changes
                // even if the request later fails.
                if (template.templateId == TemplateId.FINGERPRINT_USING) {
                    if (control.value == "skipoff") {
                        Preferences.getSecurePrefs()?.isFingerprintEnterEnabled = false
                    } else {
                        Preferences.getSecurePrefs()?.isFingerprintEnterEnabled = true
                    }
                }

                // A "send" button on the photo template shows the retry UI and sends nothing.
                if (template.templateId == TemplateId.MAKE_PHOTO && control.value == "send") {
                    view()?.showRetry()
                    return
                }

                // The button title becomes the echoed user message before the request is sent.
                lastUserMessage = LastUserMessage(control.title)
                sendRequest(Mapper.buildButtonJson(control))
            }
        }
    }

    /**
     * Call order matters: the validator is set up first, then the user action is rendered, and
     * then the keyboard opens.
     */
    private fun showCurrentStep(forceShowInput: Boolean) {
        if (view() == null) return

        view()?.hideRetry()

        // Создаем валидатор только для текстовых и пароль-контролов
        updateInputStep(
            step = currentStep,
            control = Mapper.findControlByTypes(template.controls, listOf(ControlType.TEXT, ControlType.PASSWORD)),
            force = forceShowInput
        )

        // forceShowInput lets the view show input even on steps Mapper does not treat as input
        // steps.
        view()?.showUserAction(Mapper.createUserAction(template), currentStep, forceShowInput)
        updateKeyboard(forceShowInput)
    }

    /**
     * The parameter shadows the field; the typing item is tagged with the step passed in, which
     * may differ from currentStep.
     */
    private fun showTypingForStep(currentStep: AuthStepAction) {
        view() ?: return

        view()?.hideRetry()
        // Prevents stacking typing bubbles when a request starts while one is still shown.
        if (hasTypingItem()) return

        val typingAction = ChatMessageAction(Action.TYPING, "")
        val chatMessages = arrayListOf(
            ChatMessage("")
                .setMessageActions(ChatMessageHelper.wrapAction(typingAction))
                .setBubbleType(AuthStepBubbleType.ROBOT_DEFAULT)
        )
        val typingItem = AuthStepItem()
            .setMessages(chatMessages)
            .setAction(currentStep)
            .setType(AuthStepType.ROBOT_TYPING)

        // Goes through showStepItem, so the bubble may be merged into the last item if Mapper
        // treats them as the same kind.
        showStepItem(typingItem)
    }

    /**
     * Items are shown in order until the first one with a non-zero delay; that item and the rest
     * are handed to a timer. Example: [A(0s), B(2s), C(0s)] shows A, then typing, then B after 2
     * s, then C and refreshStep. An empty list shows nothing and never calls refreshStep.
     */
    private fun showStepItems(stepItems: List<AuthStepItem>) {
        for ((index, stepItemsCount) in stepItems.withIndex()) {
            val lastIndex = stepItems.size

            // Если есть таймаут — показываем шаг ПОЗЖЕ
            if (stepItemsCount.delayInSeconds != 0) {
                showTypingForStep(currentStep)
                // The delayed item itself is not in the sublist; scheduleDelayedItems shows it
                // when the timer fires.
                scheduleDelayedItems(stepItemsCount, stepItems.subList(index + 1, lastIndex))
                break
            } else {
                showStepItem(stepItemsCount)

                // Если последний — завершение шага, цепочка сообщений закончена
                if (index == lastIndex - 1) {
                    // Input is re-enabled only after the last immediate item, so the user cannot
                    // answer while messages are still arriving.
                    refreshStep()
                }
            }
        }
    }

    private fun updateKeyboard(forceShowKeyboard: Boolean) {
        // The keyboard only opens; it is never closed here when neither condition holds.
        if (Mapper.isInputAction(currentStep) || forceShowKeyboard) {
            view()?.setInputEnabled(true)
            view()?.showKeyboard()
        }
    }

    private fun updateInputStep(
        step: AuthStepAction,
        control: Control?,
        force: Boolean
    ) {
        // Удаляем предыдущий MaskWatcher (если был)
        detachMaskWatcher()

        // Если не шаг с вводом и нет force — выходим без добавления нового watcher-а
        if (!Mapper.isInputAction(step) && !force) return

        // Создаём новый MaskWatcher для текущего шага
        maskWatcher = createMaskWatcher(step, control)

        // Добавляем новый MaskWatcher к полю ввода (если он не null)
        attachMaskWatcher()
    }

    /**
     * A null control gives no watcher, and steps not listed below also get none, so
     * attachMaskWatcher then does nothing.
     */
    private fun createMaskWatcher(
        action: AuthStepAction,
        inputControl: Control?,
    ): MaskTextWatcher? {
        inputControl ?: return null

        val validator = when (action) {
            AuthStepAction.ENTER_LOGIN,
            AuthStepAction.ENTER_PHONE_FAILED,
            AuthStepAction.ISSUE_REPORTED -> {
                // These steps return early with a plain-text watcher marked ignored, skipping the
                // final constructor call.
                return MaskTextWatcher(createPlainTextValidator()).setIgnored(true)
            }

            AuthStepAction.ENTER_PHONE -> {
                createPhoneValidator(inputControl.mask)
            }

            AuthStepAction.ENTER_OTP,
            AuthStepAction.ENTER_OTP_FAILED,
            AuthStepAction.ENTER_CODE -> {
                createOtpValidator(inputControl.mask)
            }

            // Card number entry shares the PIN validator and gets no mask.
            AuthStepAction.ENTER_PAN,
            AuthStepAction.ENTER_PIN -> {
                createPinValidator()
            }

            AuthStepAction.ENTER_BIRTHDATE -> {
                createDateValidator(inputControl.mask)
            }

            AuthStepAction.ENTER_NAME -> {
                createNameValidator()
            }

            AuthStepAction.ENTER_PASSWORD -> {
                // Both password steps show strength feedback; only the compare step requires a
                // strong password.
                createPasswordValidator(needTrafficLight = true, needStrong = false)
            }

            AuthStepAction.ENTER_PASSWORD_COMPARE -> {
                createPasswordValidator(needTrafficLight = true, needStrong = true)
            }

            else -> return null

        }
        return MaskTextWatcher(validator)
    }

    // The validators' answer: a valid input enables the send button, an invalid one disables it
    private fun showProgress() {
        view()?.setInputEnabled(true)
    }

    private fun hideProgress() {
        view()?.setInputEnabled(false)
    }

    private fun createNameValidator(): MaskedTextValidator {
        // Every validator calls showProgress on valid input and hideProgress on invalid input,
        // which enables and disables the input through the view.
        return UserNameValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            maskLength = 30
        )
    }

    private fun createDateValidator(mask: String?): MaskedTextValidator {
        return DateValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            maskText = mask
        )
    }

    private fun createPhoneValidator(mask: String?): MaskedTextValidator {
        return PhoneNumberValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            maskText = mask
        )
    }

    private fun createPinValidator(): MaskedTextValidator {
        return PinCodeValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            maskText = null
        )
    }

    private fun createOtpValidator(mask: String?): MaskedTextValidator {
        return OtpValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            maskText = mask
        )
    }

    private fun createPlainTextValidator(): MaskedTextValidator {
        return PlainTextValidator(
            editText = view()?.getInputField(),
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() }
        )
    }

    private fun createPasswordValidator(
        needTrafficLight: Boolean,
        needStrong: Boolean
    ): MaskedTextValidator {
        // Requires a view with an input field; if either is null, the !! throws
        // NullPointerException while the watcher is being created.
        return PasswordValidator(
            editText = view()?.getInputField()!!,
            positiveAction = { showProgress() },
            negativeAction = { hideProgress() },
            needStrong = needStrong,
            listener = if (needTrafficLight) PasswordValidatorListener() else null
        )
    }

    /**
     * Public so the view can reattach the current watcher; with no watcher or no view it does
     * nothing.
     */
    fun attachMaskWatcher() {
        maskWatcher?.also { view()?.addMaskWatcher(it) }
    }

    fun detachMaskWatcher() {
        maskWatcher?.also { view()?.removeMaskWatcher(it) }
    }


    //endregion

    //region [step action handlers]

    private fun handleButtonAction(chatMessageAction: ChatMessageAction) {
        // With exactly one BUTTON_CLICK control, it fires whatever was tapped. With several, the
        // tapped message's description must equal a control title, and every control with that
        // title fires.
        val controls = template.controls

        val buttonControls = Mapper.filterControlsByType(controls, ControlType.BUTTON_CLICK)

        if (buttonControls.size == 1) {
            handleControl(buttonControls[0])
        } else if (buttonControls.size > 1) {
            for (control in buttonControls) {
                if (chatMessageAction.getDescription() == control.title) {
                    handleControl(control)
                }
            }
        }
    }

    private fun resendOtp(messagePosition: Int) {

        // getSteps is read without a cast here and indexed directly at the tapped message's
        // position.
        val steps = view()?.getSteps() ?: return

        steps[messagePosition]?.also {
            // Restarts the resend countdown, e.g. refreshTimeInSeconds = 60 gives now + 60000 ms.
            // This is set before the control lookup, so it happens even if the resend is not sent.
            it.setRefreshExpirationDate(
                System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(it.refreshTimeInSeconds.toLong()))

            view()?.scrollToIndex(messagePosition, false)

            // The return exits resendOtp itself, because the also lambda is inline.
            val control = Mapper.findControl(template.controls, ControlType.ROBOT_OTP_MESSAGE)
                ?: return

            val requestJson = Mapper.buildButtonJson(control)
            // The response is discarded: no typing bubble appears and the stored template and step
            // stay unchanged; only errors reach handleError.
            addDisposable(
                authRepository.startAuthFlow(LOGIN_CHAT_FLOW, requestJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { handleError(it.cause) })
            )

            authRepository.logEvent(SecBankEvents.LOGIN_SMS_RESEND.eventName)
        }
    }

    //endregion

    //region [State updates logic]

    private fun sendRequest(json: JSONObject) {

        // Every request follows one chain: start the flow, optionally register a device key,
        // switch to the main thread, then store and render the template.
        addDisposable(
            authRepository.startAuthFlow(LOGIN_CHAT_FLOW, json).map { it as Template }
                .subscribeOn(Schedulers.io())
                .flatMap { template ->
                    when (template.templateId) {
                        // Only the three success templates trigger key registration; the others
                        // pass through unchanged.
                        TemplateId.SUCCESS_CHECK,
                        TemplateId.SUCCESS_CHECK_FULL,
                        TemplateId.SUCCESS_CHECK_LITE -> {

                            // Подписываем id пользователя ключом устройства и отправляем открытый ключ
                            val pair = CryptoUtil.generateKeyPair(KEY_ALIAS)
                            val ecdsa = Signature.getInstance("SHA256withECDSA")

                            val bytesUserId = (template.user?.id ?: "").toByteArray()

                            ecdsa.initSign(pair.private)
                            ecdsa.update(bytesUserId)
                            val signature = ecdsa.sign()

                            // Java's ECDSA output is DER-encoded; it is converted with
                            // CryptoUtil.derToPlainSignature before Base64 encoding without line
                            // breaks.
                            val signedUserId = Base64.encodeToString(
                                CryptoUtil.derToPlainSignature(signature),
                                Base64.NO_WRAP
                            )
                            val publicKey =
                                Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP)

                            // The registration result is replaced with the original template, so
                            // the rest of the chain sees the server template; a registration
                            // failure goes to the error handler instead.
                            return@flatMap authRepository.registerDs(publicKey, signedUserId).map { template }
                        }
                        else -> Single.just(template)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showTypingForStep(currentStep) }
                .doFinally { refreshTyping() }
                .subscribe({

                    // Any response with a user sets dboLoginInfo and passes the user's id, uid and
                    // login to the repository, each defaulting to an empty string when null.
                    it.user?.also { user ->
                        dboLoginInfo = Dbo2LoginInfoModel(user, it.fakturaSettings)
                        authRepository.revokeSession(user.id ?: "")
                        authRepository.saveUserUid(user.uid ?: "")
                        authRepository.clearLogin(user.login ?: "")
                    }

                    // Runs after the user data is stored, so a "Dashboard" control in this
                    // template can already read dboLoginInfo.
                    handleTemplate(it)

                    val toastMessage = it.inaccessibilityMessage
                    view()?.showMessage(toastMessage)
                }, { handleError(it.cause) })
        )
    }

    /**
     * The template is stored first so later control lookups use it, even if there is no view and
     * the method returns early.
     */
    private fun handleTemplate(template: Template) {
        this.template = template

        val newStepAction = Mapper.toAction(template.templateId)

        val steps = (view()?.getSteps() ?: return) as List<AuthStepItem>

        // Обновление списка шагов
        val isSkipTyping = updateItemsForStep(
            steps = steps,
            oldAction = currentStep,
            newAction = newStepAction,
            errors = template.errors
        )

        // If updateItemsForStep returns -5, only the typing bubble is cleared; currentStep is not
        // advanced and no new items are shown.
        if (isSkipTyping == -5) {
            refreshTyping()
            return
        }

        // Assigned only after updateItemsForStep, which needs the previous step to tell whether
        // the user is leaving OTP.
        currentStep = newStepAction

        // Показ шагов
        showStepItems(Mapper.buildStepItems(template, lastUserMessage))

        // Подсчёт кол-ва показов одного и того же expectedAuthStep
        val templateName = template.templateId?.value ?: "unknown"

        // currentCount is the value before this showing: the first four showings of a template
        // read 0 to 3, and from the fifth (reading 4) onward sendSmsCode is called each time.
        val currentCount = templateCounts[templateName] ?: 0
        templateCounts[templateName] = currentCount + 1

        if (currentCount > 3) {
            authRepository.sendSmsCode(phone, templateName, currentCount)
        }
    }

    /**
     * Clears old buttons, handles leaving OTP or aborting registration, and returns an index in
     * the step list; a negative value comes from the helper when no match is found.
     */
    private fun updateItemsForStep(
        steps: List<AuthStepItem>,
        oldAction: AuthStepAction,
        newAction: AuthStepAction,
        errors: List<*>?
    ): Int {
        //Удаляем кнопки от предыдущих сообщений
        markButtonClicked(steps)

        // When there is no SEND_OTP message left to remove, this returns at once with the index of
        // the new step's item.
        if (isLeavingOtp(oldAction, newAction)) {
            //При переходе OTP → другой шаг удаляем действие SEND_OTP
            var indexToRemove =
                ChatMessageHelper.indexOfItemWithMessage(steps, Action.SEND_OTP)

            if (indexToRemove < 0) {
                indexToRemove = ChatMessageHelper.indexOfStep(steps, newAction)
                return indexToRemove
            }

            val item = steps[indexToRemove]

            ChatMessageHelper.removeMessage(item, Action.SEND_OTP)
            view()?.scrollToIndex(indexToRemove, true)

        } else if ((oldAction != newAction || errors.isNullOrEmpty())
            && newAction == AuthStepAction.ABORT_REGISTRATION
        ) {
            view()?.hideInput()
        }

        return ChatMessageHelper.indexOfStep(steps, newAction)
    }

    /**
     * ENTER_OTP to ENTER_OTP is not leaving, but ENTER_OTP_FAILED to ENTER_OTP_FAILED is, because
     * only the new ENTER_OTP step is excluded.
     */
    private fun isLeavingOtp(oldAction: AuthStepAction, newAction: AuthStepAction): Boolean {
        return (oldAction == AuthStepAction.ENTER_OTP
                || oldAction == AuthStepAction.ENTER_OTP_FAILED)
                && newAction != AuthStepAction.ENTER_OTP
    }

    /**
     * Removes the BUTTON_CLICK message from one item per call, scrolling to it, then recurses
     * until the helper finds no such item.
     */
    private fun markButtonClicked(steps: List<AuthStepItem>) {
        val action = Action.BUTTON_CLICK

        val indexToRemove = ChatMessageHelper.indexOfItemWithMessage(steps, action)

        if (indexToRemove < 0) {
            return
        }
        val item = steps[indexToRemove]

        ChatMessageHelper.removeMessage(item, action)
        view()?.scrollToIndex(indexToRemove, true)

        markButtonClicked(steps)
    }

    private fun showStepItem(stepItem: AuthStepItem) {
        // The typing bubble is cleared first so the new item is not shown below it.
        refreshTyping()

        val steps = (view()?.getSteps() ?: return) as List<AuthStepItem>

        val count = steps.size
        if (count == 0) {
            view()?.addStep(stepItem)

        } else {
            val lastIndex = count - 1
            val existingItem = steps[lastIndex]
            // When the new item matches the last item's kind, it is merged into that item instead
            // of appended; only the scroll target differs.
            if (Mapper.isSameKind(stepItem, existingItem)) {
                Mapper.mergeStepItems(existingItem, stepItem)
                view()?.scrollToIndex(lastIndex, true)

            } else {
                view()?.addStep(stepItem)
            }

            // Runs only when the list was non-empty before this call; adding the very first item
            // schedules nothing.
            scheduleScrollToEnd()
        }
    }

    private fun refreshStep() {
        refreshTyping()
        showCurrentStep(false)
    }

    /**
     * The timer runs on the main thread, and its disposable is tracked, so disposing the presenter
     * cancels pending items. Errors are ignored.
     */
    private fun scheduleDelayedItems(step: AuthStepItem, delayedItems: List<AuthStepItem>) {
        addDisposable(
            Completable.timer(step.delayInSeconds.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    showStepItem(step)
                    // If the delayed item was the last one, the step is finished here, because
                    // showStepItems never reached its own end.
                    if (delayedItems.isEmpty()) {
                        refreshStep()
                    } else {
                        showStepItems(delayedItems)
                    }
                }, {})
        )
    }

    private fun scheduleScrollToEnd() {
        // Handler() binds to the calling thread's Looper. After 300 ms it calls the view's
        // showTyping, and it is not cancelled on disposal.
        Handler().postDelayed({ view()?.showTyping() }, 300)
    }

    private fun hasTypingItem(): Boolean {

        // Returns true when there is no view, so showTypingForStep adds nothing.
        val steps = (view()?.getSteps() ?: return true) as List<AuthStepItem>

        // It looks for a typing item tagged with the current step, then one tagged NO_ACTION, then
        // any item holding a TYPING message.
        var indexOfTyping = ChatMessageHelper.indexOfItem(steps, currentStep, AuthStepType.ROBOT_TYPING)
        if (indexOfTyping < 0) indexOfTyping =
            ChatMessageHelper.indexOfItem(steps, AuthStepAction.NO_ACTION, AuthStepType.ROBOT_TYPING)

        if (indexOfTyping >= 0) {
            return true
        } else {
            val messagePosition = ChatMessageHelper.indexOfItemWithMessage(steps, Action.TYPING)
            if (messagePosition >= 0) {
                return true
            }
        }

        return false
    }

    private fun refreshTyping() {

        val steps = (view()?.getSteps() ?: return) as List<AuthStepItem>

        // Если нет шага-индикатора печати,
        // тогда удаляем сообщение TYPING из списка сообщений
        var indexToRemove = ChatMessageHelper.indexOfItem(steps, currentStep, AuthStepType.ROBOT_TYPING)
        if (indexToRemove < 0) indexToRemove =
            ChatMessageHelper.indexOfItem(steps, AuthStepAction.NO_ACTION, AuthStepType.ROBOT_TYPING)

        // A typing item found by step is only scrolled to, not removed; removal happens only for a
        // TYPING message inside another item.
        if (indexToRemove >= 0) {
            view()?.scrollToPosition(indexToRemove)
        } else {
            indexToRemove = ChatMessageHelper.indexOfItemWithMessage(steps, Action.TYPING)

            if (indexToRemove >= 0) {
                val item = steps[indexToRemove]

                ChatMessageHelper.removeMessage(item, Action.TYPING)
                view()?.scrollToIndex(indexToRemove, true)
            }
        }
    }

    /**
     * Only the cause of the emitted error is examined. An HttpException cause ends the flow on
     * 401, shows a restart message on 500 or 503, and does nothing for other codes.
     */
    private fun handleError(cause: Throwable?) {
        if (cause is HttpException) {
            with(cause) {
                when (statusCode) {
                    401 -> view()?.finishFlow()
                    500, 503 -> view()?.showErrorMessage("Что-то пошло не так. Начните заново.")
                }
            }

            return
        }

        // Any other cause, including null, adds a robot bubble with a connectivity message tagged
        // with the current step and a NO_ACTION action.
        val chatMessages = arrayListOf(
            ChatMessage("\uD83D\uDE31 Что-то не так с интернет соединением. Проверьте подключение к сети")
                .setMessageActions(ChatMessageHelper.wrapAction(ChatMessageAction(Action.NO_ACTION, "")))
                .setBubbleType(AuthStepBubbleType.ROBOT_DEFAULT))
        showStepItem(AuthStepItem()
            .setMessages(chatMessages)
            .setAction(currentStep)
            .setType(AuthStepType.ROBOT_MESSAGE)
        )
    }

    //endregion

    /** Lets the send button through only for an accepted password. */
    private inner class PasswordValidatorListener : PasswordValidator.PasswordDifficultyListener {
        /**
         * As an inner class it reaches the presenter's view(), so the send button follows the
         * latest strength verdict.
         */
        override fun onPasswordAccepted() { view()?.setSendEnabled(true) }
        override fun onPasswordTooShort() { view()?.setSendEnabled(false) }
        override fun onPasswordWeak() { view()?.setSendEnabled(false) }
    }

    /**
     * KEY_ALIAS names the device signing key; LOGIN_CHAT_FLOW is the flow name passed to every
     * checkFlowState and startAuthFlow call here.
     */
    companion object {
        private const val KEY_ALIAS = "auth"
        private const val LOGIN_CHAT_FLOW = "mbChat"
    }
}
