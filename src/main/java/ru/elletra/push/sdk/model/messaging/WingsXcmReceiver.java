/*
 * Base Xiaomi MiPush receiver that routes MiPush messages through the same SDK pipeline as the
 * Firebase service. initHelpers builds the helpers either on a command result or on the first
 * processed message, and wires each helper back to this receiver for headers and server data.
 * Arrived notifications and pass-through messages both go to processMessage. It clears MiPush
 * notifications, converts the message to a WingsMessage and runs
 * WingsMessageFactory.processingMessage. For a TYPE_PUSH result it builds a MiMessage from the
 * possibly modified message and hands it to the subclass's showMessage.
 */
package ru.elletra.push.sdk.model.messaging;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.push.ContextRepository;
import app.push.IconRepository;
import app.push.LogRepository;
import app.push.MessageFactory;
import app.push.StatusRepository;
import app.push.SubscribeRepository;

import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.model.push.Message;
import ru.elletra.push.sdk.model.push.MiMessage;
import ru.elletra.push.sdk.model.push.WingsMessage;
import ru.elletra.push.sdk.storage.PreferenceStore;
import ru.elletra.push.sdk.utils.WingsMessageFactory;

public abstract class WingsXcmReceiver extends PushMessageReceiver implements HttpHeaderManager, IServerData {

    public static final String TAG = WingsXcmReceiver.class.toString();

    /**
     * All helper fields stay null until initHelpers runs. processMessage treats a null pushHelper
     * as the sign that they are not built yet.
     */
    public NotificationChannels channelHelper;
    public SubscribeRepository pushHelper;
    public MessageFactory deviceHelper;
    public StatusRepository serverHelper;
    public IconRepository statsHelper;
    public LogRepository cacheHelper;
    public ContextRepository fileHelper;

    /**
     * Set only by onReceivePassThroughMessage.
     */
    public Context baseContext;

    @Keep
    @NonNull
    public abstract String getDefaultAddress();

    @Keep
    public abstract void showMessage(
            MiMessage message, int notificationId, String priorityChannel);

    @Keep
    @Nullable
    public abstract MiPushMessage modifyMessage(@NonNull MiPushMessage message);

    /**
     * Returns the context stored by the latest pass-through message, or null if none has arrived.
     */
    @Keep
    public Context getBaseContext(){
        return baseContext;
    }

    /**
     * Calling this again replaces every helper with new instances built from the given context.
     */
    public final void initHelpers(Context context) {
        this.pushHelper = new SubscribeRepository(context);
        this.deviceHelper = new MessageFactory(context);
        this.serverHelper = new StatusRepository(context);
        this.statsHelper = new IconRepository(context);
        this.fileHelper = new ContextRepository(context);
        this.cacheHelper = new LogRepository(context);
        this.channelHelper = new NotificationChannels(context);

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

    @Keep
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // Every command result rebuilds all helpers, not just the first one.
        initHelpers(context);
        PreferenceStore.getInstance(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Arrived notification messages take the same processing path as pass-through messages,
        // but they do not update baseContext.
        super.onNotificationMessageArrived(context, message);
        Log.d(TAG, "onNotificationMessageArrived: " + message.getMessageId());
        processMessage(context, message);
    }

    @Keep
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A click is only logged. No processing happens here.
        Log.d(TAG, "onNotificationMessageClicked");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        super.onReceivePassThroughMessage(context, message);
        Log.d(TAG, "onReceivePassThroughMessage: " + message.getMessageId());

        // Stored before processing, so getBaseContext already returns this context inside
        // processMessage and the subclass callbacks it triggers.
        baseContext = context;

        processMessage(context, message);
    }

    @Keep
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "onReceiveRegisterResult");
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        // Each permission that MiPush reports as required is logged at error level. Nothing is
        // requested here.
        for (String p : permissions) {
            Log.e("onRequirePermissions", p);
        }
    }

    /**
     * Final, so the clearing, processing and display order cannot be overridden.
     */
    public final void processMessage(Context context, MiPushMessage message) {
        // Covers a message arriving before any command result has built the helpers.
        if (this.pushHelper == null) {
            initHelpers(context);
        }

        // Notifications that MiPush has posted for the app are cleared, and its local notification
        // type is reset, before the message is processed.
        MiPushClient.clearNotification(context);
        MiPushClient.clearLocalNotificationType(context);
        System.out.println("DEBUG -> processingMessage xcm");
        WingsMessage wm = WingsMessageFactory.fromXiaomiMessage(message);

        WingsMessageFactory messageFactory = new WingsMessageFactory();
        Message m = messageFactory.processingMessage(
                context, this, this, pushHelper, deviceHelper,
                cacheHelper, serverHelper, channelHelper,
                statsHelper, fileHelper, wm, getDefaultAddress(), false
        );

        if (m != null && m.getType() == Message.TYPE_PUSH) {
            // A null return from modifyMessage means the received message is used as is.
            MiPushMessage modifiedMessage = modifyMessage(message);
            if (modifiedMessage == null) {
                modifiedMessage = message;
            }
            // Every field comes from the possibly modified message except the message id, which
            // comes from the processed Message m.
            MiMessage mm = new MiMessage(
                    context, modifiedMessage.getTitle(), modifiedMessage.getAlias(),
                    modifiedMessage.getCategory(), modifiedMessage.getContent(), modifiedMessage.getDescription(),
                    m.getMessageId(), modifiedMessage.getTopic(), modifiedMessage.getUserAccount(), modifiedMessage.getExtra(),
                    modifiedMessage.getMessageType(), modifiedMessage.getNotifyId(), modifiedMessage.getNotifyType()
            );
            // Same fallback as the Firebase service: "1" when no default channel name was
            // resolved.
            showMessage(mm, m.getNotificationId(), channelHelper.defaultChannelName == null ? "1" : channelHelper.defaultChannelName);
        }
    }
}
