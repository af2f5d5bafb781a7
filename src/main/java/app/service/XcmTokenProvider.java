/*
 * Obtains a MiPush registration id as a push token through an RxJava Single. Devices where MIUI
 * push should not be used emit disable, and so do registrations that yield no id; exceptions from
 * the push client become errors. isMainProcess limits registerPush to the app's main process.
 */
package app.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.xiaomi.channel.commonutils.android.Region;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;

import ru.elletra.push.sdk.logging.EventLogger;
import ru.elletra.push.sdk.utils.LogLevel;

public class XcmTokenProvider {

    public final static String TAG = XcmTokenProvider.class.toString();

    public final Context context;

    public Single getToken(String xcmAppId, String xcmAppKey) {
        // The id and key are captured and used only when a subscriber subscribes.
        return Single.create(emitter -> requestXcmToken(xcmAppId, xcmAppKey, emitter));
    }

    private void requestXcmToken(String xcmAppId, String xcmAppKey, SingleEmitter emitter) {

        if (!MiPushClient.shouldUseMIUIPush(context)) {
            emitter.onSuccess("disable");
            return;
        }
        try {
            // Registration happens only in the main process; other processes only read the
            // registration id.
            if (isMainProcess()) {
                MiPushClient.registerPush(context, xcmAppId, xcmAppKey);
            }
            MiPushClient.setRegion(Region.Russia);
            String token = MiPushClient.getRegId(context);
            MiPushClient.setAlias(context, token, null);
            MiPushClient.setUserAccount(context, token, "all");
            // A null or empty id is logged and answered with disable rather than an error, the
            // same value used when MIUI push is off.
            if (token == null || token.isEmpty()) {
                Log.e(TAG, "Obtaining XCM token returned null result");
                EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getToken",
                        "error", null, null, "Obtaining XCM token returned null result",
                        1, null, "xcm-token-receiver");
                emitter.onSuccess("disable");
                return;
            }

            Log.i(TAG, "XCM token=" + token);
            EventLogger.getInstance(context).logEvent(LogLevel.INFO, "getToken",
                    "success", "token: " + token, null,
                    null, 1, null, "xcm-token-receiver");
            emitter.onSuccess(token);
        } catch (Exception e) {
            Log.d(TAG, "getXcmToken: ", e);
            EventLogger.getInstance(context).logEvent(LogLevel.ERROR, "getToken",
                    "error", null, null, e.toString(),
                    1, null, "xcm-token-receiver");
            emitter.onError(e);
        }
    }

    /**
     * Matches this process's pid and requires its name to equal the application's process name, so
     * a secondary process such as one named :push gives false.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getApplicationInfo().processName;
        int myPid = Process.myPid();
        for (Object info : processInfos) {
            RunningAppProcessInfo processInfo = (RunningAppProcessInfo) info;
            if (processInfo.pid == myPid && mainProcessName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    public XcmTokenProvider(Context context) {
        this.context = context;
    }

}
