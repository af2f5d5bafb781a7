// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): builds service calls.
package com.ekassir.mirpaysdk.ipc

object ServiceCallFactory {
    fun createServiceCall(type: ServiceCall.CallType, data: String? = null, sessionId: String? = null) =
        ServiceCall(type, data, sessionId)

    fun createApiCall(command: ServiceCall.CallType) = ServiceCall(command, null, null)
}
