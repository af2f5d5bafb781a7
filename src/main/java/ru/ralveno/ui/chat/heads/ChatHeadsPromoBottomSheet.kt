/*
 * Offers chat heads in a bottom sheet that opens without expanding. The first button logs a click,
 * runs posAction, opens the system overlay-permission screen if that permission is missing, then
 * dismisses. The second button logs a different event, runs negAction and dismisses, and the icon
 * only dismisses. SettingsRepository and IAppLogger come from Koin injection, while the two
 * actions are nullable fields set by create and are skipped when absent.
 */
package ru.ralveno.ui.chat.heads

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.DialogChatHeadsPromoBinding
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.setNotExpandedOnShow
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ChatHeadsPromoBottomSheet : BaseBottomSheetDialogFragment<DialogChatHeadsPromoBinding>(
    DialogChatHeadsPromoBinding::inflate
) {

    /**
     * Nullable, so a sheet made without actions, or recreated by the system, simply skips them.
     */
    private var posAction: (() -> Unit)? = null
    private var negAction: (() -> Unit)? = null

    private val settingsRepository: SettingsRepository by inject()
    private val appLogger: IAppLogger by inject()

    override fun getTheme(): Int {
        return R.style.ChatHeadsPromoDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Applies setNotExpandedOnShow to the dialog the base class builds, before it is shown.
        return super.onCreateDialog(savedInstanceState).apply {
            setNotExpandedOnShow()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.firstButton.setDebouncedClickListener {
            // Order matters here: logging and posAction run first, and startSettingsIfNeed uses
            // requireContext, so the dismissal comes last while the fragment is still attached.
            sendChatHeadsAnalytics("chat_head_permission_overlay")
            posAction?.invoke()
            startSettingsIfNeed()
            dialog?.dismiss()
        }

        binding.firstIcon.setDebouncedClickListener {
            dialog?.dismiss()
        }

        binding.secondButton.setDebouncedClickListener {
            sendChatHeadsAnalytics("chat_head_not_need")
            negAction?.invoke()
            dialog?.dismiss()
        }
    }

    private fun sendChatHeadsAnalytics(eventName: String) {
        // The same event name goes to both AppMetricUtils and appLogger, recorded as a CLICK in
        // the CHAT_HEADS category.
        AppMetricUtils.logEvent(eventName)
        appLogger.log(
            NewLoggerModel(
                EventType.CLICK.key,
                eventName,
                EventCategory.CHAT_HEADS.key
            )
        )
    }

    private fun startSettingsIfNeed() {
        // This flag is set on every positive tap, whether or not the permission is already
        // granted.
        settingsRepository.setSplashShown(true)
        // Ask for the overlay permission only if it is not granted yet
        if (!Settings.canDrawOverlays(requireContext())) {
            startActivity(
                Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context?.packageName}")
                )
            )
        }
    }

    companion object {

        const val CHAT_HEADS_TAG = "CHAT_HEADS_TAG"

        /**
         * JvmStatic and JvmOverloads let Java callers use create() with zero, one or two actions
         * without going through Companion.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            posAction: (() -> Unit)? = null,
            negAction: (() -> Unit)? = null
        ) = ChatHeadsPromoBottomSheet().apply {
            this.posAction = posAction
            this.negAction = negAction
        }
    }
}
