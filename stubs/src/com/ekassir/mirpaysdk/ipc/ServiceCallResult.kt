// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): the answer to a service call.
package com.ekassir.mirpaysdk.ipc

import android.content.Intent

class ServiceCallResult(val resultType: ServiceCall.ResultType, val data: String, val intent: Intent)
