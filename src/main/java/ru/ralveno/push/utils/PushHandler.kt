/*
 * Turns an incoming push model into a system notification, then refreshes chat state. handlePush
 * either shows a simple notification at once or first subscribes to the repository's message
 * stream. A successful load leads to a detailed notification with template-driven action buttons
 * and a large icon; any other outcome falls back to the simple one. Both paths share one builder
 * setup and a content PendingIntent keyed by notificationBarId, so a later notify with that id
 * replaces the earlier notification.
 */
package ru.ralveno.push.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.NativeView
import ru.ralveno.data.models.postbankdbo.model.notifications.NativeViewTemplateType
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationDetailsModel
import ru.ralveno.data.models.push.OtpPushNotificationModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.push.PushContentModel
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.push.R
import ru.ralveno.push.notification.NotificationActivity
import ru.ralveno.push.receiver.NotificationDismissReceiver
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.ImageUtil

class PushHandler(
    context: Context,
    private val pushRepository: PushRepository,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Used for system services, intents and Glide, so the handler keeps no reference to the
     * Context passed to the constructor.
     */
    private val applicationContext = context.applicationContext
    /**
     * Holds only the content-loading subscriptions; the chat counter subscription is not added
     * here.
     */
    private val disposables = CompositeDisposable()

    private fun showSimpleNotification(pushNotificationModel: PushNotificationModel) {
        // The safe cast yields null if the service is not a NotificationManager; posting is then
        // skipped, but the OTP step below still runs.
        val notificationManager: NotificationManager? =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        val intent = NotificationActivity.createIntent(applicationContext, pushNotificationModel, null)
        // The request code is the notification id, so different notifications get distinct
        // PendingIntents, while FLAG_UPDATE_CURRENT refreshes the extras for a repeated id.
        val pendingIntent = createPendingIntent(intent, pushNotificationModel.notificationBarId)
        notificationManager?.notify(
                pushNotificationModel.notificationBarId,
                buildNotification(pushNotificationModel, null, pendingIntent).build()
        )
        // The OTP model is handed over only after the notification has been posted.
        if (pushNotificationModel.isHasCode) {
            pushRepository.showOtpPush(OtpPushNotificationModel(pushNotificationModel))
        }
    }

    private fun showDetailedNotification(contentModel: NotificationDetailsModel, notificationModel: PushNotificationModel) {
        val notificationManager: NotificationManager? =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        val parameters = contentModel.content.nativeView?.mainContent?.parameters
        val intent = NotificationActivity.createIntent(applicationContext, notificationModel, parameters)
        val pendingIntent = createPendingIntent(intent, notificationModel.notificationBarId)
        val nativeView = contentModel.content.nativeView
        // The builder is created before the template check; in the null-template case it is
        // discarded and the simple path builds its own.
        val builder = buildNotification(notificationModel, nativeView, pendingIntent)

        // Обработка кнопок пуша
        when (nativeView?.template) {
            // This branch also covers a null nativeView because of the safe call, so every later
            // branch has a non-null nativeView, which setIcon relies on.
            null -> {
                // Без шаблона показывается простая нотификация
                showSimpleNotification(notificationModel)
                return
            }
            // No buttons are added; a tap goes only through the content intent.
            NativeViewTemplateType.OPEN_PAGE -> {
            }
            NativeViewTemplateType.ICON, NativeViewTemplateType.COPY_OTP, NativeViewTemplateType.GET_DEEPLINK -> {
                // Buttons without an action are skipped; icon id 0 adds the action with no icon.
                nativeView?.mainContent?.buttons?.forEach {
                    if (it.action != null) {
                        val buttonIntent = createButtonIntent(notificationModel.notificationBarId, it)
                        builder.addAction(0, it.text, buttonIntent)
                    }
                }
            }
        }

        // Without a manager, neither the icon is resolved nor the notification posted.
        notificationManager?.let { notificationMgr ->

            // Обработка иконки пуша
            setIcon(notificationModel, notificationMgr, nativeView, builder)
            // Вывод нотификации
            notificationMgr.notify(notificationModel.notificationBarId, builder.build())
        }
    }

    private fun createButtonIntent(notificationId: Int, button: ButtonsItem?): PendingIntent? {
        // Only CLOSE dismisses through a broadcast; every other action, and a null button, opens
        // NotificationActivity.
        return if (button?.action == ButtonActionType.CLOSE)
            NotificationDismissReceiver.createDismissIntent(
                    notificationId, applicationContext
            ) else
            NotificationActivity.createPendingIntent(notificationId, applicationContext, button)
    }

    private fun buildNotification(
            pushNotificationModel: PushNotificationModel,
            nativeView: NativeView?,
            pendingIntent: PendingIntent
    ): NotificationCompat.Builder {
        // On Android 8 and later a notification is shown only if a channel with this id has been
        // created.
        return NotificationCompat.Builder(applicationContext, "main_channel")
                .setOngoing(false)
                .setSmallIcon(R.drawable.a)
                .setContentTitle(
                        pushNotificationModel.title ?: "Example Finance"
                )
                .setContentText(
                        pushNotificationModel.body
                )
                .setAutoCancel(true)
                .setStyle(
                        NotificationCompat.BigTextStyle()
                                .bigText(
                                        nativeView?.mainContent?.bigText ?: pushNotificationModel.body
                                )
                )
                .setColor(Color.WHITE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
    }

    /**
     * Precondition: nativeView must be non-null; showDetailedNotification guarantees this by
     * returning early when the template is null.
     */
    private fun setIcon(
            notificationModel: PushNotificationModel,
            notificationManager: NotificationManager,
            nativeView: NativeView?,
            builder: NotificationCompat.Builder
    ) {
        val iconView = nativeView!!.mainContent.icon
        when (iconView?.contentType) {
            "image/png", "image/jpg" -> {
                try {
                    // Keeps only the text after the first comma, e.g. "data:image/png;base64,QUJD"
                    // becomes "QUJD"; without a comma the whole string is decoded. The icon is set
                    // before the caller's notify, so it shows in the first post.
                    builder.setLargeIcon(ImageUtil.decodeBase64(iconView.content.substringAfter(",")))
                } catch (e: IllegalArgumentException) {
                    // Некорректный base64 — нотификация остаётся без иконки
                }
            }
            "x-image-url" -> {
                // The caller posts the notification without an icon first; when the bitmap arrives
                // it is set on the same builder and posted again with the same id. No caching
                // means every push fetches the image anew, and a failed load leaves the
                // notification iconless. Other content types get no large icon.
                Glide.with(applicationContext)
                        .load(iconView.content)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(ContextCompat.getDrawable(applicationContext, R.drawable.b))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                builder.setLargeIcon(resource)
                                notificationManager.notify(notificationModel.notificationBarId, builder.build())
                            }
                        })
            }
        }
    }


    private fun loadNotificationContent(pushNotificationModel: PushNotificationModel) {
        // A failed cast reaches the error handler, so a wrong payload type still ends in a simple
        // notification. No schedulers are set, so the callbacks run on whatever thread the
        // repository emits on.
        disposables.add(pushRepository.observeMessage(pushNotificationModel.id).cast(PushContentModel::class.java).subscribe({
            val content = it.contentModel
            if (it.isSuccess && content != null) {
                showDetailedNotification(content, pushNotificationModel)
            } else {
                showSimpleNotification(pushNotificationModel)
            }
        }, {
            showSimpleNotification(pushNotificationModel)
        }))
    }

    private fun refreshChatCounter() {
        // Runs only when a refresh token is stored; errors are ignored.
        userRepository.getRefreshToken()?.let {
            chatRepository.getChatAttachments(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ counter -> chatRepository.setMessageCount(counter) }, {})
        }
    }

    private fun showChatHeadIfEnabled() {
        // Clears the chat when the hint setting is true; otherwise only an analytics event is
        // logged.
        if (settingsRepository.isDashboardHintShown()) chatRepository.clearChat()
        else {
            AppMetricUtils.logEvent("chat_head_not_used")
        }
    }

    private fun createPendingIntent(intent: Intent, requestCode: Int): PendingIntent {
        // FLAG_IMMUTABLE stops receivers of the PendingIntent from altering the wrapped intent.
        return PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun handlePush(data: PushNotificationModel) {
        // Without available content, no request is made and the simple notification is shown at
        // once.
        if (data.isContentAvailable) {
            loadNotificationContent(data)
        } else {
            showSimpleNotification(data)
        }
        // These run right after the content load starts and do not wait for its result.
        refreshChatCounter()
        showChatHeadIfEnabled()
    }


}
