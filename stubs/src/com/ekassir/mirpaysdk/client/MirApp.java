// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a device without Mir Pay.
package com.ekassir.mirpaysdk.client;

import android.content.Context;
import android.content.Intent;

public final class MirApp {
    private MirApp() {
    }

    public interface IOpenConnectionListener {
        void onConnectionFailed(MirConnectionException e);

        void onConnected(IMirConnection connection);
    }

    public interface EnrollResult {
        String a();
    }

    public static EnrollResult h(Intent intent) throws MirConnectionException {
        return null;
    }

    public static boolean isAppInstalled(Context context) {
        return false;
    }

    public static void openConnection(Context context, String partnerId, IOpenConnectionListener listener) {
        listener.onConnectionFailed(new MirConnectionException("Mir Pay is not installed"));
    }
}
