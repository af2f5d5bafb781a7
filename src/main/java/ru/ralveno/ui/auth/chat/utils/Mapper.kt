package ru.ralveno.ui.auth.chat.utils

import android.text.InputType
import java.util.concurrent.TimeUnit
import org.json.JSONObject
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
import ru.ralveno.data.models.chat.useraction.UserAction
import ru.ralveno.data.models.chat.useraction.UserActionBuilder

/**
 * Used by AuthChatPresenter: maps the auth chat's server templates to steps,
 * chat items and the user's input mode, and builds the request bodies from the template's
 * controls (each control sends its name with its value).
 */
object Mapper {

    fun findControl(controls: List<Control>?, type: ControlType): Control? =
        controls?.firstOrNull { it.controlType == type }

    fun findControlByTypes(controls: List<Control>?, types: List<ControlType>): Control? =
        controls?.firstOrNull { it.controlType in types }

    fun filterControlsByType(controls: List<Control>?, type: ControlType): List<Control> =
        controls?.filter { it.controlType == type } ?: emptyList()

    fun buildButtonJson(control: Control): JSONObject =
        JSONObject().put(control.controlName, control.value)

    /** The typed value under the input control's name, and the send button's name and value. */
    fun buildPairJson(button: Control, input: Control, value: String): JSONObject =
        buildButtonJson(button).put(input.controlName, value)

    /** A label carrying its own button (buttonName/buttonValue) sent with the typed text. */
    fun buildButtonInputJson(label: Control, input: Control, value: String): JSONObject =
        JSONObject().put(label.buttonName, label.buttonValue).put(input.controlName, value)

    fun buildPinConfirmJson(button: Control, pinControl: Control, pin: String, hasFingerprint: Boolean): JSONObject =
        buildPairJson(button, pinControl, pin).put("hasFingerprint", hasFingerprint)

    fun toAction(templateId: TemplateId?): AuthStepAction = when (templateId) {
        TemplateId.PHONE_NUMBER, TemplateId.CHANGE_PHONE_NUMBER -> AuthStepAction.ENTER_PHONE
        TemplateId.PHONE_IN_USE -> AuthStepAction.ENTER_PHONE_FAILED
        TemplateId.REPORT_ISSUE -> AuthStepAction.ISSUE_REPORTED
        TemplateId.OTP, TemplateId.CHECK_OTP_USER -> AuthStepAction.ENTER_OTP
        TemplateId.WRONG_OTP -> AuthStepAction.ENTER_OTP_FAILED
        TemplateId.VERIFY_BY_ACCESS_CODE -> AuthStepAction.ENTER_CODE
        TemplateId.VERIFY_BY_CARD -> AuthStepAction.ENTER_PAN
        TemplateId.VERIFY_BY_BIRTHDATE -> AuthStepAction.ENTER_BIRTHDATE
        TemplateId.MAKE_PHOTO -> AuthStepAction.MAKE_PHOTO
        TemplateId.USER_NAME_INPUT, TemplateId.USER_NAME_INPUT_ALT -> AuthStepAction.ENTER_NAME
        TemplateId.LOGIN_INPUT -> AuthStepAction.ENTER_LOGIN
        TemplateId.PASSWORD_INPUT, TemplateId.PASSWORD_REPEAT_INPUT -> AuthStepAction.ENTER_PASSWORD
        TemplateId.SET_PASSWORD_INPUT, TemplateId.SET_PASSWORD_CONFIRM_INPUT -> AuthStepAction.ENTER_PASSWORD_COMPARE
        // The PIN view submits only on ENTER_PIN, so the repeat goes the same way.
        TemplateId.SET_PIN, TemplateId.PIN_INPUT, TemplateId.PIN_REPEAT_INPUT -> AuthStepAction.ENTER_PIN
        TemplateId.FINGERPRINT_USING -> AuthStepAction.FINGERPRINT_SELECTION
        TemplateId.TERMS_ACCEPT -> AuthStepAction.TERMS_ACCEPT
        TemplateId.GO_CLIENT_CENTER -> AuthStepAction.ABORT_REGISTRATION
        TemplateId.FINISH, TemplateId.FINISH_ALT, TemplateId.FINISH_NO_FINGERPRINT,
        TemplateId.SUCCESS_CHECK, TemplateId.SUCCESS_CHECK_FULL, TemplateId.SUCCESS_CHECK_LITE -> AuthStepAction.FINISH_REGISTRATION
        else -> AuthStepAction.NO_ACTION
    }

    /** Steps answered by typing (the ones the presenter gives a mask watcher or the PIN view). */
    fun isInputAction(step: AuthStepAction): Boolean = when (step) {
        AuthStepAction.ENTER_PHONE, AuthStepAction.ENTER_PHONE_FAILED, AuthStepAction.ISSUE_REPORTED,
        AuthStepAction.ENTER_OTP, AuthStepAction.ENTER_OTP_FAILED, AuthStepAction.ENTER_CODE,
        AuthStepAction.ENTER_PAN, AuthStepAction.ENTER_PIN, AuthStepAction.ENTER_BIRTHDATE,
        AuthStepAction.ENTER_NAME, AuthStepAction.ENTER_LOGIN,
        AuthStepAction.ENTER_PASSWORD, AuthStepAction.ENTER_PASSWORD_COMPARE -> true
        else -> false
    }

    /** PIN control: the PIN pad; big button: the bottom button; text or password: the input field; else none. */
    fun createUserAction(template: Template): UserAction? {
        val controls = template.controls
        findControl(controls, ControlType.PIN)?.let { return UserActionBuilder(UserAction.ActionType.PIN).build() }
        findControl(controls, ControlType.BUTTON_BIG)?.let {
            return UserActionBuilder(UserAction.ActionType.BOTTOM_BUTTON).setButtonTitle(it.title).build()
        }
        val input = findControlByTypes(controls, listOf(ControlType.TEXT, ControlType.PASSWORD)) ?: return null
        val password = input.controlType == ControlType.PASSWORD
        val inputType = when {
            password -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            else -> when (toAction(template.templateId)) {
                AuthStepAction.ENTER_PHONE -> InputType.TYPE_CLASS_PHONE
                AuthStepAction.ENTER_OTP, AuthStepAction.ENTER_OTP_FAILED, AuthStepAction.ENTER_CODE,
                AuthStepAction.ENTER_PAN, AuthStepAction.ENTER_BIRTHDATE -> InputType.TYPE_CLASS_NUMBER
                else -> InputType.TYPE_CLASS_TEXT
            }
        }
        return UserActionBuilder(UserAction.ActionType.INPUT)
            .setInputTitle(input.hint ?: input.title)
            .setInputType(inputType)
            .setTransformationMethod(if (password) CustomPasswordTransformationMethod('*') else null)
            .build()
    }

    /**
     * The chat rows of a template, in control order: the user's last message (for a label_my
     * control), the template's errors, the robot's messages (an OTP message with its resend
     * timer, a problem report with its button) and the click buttons.
     */
    fun buildStepItems(template: Template, lastUserMessage: LastUserMessage?): List<AuthStepItem> {
        val step = toAction(template.templateId)
        val items = ArrayList<AuthStepItem>()
        template.errors?.mapNotNull { it.value }?.forEach {
            items.add(robotItem(step, ChatMessage(it).setMessageActions(ChatMessageHelper.wrapAction(null))
                .setBubbleType(AuthStepBubbleType.ROBOT_ERROR), 0))
        }
        for (control in template.controls.orEmpty().sortedBy { it.order ?: 0 }) {
            if (control.hide) continue
            val delay = control.delay ?: 0
            when (control.controlType) {
                ControlType.USER_MESSAGE -> {
                    val bubble = when (lastUserMessage?.type) {
                        LastUserMessage.Type.PASSWORD -> AuthStepBubbleType.USER_PASSWORD
                        LastUserMessage.Type.PHOTO -> AuthStepBubbleType.USER_PHOTO
                        else -> AuthStepBubbleType.USER_DEFAULT
                    }
                    val message = ChatMessage(lastUserMessage?.message ?: control.title)
                        .setMessageActions(ChatMessageHelper.wrapAction(null)).setBubbleType(bubble)
                    items.add(AuthStepItem().setMessages(arrayListOf(message)).setAction(step)
                        .setType(AuthStepType.USER_MESSAGE).setDelayInSeconds(delay))
                }
                ControlType.ROBOT_MESSAGE, ControlType.ROBOT_MESSAGE_LINK, ControlType.ROBOT_MESSAGE_FINISH_REGISTRATION,
                ControlType.ROBOT_MESSAGE_OTHER_PHONE_NUMBER ->
                    items.add(robotItem(step, robotMessage(control, AuthStepBubbleType.ROBOT_DEFAULT), delay))
                ControlType.ROBOT_MESSAGE_FINGERPRINT ->
                    items.add(robotItem(step, robotMessage(control, AuthStepBubbleType.ROBOT_FINGERPRINT), delay))
                ControlType.ROBOT_MESSAGE_REPORT ->
                    items.add(robotItem(step, robotMessage(control, AuthStepBubbleType.ROBOT_DEFAULT,
                        ChatMessageAction(Action.REPORT_ISSUE, control.buttonTitle)), delay))
                ControlType.ROBOT_OTP_MESSAGE -> {
                    val seconds = control.timeCounter ?: 0
                    items.add(robotItem(step, robotMessage(control, AuthStepBubbleType.ROBOT_DEFAULT,
                        ChatMessageAction(Action.SEND_OTP, control.buttonTitle)), delay)
                        .setRefreshTimeInSeconds(seconds)
                        .setRefreshExpirationDate(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(seconds.toLong())))
                }
                ControlType.BUTTON_CLICK -> {
                    val action = ChatMessageAction(Action.BUTTON_CLICK, control.title)
                        .setValue(control.value).setActionBlocked(control.isBlocked == true)
                    items.add(robotItem(step, ChatMessage(control.title)
                        .setMessageActions(ChatMessageHelper.wrapAction(action))
                        .setBubbleType(AuthStepBubbleType.ROBOT_DEFAULT), delay))
                }
                else -> Unit
            }
        }
        return items
    }

    /** Consecutive robot rows of one step form one row. */
    fun isSameKind(newItem: AuthStepItem, existingItem: AuthStepItem?): Boolean =
        existingItem != null && newItem.type == AuthStepType.ROBOT_MESSAGE &&
            existingItem.type == newItem.type && existingItem.action == newItem.action && newItem.delayInSeconds == 0

    /** Appends the new item's messages to the existing row and takes over its resend timer if it has one. */
    fun mergeStepItems(existingItem: AuthStepItem?, newItem: AuthStepItem) {
        existingItem ?: return
        newItem.messages.forEach { existingItem.addMessage(it) }
        if (newItem.refreshTimeInSeconds != 0) {
            existingItem.setRefreshTimeInSeconds(newItem.refreshTimeInSeconds)
                .setRefreshExpirationDate(newItem.refreshExpirationDate)
        }
    }

    private fun robotMessage(control: Control, bubble: AuthStepBubbleType, action: ChatMessageAction? = null): ChatMessage =
        ChatMessage(control.title).setImage(control.image ?: "")
            .setMessageActions(ChatMessageHelper.wrapAction(action)).setBubbleType(bubble)

    private fun robotItem(step: AuthStepAction, message: ChatMessage, delay: Int): AuthStepItem =
        AuthStepItem().setMessages(arrayListOf(message)).setAction(step)
            .setType(AuthStepType.ROBOT_MESSAGE).setDelayInSeconds(delay)
}
