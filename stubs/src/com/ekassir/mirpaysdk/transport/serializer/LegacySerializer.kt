// Stand-in for the Mir Pay SDK (com.ekassir.mirpaysdk, distributed by NSPK only): reads the host info answer (JSON).
package com.ekassir.mirpaysdk.transport.serializer

import com.ekassir.mirpaysdk.transport.SerializationException
import org.json.JSONException
import org.json.JSONObject

object LegacySerializer {
    class HostInfoResponse(val sessionId: String)

    @Throws(SerializationException::class)
    fun deserializeHostInfoResponse(data: String): HostInfoResponse = try {
        HostInfoResponse(JSONObject(data).getString("sessionId"))
    } catch (e: JSONException) {
        throw SerializationException("Bad host info", e)
    }
}
