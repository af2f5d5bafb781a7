/*
 * Receives pushes through the SDK's WingsXcmReceiver base and routes them into PushHandler. The
 * overrides supply connection settings from the Koin-injected IServerData and the WINGS_HEADERS
 * map, and modifyMessage returns each message unchanged. showMessage turns a message's extra map
 * into a PushNotificationModel.
 */
package ru.ralveno.push.receiver

import com.xiaomi.mipush.sdk.MiPushMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.push.utils.PushHandler
import ru.elletra.push.sdk.api.IServerData
import ru.elletra.push.sdk.model.messaging.WingsXcmReceiver
import ru.elletra.push.sdk.model.push.MiMessage

internal class XiaomiMessagingReceiver : WingsXcmReceiver(), KoinComponent {

    /**
     * These are lazy Koin injections, so each dependency is resolved on the first use of its
     * property.
     */
    private val serverData by inject<IServerData>()
    private val additionalHeaders by inject<Map<String, String>>(named("WINGS_HEADERS"))
    private val pushHandler by inject<PushHandler>()

    override fun getAdditionalHeaders(p0: String?): Map<String, String> = additionalHeaders

    override fun getAppVersion(): String = serverData.appVersion

    override fun getDefaultAddress(): String = "mqtt.wsoft.ru"

    override fun getLogsUrl(): String = serverData.logsUrl

    override fun getServerLogin(): String = serverData.serverLogin

    override fun getServerPassword(): String = serverData.serverPassword

    override fun getServerUrl(): String = serverData.serverUrl

    override fun modifyMessage(miPushMessage: MiPushMessage): MiPushMessage = miPushMessage

    override fun showMessage(miPushMessage: MiMessage?, notificationId: Int, channelId: String?) {
        // A null message or a null extra map does nothing. An existing message_id in the map is
        // kept; otherwise the message's own id is written into the map before conversion. A null
        // model from from() is dropped.
        miPushMessage?.extra?.let { extra ->
            if (!extra.containsKey("message_id")) {
                extra["message_id"] = miPushMessage.messageId
            }

            val pushNotificationModel = PushNotificationModel.from(extra, notificationId)
            pushNotificationModel?.let { model -> pushHandler.handlePush(model) }
        }
    }
}
