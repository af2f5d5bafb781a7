// Stand-in for the Samsung Pay SDK (samsungpay v2, distributed by Samsung only): a device without Samsung Pay.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {
    void onSuccess(int status, Bundle bundle);

    void onFail(int errorCode, Bundle errorData);
}
