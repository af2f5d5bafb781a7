// Stand-in for the Samsung Pay SDK (samsungpay v2, distributed by Samsung only): a device without Samsung Pay.
// No cards; adding one fails with ERROR_NOT_SUPPORTED.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

import java.util.ArrayList;

public class CardManager extends SpaySdk {
    public CardManager(Context context, PartnerInfo partnerInfo) {
    }

    public void getAllCards(Bundle filter, GetCardListener listener) {
        listener.onSuccess(new ArrayList<>());
    }

    public void addCard(AddCardInfo info, AddCardListener listener) {
        listener.onFail(ERROR_NOT_SUPPORTED, new Bundle());
    }
}
