// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a device without Mir Pay.
package com.ekassir.mirpaysdk.client;

public class MirConnectionException extends Exception {
    public MirConnectionException(String message) {
        super(message);
    }
}
