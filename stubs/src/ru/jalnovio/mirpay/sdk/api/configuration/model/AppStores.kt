// Stand-in for the Mir Pay SDK (ru.jalnovio.mirpay.sdk.api.configuration, present only in part): the app stores Mir Pay can be
// installed from, read from the service's JSON list.
package ru.jalnovio.mirpay.sdk.api.configuration.model

import com.ekassir.mirpaysdk.transport.SerializationException
import org.json.JSONArray
import org.json.JSONException

data class AppStoreModel(val name: String, val url: String)

object AppStoreListSerializer {
    @Throws(SerializationException::class)
    fun deserialize(data: String): List<AppStoreModel> = try {
        val array = JSONArray(data)
        List(array.length()) { array.getJSONObject(it).let { o -> AppStoreModel(o.getString("name"), o.getString("url")) } }
    } catch (e: JSONException) {
        throw SerializationException("Bad app store list", e)
    }
}
