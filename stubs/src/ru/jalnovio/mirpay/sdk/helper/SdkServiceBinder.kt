// Stand-in for the Mir Pay SDK's service binder (ru.jalnovio.mirpay.sdk.helper, present only in part): a device without Mir Pay,
// so binding gives no connection.
package ru.jalnovio.mirpay.sdk.helper

import android.content.Context
import com.ekassir.mirpaysdk.ipc.SdkServiceConnection

class SdkServiceBinder(private val context: Context) {
    fun bind(): SdkServiceConnection? = null

    fun unbind(connection: SdkServiceConnection) {}
}
