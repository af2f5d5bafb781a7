// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a device without Mir Pay.
package com.ekassir.mirpaysdk.client;

import java.util.List;

public interface IMirConnection {
    interface WalletInfo {
        String getDeviceId();

        String getWalletId();
    }

    WalletInfo getWalletInfo() throws MirConnectionException;

    List<?> getCards() throws MirConnectionException;

    void close();
}
