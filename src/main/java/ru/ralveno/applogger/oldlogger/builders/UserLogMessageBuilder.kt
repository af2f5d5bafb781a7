package ru.ralveno.applogger.oldlogger.builders

import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

/**
 * Builder for user-action log messages (tag USER), like AppLogMessageBuilder for app events: the
 * screen and service ids, the user id and what the user did.
 */
@Suppress("DEPRECATION")
class UserLogMessageBuilder(
    private val screenId: String?,
    private val serviceId: String? = null
) {
    private var userId: String? = null
    private val activity = UserActivity()

    fun setUserId(userId: String?): UserLogMessageBuilder {
        this.userId = userId
        return this
    }

    fun setElementId(elementId: String?): UserLogMessageBuilder {
        activity.elementId = elementId
        return this
    }

    fun setElementType(elementType: ElementType?): UserLogMessageBuilder {
        activity.elementType = elementType
        return this
    }

    fun setAction(action: Action?): UserLogMessageBuilder {
        activity.action = action
        return this
    }

    fun setValue(value: String?): UserLogMessageBuilder {
        activity.value = value
        return this
    }

    fun build(): OldLoggerModel = OldLoggerModel(userId, screenId, serviceId, activity)

    companion object {

        /** A tap on the button [button] of the screen [screenName]. */
        @JvmStatic
        @JvmOverloads
        fun buildLogUserTapButton(
            screenName: String?,
            button: String?,
            extraData: String?,
            value: String? = null
        ): OldLoggerModel = buildLogUserAction(screenName, extraData, button, ElementType.BUTTON, Action.TAP, value)

        /** The action [action] of the user [userPhone] on the element [element] of [screen]. */
        @JvmStatic
        @JvmOverloads
        fun buildLogUserAction(
            screen: String?,
            userPhone: String?,
            element: String?,
            elementType: ElementType?,
            action: Action?,
            value: String? = null
        ): OldLoggerModel = UserLogMessageBuilder(screen)
            .setUserId(userPhone)
            .setElementId(element)
            .setElementType(elementType)
            .setAction(action)
            .setValue(value)
            .build()
    }
}
