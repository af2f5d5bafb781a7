// Stand-in for the Samsung Pay SDK (samsungpay v2, distributed by Samsung only): a device without Samsung Pay.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public class AddCardInfo {
    public AddCardInfo(String cardType, String tokenizationProvider, Bundle cardDetail) {
    }
}
