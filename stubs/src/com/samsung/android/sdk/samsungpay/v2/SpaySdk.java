// Stand-in for the Samsung Pay SDK (samsungpay v2, distributed by Samsung only): a device without Samsung Pay.
// Status and error codes, and the service types, the app reads.
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;
    public static final int ERROR_NOT_SUPPORTED = -1;

    public enum ServiceType { INAPP_PAYMENT, APP2APP, WEB_PAYMENT, MOBILEWEB_PAYMENT }
}
