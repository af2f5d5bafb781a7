/*
 * Holds a client's profile, built from a Gson JsonObject by the secondary constructor and written
 * back by toJsonObject under the same keys. The constructor reads every field, then capitalizes
 * the three name parts, and name joins them into one display string. ClientType converts between
 * the enum and its string key, ignoring case and falling back to kUndefined. The primary
 * constructor's properties are what Parcelize writes into a Parcel.
 */
package ru.ralveno.data.models.postbankdbo.model.client

import android.os.Parcelable
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import java.util.HashMap
import java.util.Locale
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.ParcelUtils
import ru.ralveno.utils.extensions.capitalizeParts

@Parcelize
data class UserModel(

        var id: String? = null,

        var login: String? = null,

        var firstName: String? = null,

        var middleName: String? = null,

        var secondName: String? = null,

        var msisdn: String? = null,

        var email: String? = null,

        var mobilePhone: String? = null,

        var clientType: ClientType? = null,

        var citizenship: String? = null,

        var voiceCollectionConsent: Boolean = false,

        var snils: String? = null,

        var showSimpleAuthTopBanner: Boolean = false

): BaseModel(), Parcelable {

        /**
         * Starts from the all-default primary constructor and overwrites each field. Most missing
         * strings become "", but citizenship uses getString and snils defaults to null. The name
         * parts are capitalized only after they have all been read.
         */
        constructor(sourceObject: JsonObject?): this() { with(sourceObject) {
                id = JsonUtils.getStringOrDefault(this, "id", "")
                login = JsonUtils.getStringOrDefault(this, "login", "")
                firstName = JsonUtils.getStringOrDefault(this, "firstName", "")
                middleName = JsonUtils.getStringOrDefault(this, "middleName", "")
                secondName = JsonUtils.getStringOrDefault(this, "secondName", "")
                msisdn = JsonUtils.getStringOrDefault(this, "msisdn", "")
                email = JsonUtils.getStringOrDefault(this, "email", "")
                mobilePhone = JsonUtils.getStringOrDefault(this, "mobilePhone", "")
                firstName = ParcelUtils.capitalizeWords(firstName)
                middleName = ParcelUtils.capitalizeWords(middleName)
                secondName = ParcelUtils.capitalizeWords(secondName)
                secondName = ParcelUtils.capitalizeWords(secondName)
                // The key is read as lowercase "clienttype", the same key toJsonObject writes, so
                // the client type survives a round trip; for example "lite" maps to kLite.
                clientType = ClientType.fromString(JsonUtils.getStringOrDefault(this, "clienttype", ""))
                citizenship = JsonUtils.getString(this, "citizenship")
                voiceCollectionConsent = JsonUtils.getBooleanOrDefault(this, "voiceCollectionConsent", false)
                snils = JsonUtils.getStringOrDefault(this, "snils", null)
                showSimpleAuthTopBanner = JsonUtils.getBooleanOrDefault(this, "showSimpleAuthTopBanner", false)
        }}

        /**
         * Joins surname, first name and middle name with single spaces. An empty part still keeps
         * its separator, so a missing middle name leaves a trailing space.
         */
        val name: String
                get() = String.format(

                        Locale.getDefault(),
                        "%s %s %s",
                        getSecondNameValue() ?: "",
                        firstName ?: "",
                        middleName ?: ""
                )

        /**
         * The getter returns secondName passed through capitalizeParts, while the setter stores
         * the value unchanged.
         */
        fun getSecondNameValue(): String? = secondName?.capitalizeParts()
        fun setSecondNameValue(secondName: String?) {
                this.secondName = secondName
        }

        enum class ClientType(private val mKey: String) {
                kUndefined(""),
                kFull("Full"),
                kLite("Lite"),
                kLiteIdent("LiteIdent"),
                ;

                /**
                 * Returns the wire key, which toJsonObject writes out, so kUndefined is written as
                 * "".
                 */
                override fun toString(): String {
                        return mKey
                }

                companion object {
                        // Filled lazily on first lookup, keyed by the lower-cased key
                        private val mValuesMap = HashMap<String, ClientType>()
                        /**
                         * Builds the lookup map on the first call and reuses it after that. Both
                         * the stored keys and the input are lower-cased with the default locale,
                         * so "LITEIDENT" becomes "liteident" and maps to kLiteIdent. Null, empty
                         * or unknown input returns kUndefined.
                         */
                        fun fromString(value: String?): ClientType {
                                if (mValuesMap.isEmpty()) {
                                        for (type in values()) {
                                                mValuesMap[type.mKey.lowercase(Locale.getDefault())] = type
                                        }
                                }
                                var type: ClientType? = kUndefined
                                if (value != null && !value.isEmpty()) {
                                        type = mValuesMap[value.lowercase(Locale.getDefault())]
                                }
                                return type ?: kUndefined
                        }
                }
        }

        /**
         * Writes the keys the JSON constructor reads. Gson's addProperty stores a null string as
         * JSON null, so a null snils or citizenship is still present in the output.
         */
        fun toJsonObject(): JsonObject = JsonObject().apply {
                addProperty("id", id)
                addProperty("login", login)
                addProperty("firstName", firstName)
                addProperty("middleName", middleName)
                addProperty("secondName", secondName)
                addProperty("msisdn", msisdn)
                addProperty("email", email)
                addProperty("mobilePhone", mobilePhone)
                addProperty("clienttype", clientType.toString())
                addProperty("citizenship", citizenship)
                addProperty("voiceCollectionConsent", voiceCollectionConsent)
                addProperty("snils", snils)
                addProperty("showSimpleAuthTopBanner", showSimpleAuthTopBanner)
        }
}
