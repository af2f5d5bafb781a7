// Stand-in for Google Pay's play-services-tapandpay (partner-only, not on Maven Central): a device without Google Pay.
// Every query fails (no wallet); a tokenize request is not started.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {
    private static Task<String> unavailable() {
        return Tasks.forException(new IllegalStateException("Google Pay is not available"));
    }

    public Task<String> getStableHardwareId() {
        return unavailable();
    }

    public Task<String> getActiveWalletId() {
        return unavailable();
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }
}
