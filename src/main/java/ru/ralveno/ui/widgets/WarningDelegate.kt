/*
 * Shows a notification banner by sliding a view down to translationY 0, and hides it by sliding it
 * 150 units up, converted with dpToPx. It tracks the severity currently on screen. That severity
 * decides whether a new warning replaces the one shown, whether a close or a delayed hide applies,
 * and which error code is logged. Free-text messages from show() go through a separate path that
 * leaves the tracked severity unchanged.
 */
package ru.ralveno.ui.widgets

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.coreui.R
import ru.ralveno.data.interactors.InaccessibilityRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.setDebouncedClickListener

class WarningDelegate(
    private val notificationView: View,
    private val notificationText: TextView,
    private val notificationClose: View,
    private val screenId: String,
    private val appLogger: IAppLogger,
    private val inaccessibilityRepository: InaccessibilityRepository,
    private val userRepository: UserRepository
) {

    /**
     * null means no tracked banner is shown; banners from show() do not set this.
     */
    private var currentLevel: Level? = null

    /**
     * Comparisons use the declaration order (OK < WARNING < ERROR), while type is only the code
     * sent to the log: ERROR is 1.
     */
    enum class Level(val type: Int) {
        OK(3),
        WARNING(2),
        ERROR(1)
    }

    fun hide(level: Level? = null, delay: Long = 0L) {
        // Hides without a level always succeed. With a level, the hide happens only if that level
        // is still current, so a delayed hide of an OK banner does nothing once a newer banner has
        // replaced it.
        if (level == null || currentLevel == level) {
            currentLevel = null
            notificationView.animate().setStartDelay(delay)
                .translationY(CommonUtilities.dpToPx(-150f, notificationView.context).toFloat()).start()
        }
    }

    fun show(message: String) {
        notificationText.text = message
        notificationView.setBackgroundResource(R.drawable.bg_notification_warning)
        notificationClose.setDebouncedClickListener {
            hide()
            // Closing the banner stores the message through the repository.
            inaccessibilityRepository.saveMessage(message)
        }
        notificationView.animate().setStartDelay(0L).translationY(0f).start()
    }

    fun showWarning(level: Level, @StringRes title: Int, requestId: String = "") {
        // OK is only accepted as a recovery from ERROR; with nothing shown, or with a WARNING
        // shown, it is ignored.
        if (level == Level.OK && currentLevel != Level.ERROR) return
        if (level == Level.OK && currentLevel == Level.ERROR) {
            currentLevel = null
        }
        val drawable = when (level) {
            Level.WARNING -> R.drawable.bg_notification_warning
            Level.ERROR -> R.drawable.bg_notification_error
            Level.OK -> R.drawable.bg_notification_ok
        }
        // A banner only replaces one of lower rank: ERROR replaces WARNING, but WARNING does not
        // replace ERROR and the same level is not shown again. OK passes because currentLevel was
        // just cleared.
        if (currentLevel == null || currentLevel!! < level) {
            currentLevel = level
            notificationText.setText(title)
            notificationView.setBackgroundResource(drawable)
            notificationClose.setDebouncedClickListener { hide(level) }
            notificationView.animate().setStartDelay(0L).translationY(0f).withEndAction {
                if (level == Level.OK) {
                    // The OK banner hides itself 3000 ms after it slides in.
                    hide(level, 3000)
                }
            }.start()
            logNetworkAlert(requestId)
        }
    }

    private fun logNetworkAlert(requestId: String) {
        val model = AppLogMessageBuilder(screenId, "")
            .setUserId(userRepository.getUserId())
            .setName("networkAlert")
            .setErrorCode(currentLevel?.type ?: 3)
            .setErrorInfo(requestId)
            .build()
        appLogger.log(model)
    }

}
