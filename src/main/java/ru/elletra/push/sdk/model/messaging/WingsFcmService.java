/*
 * Base Firebase Cloud Messaging service that a host app subclasses to receive pushes through the
 * SDK. onCreate builds the shared repository helpers and wires this service into each one as both
 * header manager and server-data source. onMessageReceived converts each incoming RemoteMessage to
 * a WingsMessage and passes it, with every helper, to WingsMessageFactory.processingMessage. Only
 * when the result is TYPE_PUSH does it let the subclass rewrite the message and then display it.
 * The subclass supplies the default address, the rewrite step and the notification rendering.
 */
package ru.elletra.push.sdk.model.messaging;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.ContextRepository;
import app.push.IconRepository;
import app.push.LogRepository;
import app.push.MessageFactory;
import app.push.StatusRepository;
import app.push.SubscribeRepository;

import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.WingsMessage;
import ru.elletra.push.sdk.utils.LogLevel;
import ru.elletra.push.sdk.utils.WingsMessageFactory;

public abstract class WingsFcmService extends FirebaseMessagingService implements HttpHeaderManager, IServerData {

    private static final String TAG = WingsFcmService.class.toString();
    /**
     * The helper fields stay null until onCreate runs, and onMessageReceived uses them without
     * checking.
     */
    public NotificationChannels channelHelper;
    public SubscribeRepository pushHelper;
    public MessageFactory deviceHelper;
    public StatusRepository serverHelper;
    public IconRepository statsHelper;
    public LogRepository cacheHelper;
    public ContextRepository fileHelper;

    /**
     * Application context taken in onCreate. It is used to build the helpers and for event logging
     * in onSendError.
     */
    public Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        this.pushHelper = new SubscribeRepository(appContext);
        this.deviceHelper = new MessageFactory(appContext);
        this.serverHelper = new StatusRepository(appContext);
        this.statsHelper = new IconRepository(appContext);
        this.fileHelper = new ContextRepository(appContext);
        this.cacheHelper = new LogRepository(appContext);
        this.channelHelper = new NotificationChannels(appContext);

        // Each helper gets this object for headers and server data, so all of them share the
        // subclass's HttpHeaderManager and IServerData behaviour.
        pushHelper.headerManager = this;
        deviceHelper.headerManager = this;
        serverHelper.headerManager = this;
        statsHelper.headerManager = this;
        fileHelper.headerManager = this;
        cacheHelper.headerManager = this;

        pushHelper.serverData = this;
        deviceHelper.serverData = this;
        serverHelper.serverData = this;
        statsHelper.serverData = this;
        fileHelper.serverData = this;
        cacheHelper.serverData = this;
    }

    /**
     * Returning null keeps the original message unchanged for display.
     */
    @Keep
    @Nullable
    public abstract RemoteMessage modifyMessage(@NonNull RemoteMessage message);

    /**
     * Passed to processingMessage for every received message.
     */
    @Keep
    @NonNull
    public abstract String getDefaultAddress();

    /**
     * Called only for messages processed as TYPE_PUSH. It receives the notification id assigned
     * during processing and the channel to post into.
     */
    @Keep
    public abstract void showMessage(RemoteMessage message, int notificationId, String priorityChannel);

    @Override
    @Keep
    public void onSendError(@NonNull String messageId, @NonNull Exception e) {
        // A failed upstream send is logged as an error event tagged with its message id.
        super.onSendError(messageId, e);
        EventLogger
                .getInstance(appContext)
                .logEvent(LogLevel.ERROR, "messageReceived", "error", null, null, e.toString(), 1, messageId, "wings-fcm-service");
    }

    @Override
    @Keep
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        WingsMessage wm = WingsMessageFactory.fromFirebaseMessage(remoteMessage);

        WingsMessageFactory messageFactory = new WingsMessageFactory();
        Message m = messageFactory.processingMessage(
                appContext, this, this, pushHelper, deviceHelper,
                cacheHelper, serverHelper, channelHelper,
                statsHelper, fileHelper, wm, getDefaultAddress(), false
        );

        // A null result, or any other type such as TYPE_SILENT or TYPE_DUPLICATE, ends handling
        // without showing anything.
        if (m != null && m.getType() == Message.TYPE_PUSH) {
            RemoteMessage modifiedMessage = modifyMessage(remoteMessage);
            if (modifiedMessage == null) {
                modifiedMessage = remoteMessage;
            }

            // When no default channel name was resolved, this falls back to "1", the id of the
            // high-importance channel from NotificationChannels.
            showMessage(modifiedMessage, m.getNotificationId(), channelHelper.defaultChannelName == null ? "1" : channelHelper.defaultChannelName);
        }
    }
}
