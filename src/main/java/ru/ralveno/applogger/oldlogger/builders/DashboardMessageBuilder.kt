/*
 * Builds a dashboard OldLoggerModel with a fixed screen id and an error flag that stays false,
 * since nothing sets it. A blank or null user id falls back to the placeholder.
 */
package ru.ralveno.applogger.oldlogger.builders

import ru.ralveno.applogger.oldlogger.model.OldLoggerModel

@Suppress("DEPRECATION")
class DashboardMessageBuilder {
    private var parameters: String = ""
    private val screenId: String = "LoginByPin"
    /**
     * setTag must run before build, or reading this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tag: OldLoggerModel.Tag
    private var date: Long = 0
    private var userId = "UnknownUser"
    private var error = false

    /**
     * Replaces any earlier value; for example, elapsed 250 gives "et: 250; ", which build copies
     * into parametrs.
     */
    fun setParameters(elapsed: Long): DashboardMessageBuilder {
        parameters = String.format("et: %s; ", elapsed)
        return this
    }

    fun setTag(tag: OldLoggerModel.Tag): DashboardMessageBuilder {
        this.tag = tag
        return this
    }

    fun setDate(date: Long): DashboardMessageBuilder {
        this.date = date
        return this
    }

    fun setUserId(userId: String?): DashboardMessageBuilder {
        this.userId = if (userId.isNullOrBlank()) {
            "UnknownUser"
        } else {
            userId
        }

        return this
    }


    fun build(): OldLoggerModel {
        val model = OldLoggerModel(
            error,
            screenId,
            tag,
            date,
            userId
        )
        model.parametrs = this.parameters
        return model
    }
}
