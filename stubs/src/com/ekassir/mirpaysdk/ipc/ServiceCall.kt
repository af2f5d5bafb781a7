// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): a call to the Mir Pay app's service.
package com.ekassir.mirpaysdk.ipc

class ServiceCall(val type: CallType, val data: String?, val sessionId: String?) {
    enum class CallType { INIT_PAYMENT_CLIENT, CREATE_PAYMENT_INTENT, APP_STORES, CREATE_ADD_PAYMENT_CARD_INTENT }

    enum class ResultType { SUCCESS, ERROR }
}
