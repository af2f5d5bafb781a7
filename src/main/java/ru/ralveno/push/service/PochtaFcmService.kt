/*
 * Receives push messages and token changes through the WingsFcmService base class, and supplies
 * that base with server credentials, URLs, app version and request headers from injected
 * dependencies. On creation it registers a high-importance notification channel. When the token
 * changes, it reloads the push devices, picks the one holding the stored token, and re-registers
 * that device with the new token, ignoring the outcome. Incoming messages become
 * PushNotificationModel instances that are handed to PushHandler.
 */
package ru.ralveno.push.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.wings.PushDeviceModel
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.push.R
import ru.ralveno.push.utils.PushHandler
import ru.elletra.push.sdk.api.IServerData
import ru.elletra.push.sdk.model.messaging.WingsFcmService

/**
 * Entry point for all push messages.
 */
class PochtaFcmService : WingsFcmService() {
    /**
     * Koin resolves each dependency only on first access, and the SYNCHRONIZED mode makes that
     * first resolution thread-safe.
     */
    private val serverData: Lazy<IServerData> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * The header map is looked up by the "WINGS_HEADERS" qualifier, so a matching named definition
     * must exist in the Koin module.
     */
    private val headers: Lazy<Map<String, String>> = inject(named("WINGS_HEADERS"), LazyThreadSafetyMode.SYNCHRONIZED)
    private val pushHandler: Lazy<PushHandler> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val pushRepository: Lazy<PushRepository> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val resourceRepository: Lazy<ResourceRepository> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val disposables = CompositeDisposable()

    private fun getPushRepository() = pushRepository.value

    private fun getResourceRepository() = resourceRepository.value

    private fun getServerData() = serverData.value

    /**
     * The same headers are returned for every URL, and the url argument is ignored.
     */
    override fun getAdditionalHeaders(url: String?): Map<String, String> = getHeaders()

    override fun getAppVersion(): String = getServerData().getAppVersion()

    override fun getDefaultAddress(): String = "mqtt.wsoft.ru"

    override fun getLogsUrl(): String = getServerData().getLogsUrl()

    override fun getServerLogin(): String = getServerData().getServerLogin()

    override fun getServerPassword(): String = getServerData().getServerPassword()

    override fun getServerUrl(): String = getServerData().getServerUrl()

    override fun onCreate() {
        super.onCreate()
        // The safe cast yields null instead of throwing, so channel creation is then skipped
        // through the safe call below.
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "main_channel",
                getResourceRepository().getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Would be nice not to leak [PochtaFcmService] in below lambdas
        val pushSubscriptionSource = getPushRepository().loadPushDevices(true)
            .map { devices -> Optional(devices.firstOrNull { it.attributes.token == getPushRepository().pushToken }) }
        val subscribeToWingsSource = pushSubscriptionSource.flatMap { updateDeviceToken(this, token, it) }
        // The subscription is kept in disposables, and both success and failure are handled by the
        // no-op callbacks below.
        subscribeToWingsSource.subscribe(::handleSuccess, ::handleError)
            .let(disposables::add)
    }

    override fun showMessage(remoteMessage: RemoteMessage?, notificationId: Int, channelId: String?) {
        if (remoteMessage != null) {
            val messageData = remoteMessage.data
            // The message id is copied into the data map only when the payload lacks one, so a
            // sender-supplied "message_id" wins.
            if (!messageData.containsKey("message_id")) {
                messageData["message_id"] = remoteMessage.messageId
            }
            // The push is handled only when from builds a model, and null input is silently
            // dropped.
            PushNotificationModel.from(messageData, notificationId)?.let(getPushHandler()::handlePush)
        }
    }

    override fun modifyMessage(remoteMessage: RemoteMessage): RemoteMessage = remoteMessage

    private fun updateDeviceToken(
        service: PochtaFcmService,
        fcmToken: String,
        subscriptionOptional: Optional<PushDeviceModel>
    ): SingleSource<Boolean>? {
        // This returns null when no device matched; otherwise only the token of that device's
        // attributes is replaced before re-registering.
        val device = subscriptionOptional.value ?: return null
        return service.getPushRepository().registerPushDevice(
            device.copy(
                attributes = device.attributes.copy(
                    token = fcmToken
                )
            )
        ).map { it == true }
    }

    private fun getHeaders(): Map<String, String> = headers.value

    private fun getPushHandler(): PushHandler = pushHandler.value

    private fun handleSuccess(result: Boolean) {
        // Do nothing.
    }

    private fun handleError(error: Throwable) {
        // Do nothing.
    }
}
