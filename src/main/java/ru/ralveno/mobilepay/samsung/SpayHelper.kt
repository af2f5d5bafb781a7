/*
 * Groups the Samsung Pay entry points. The activation and update-page calls are built from
 * SpayConfig, and each Observable factory's subscription runs the matching observable class. A
 * lookup maps SDK integer codes to constant names, and the name table is built by reflection on
 * the first lookup and then kept in the object.
 */
package ru.ralveno.mobilepay.samsung

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import io.reactivex.Observable
import ru.ralveno.mobilepay.samsung.observable.AddCardObservable
import ru.ralveno.mobilepay.samsung.observable.GetAllCardStatusObservable
import ru.ralveno.mobilepay.samsung.observable.GetSamsungPayStatusObservable
import ru.ralveno.mobilepay.samsung.observable.GetSamsungWalletInfoObservable

object SpayHelper {

    private var constantNames: SparseArray<String>? = null

    ///////////////////////////////////////////////////////////////////////////
    // Samsung Pay
    ///////////////////////////////////////////////////////////////////////////

    fun registerPartner(context: Context) {

        // registerPartner and unregisterPartner build the same PartnerInfo from the service ID and
        // a bundle with the service type; only the final SamsungPay call differs.
        val bundle = Bundle()

        bundle.putString("PartnerServiceType", SpayConfig.serviceType)
        val partnerInfo = PartnerInfo(SpayConfig.appId, bundle)
        SamsungPay(context, partnerInfo).activateSamsungPay()
    }

    fun addCard(context: Context, payload: String?, tokenizationProvider: String): Observable<*> {
        return Observable.create(AddCardObservable(context, payload, tokenizationProvider))
    }

    fun getAllCardStatus(context: Context): Observable<*> {
        return Observable.create(GetAllCardStatusObservable(context))
    }

    // Maps the SDK's integer ERROR_ and SPAY_ constants to their names
    private fun loadConstantNames() {

        val SpaySdkClass = SpaySdk::class.java
        val declaredFields = SpaySdkClass.declaredFields
        constantNames = SparseArray<String>()

        for (field in declaredFields) {

            // Because && binds tighter than ||, the Integer type check applies only to ERROR_
            // names. An SPAY_ field of any type reaches getInt, and if that throws, the empty
            // catch skips the field.
            if (field.name.startsWith("ERROR_") && field.type == Integer.TYPE || field.name.startsWith("SPAY_")) {

                try {

                    // Passing null reads a static field, and when two constants share a value, the
                    // field visited later overwrites the earlier name.
                    val n = field.getInt(null)
                    constantNames?.put(n, field.name)

                } catch (e: Exception) {

                }

            }
        }
    }

    fun getConstantName(code: Int): String? {

        // The table is built on the first call only, and a code with no matching constant returns
        // null.
        if (constantNames == null) {
            loadConstantNames()
        }

        return constantNames?.get(code)
    }


    fun getSamsungPayStatus(context: Context): Observable<*> {
        return Observable.create(GetSamsungPayStatusObservable(context))
    }

    fun getSamsungWalletInfo(context: Context): Observable<*> {
        return Observable.create(GetSamsungWalletInfoObservable(context))
    }

    fun unregisterPartner(context: Context) {
        val bundle = Bundle()
        bundle.putString("PartnerServiceType", SpayConfig.serviceType)
        val partnerInfo = PartnerInfo(SpayConfig.appId, bundle)
        SamsungPay(context, partnerInfo).goToUpdatePage()
    }
}
