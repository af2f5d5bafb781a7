// Stand-in for the Samsung Pay SDK (samsungpay v2, distributed by Samsung only): a device without Samsung Pay.
// The status is always SPAY_NOT_SUPPORTED; wallet information fails with ERROR_NOT_SUPPORTED.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class SamsungPay extends SpaySdk {
    public SamsungPay(Context context, PartnerInfo partnerInfo) {
    }

    public void getSamsungPayStatus(StatusListener listener) {
        listener.onSuccess(SPAY_NOT_SUPPORTED, new Bundle());
    }

    public void getWalletInfo(List<String> keys, StatusListener listener) {
        listener.onFail(ERROR_NOT_SUPPORTED, new Bundle());
    }

    public void activateSamsungPay() {
    }

    public void goToUpdatePage() {
    }
}
