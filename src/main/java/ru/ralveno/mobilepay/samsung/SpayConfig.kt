/*
 * Holds the service ID and the APP2APP service type string that SpayHelper passes into
 * PartnerInfo.
 */
package ru.ralveno.mobilepay.samsung

import com.samsung.android.sdk.samsungpay.v2.SpaySdk

object SpayConfig {

    val appId: String = "SAMSUNG_PAY_SERVICE_ID"

    val serviceType: String
        get() = SpaySdk.ServiceType.APP2APP.toString()
}
