/*
 * Runs as a headless trampoline activity that turns taps on push notifications, notification
 * buttons and widget buttons into app actions, then closes itself. The companion builders put one
 * of three kinds of payload into the launching Intent: a push model with optional page parameters,
 * a widget button, or a close flag with a notification id and an optional button. onCreate reads
 * these extras in a fixed order and dispatches through NotificationInteractor and Routing. The
 * Bundle.parcelable helper reads every extra. Each path ends in finish, and some paths first
 * return to the app through Routing.
 */
package ru.ralveno.push.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationParameters
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.RateRepository
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.copyToClipboard

class NotificationActivity : AppCompatActivity() {

    /**
     * Koin resolves these dependencies lazily, on first access, so paths that never touch one
     * never resolve it.
     */
    private val interactor: NotificationInteractor by inject()
    private val pushRepository: PushRepository by inject()
    private val rateRepository: RateRepository by inject()
    private val routing: Routing by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val notificationPush = intent.extras?.parcelable<PushNotificationModel>(KEY_DATA)
        val pushParams = intent.extras?.parcelable<NotificationParameters>(KEY_CONTENT_PARAMS)
        val widgetData = intent.extras?.parcelable<WidgetProductButton>(KEY_WIDGET_DATA)

        // Button taps take this path first. When a button item is present, only its action runs
        // and the method returns. A close intent with no button still falls through to the checks
        // below.
        if (intent.extras?.getBoolean(CLOSE_NOTIFICATION, false) == true) {
            rateRepository.markRatePopupShown()
            val notificationManager: NotificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // A missing id falls back to -1.
            notificationManager.cancel(intent.getIntExtra(NOTIFICATION_ID, -1))
            val buttonItem = intent.extras?.parcelable<ButtonsItem>(BUTTON_ITEM)
            if (buttonItem != null) {
                createButtonAction(buttonItem).invoke()
                return
            }
        }

        notificationPush?.let {
            // Page parameters are present only when createIntent received non-null parameters.
            // Their relativeUrl is then passed on as a single "url" parameter of an OPEN_PAGE
            // reference.
            pushParams?.let {
                openReference(
                    referenceType = ReferenceType.OPEN_PAGE,
                    paramsList = listOf(
                        Parameter(
                            "url",
                            pushParams.relativeUrl
                        )
                    )
                )
            }
            pushRepository.showPush(notificationPush)
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The push model's own notificationBarId is cancelled, not the NOTIFICATION_ID extra.
            notificationManager.cancel(notificationPush.notificationBarId)
        }

        widgetData?.let { wData ->
            val type = ReferenceType.fromString(wData.type)
            openReference(referenceType = type, paramsList = wData.params)
            return
        }

        // With nothing else in the task, the splash route is opened before this activity finishes.
        // Otherwise finishing returns to whatever was below.
        if (isTaskRoot) {
            routing.openSplash()
            finish()
        } else {
            finish()
        }
    }

    private fun openReference(referenceType: ReferenceType, paramsList: List<Parameter>?) {
        // A null parameter list becomes empty, so the interactor never receives null.
        interactor.handleReference(referenceType, paramsList.orEmpty())
        closeActivity()
    }

    private fun closeActivity() {
        routing.returnToApp()
        finish()
    }

    private fun createButtonAction(item: ButtonsItem): () -> Unit = { runButtonAction(item) }

    private fun runButtonAction(item: ButtonsItem) {
        if (interactor.isButtonHandled(item)) {
            interactor.handleButton(item)
            closeActivity()
        } else {
            // For buttons the interactor does not handle, the value of the first parameter named
            // "otp" is copied to the clipboard. When there is no such parameter or value, the
            // activity only finishes.
            item.parameters?.find { it.name == "otp" }?.value?.let {
                copyToClipboard(
                    copiedText = it,
                    label = "ChatHeads Copied Text",
                )
            }
            finish()
        }
    }

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        private const val KEY_CONTENT_PARAMS = "KEY_CONTENT_PARAMS"
        private const val KEY_WIDGET_DATA = "KEY_WIDGET_DATA"
        private const val NOTIFICATION_ID = "NOTIFICATION_ID"
        private const val CLOSE_NOTIFICATION = "CLOSE_NOTIFICATION"
        private const val BUTTON_ITEM = "BUTTON_ITEM"

        fun createIntent(
            context: Context,
            notificationModel: PushNotificationModel,
            parameters: NotificationParameters?
        ): Intent {
            return Intent(context, NotificationActivity::class.java).apply {
                action = Intent.ACTION_CONFIGURATION_CHANGED
                // The combined flags reuse an existing instance of this activity by clearing the
                // activities above it, and suppress the transition animation.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION

                putExtra(
                    KEY_DATA,
                    notificationModel as Parcelable
                )
                parameters?.let {
                    putExtra(
                        KEY_CONTENT_PARAMS,
                        parameters as Parcelable
                    )
                }
            }
        }

        fun createWidgetIntent(
            context: Context,
            widgetButton: WidgetProductButton,
        ): Intent {
            return Intent(context, NotificationActivity::class.java).apply {
                action = Intent.ACTION_CONFIGURATION_CHANGED
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra(KEY_WIDGET_DATA, widgetButton as Parcelable)
            }
        }

        fun createPendingIntent(
            notificationId: Int,
            context: Context,
            button: ButtonsItem?,
        ): PendingIntent {
            val deleteIntent = Intent(context, NotificationActivity::class.java).apply {
                // PendingIntents that differ only in extras count as equal. The button's action
                // name, together with the notificationId request code, therefore keeps each
                // button's PendingIntent separate, and ACTION_VIEW covers a null button.
                action = button?.action?.name ?: Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION

                putExtra(
                    NOTIFICATION_ID,
                    notificationId
                )

                putExtra(
                    CLOSE_NOTIFICATION,
                    true
                )

                // A null button is stored as a null extra, so onCreate sees no ButtonsItem and
                // continues past the close branch.
                putExtra(BUTTON_ITEM, button as Parcelable?)
            }

            return PendingIntent.getActivity(
                context,
                notificationId,
                deleteIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }
    }
}

// Reads a typed parcelable extra, using the class-checked getter on API 33 and newer.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // An absent key returns null before either getter runs.
    !containsKey(key) -> null
    // Below API 33 the untyped getter is used, and the safe cast yields null when the stored value
    // is of another type.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> getParcelable<Parcelable>(key) as? T
}
