/*
 * Shows a dialog whose message is read from the fragment arguments and rendered as HTML, with a
 * single continue button. An app event is logged whenever the dialog is built, and a user tap
 * event is logged when the button is pressed. Both entries carry the screen id from the arguments
 * and the user name from the injected repository. Arguments must be set before the dialog is
 * created, because requireArguments throws when there are none.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.repositories.UserRepository

class AlertDialogFragment : DialogFragment() {
    private val appLogger: IAppLogger by inject()
    private val userRepository: UserRepository by inject()

    private fun getScreenId(): String {
        // A missing screen id is turned into an empty string by orEmpty, so the loggers never
        // receive null.
        return requireArguments().getString("EXTRA_SCREEN_ID").orEmpty()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs on every onCreateDialog call, so a dialog rebuilt by the fragment logs this event
        // again.
        appLogger.log(AppLogMessageBuilder(getScreenId(), null)
            .setUserId(userRepository.getUserName())
            .setName("showWelcomeMessageDialog")
            .setError(false)
            .build())
        // Despite its name, this value is the dialog's message body, parsed as HTML below.
        val title = requireArguments().getString("EXTRA_ALERT_DIALOG_MESSAGE")
        return AlertDialog.Builder(requireContext())
            .setMessage(Html.fromHtml(title))
            .setPositiveButton(R.string.button_continue) { dialog: DialogInterface, _: Int ->
                appLogger.log(UserLogMessageBuilder(getScreenId(), null)
                    .setUserId(userRepository.getUserName())
                    .setAction(Action.TAP)
                    .setElementType(ElementType.BUTTON)
                    .setElementId("Continue")
                    .build())
                // Dismissed only after the tap is logged, so the log entry is written even though
                // the dialog then closes.
                dialog.dismiss()
            }
            .create()
    }

    companion object
}
