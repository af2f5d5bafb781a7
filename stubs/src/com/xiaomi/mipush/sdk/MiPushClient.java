// Stand-in for the Xiaomi MiPush SDK's MiPushClient (the SDK is not on any public registry): a device
// without the Xiaomi push service; registration never yields a token.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.android.Region;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setRegion(Region region) {
    }

    public static String getRegId(Context context) {
        return null;
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void setUserAccount(Context context, String account, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static void clearNotification(Context context) {
    }

    public static void clearLocalNotificationType(Context context) {
    }
}
