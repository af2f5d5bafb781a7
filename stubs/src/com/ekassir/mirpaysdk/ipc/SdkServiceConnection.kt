// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a bound connection to the Mir Pay app's service.
// A device without Mir Pay never binds one; a call on it fails as a lost connection.
package com.ekassir.mirpaysdk.ipc

import com.ekassir.mirpaysdk.client.MirConnectionException

class SdkServiceConnection {
    @Throws(MirConnectionException::class)
    fun call(serviceCall: ServiceCall): ServiceCallResult =
        throw MirConnectionException("Mir Pay service is not connected")
}
