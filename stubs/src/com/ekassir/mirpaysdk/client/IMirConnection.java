// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a device without Mir Pay.
package com.ekassir.mirpaysdk.client;

import android.content.Intent;

import java.util.List;

public interface IMirConnection {
    interface WalletInfo {
        String getDeviceId();

        String getWalletId();
    }

    WalletInfo getWalletInfo() throws MirConnectionException;

    interface Card {
        String getMaskedPan();
    }

    List<Card> getCards() throws MirConnectionException;

    Intent d(String payload) throws MirConnectionException;

    void close();
}
