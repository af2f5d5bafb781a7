// Stand-in for Google Pay's play-services-tapandpay (partner-only, not on Maven Central): a device without Google Pay.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
