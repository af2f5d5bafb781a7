/*
 * Builds a parcelable tree of cards and their wallet pay statuses from a Gson JsonObject by hand,
 * not through annotations. The outer constructor walks "cards" and hands each object element to
 * PayStatusCard, which walks "payStatuses" and hands each object element to PayStatus. Non-object
 * elements are skipped.
 */
package ru.ralveno.data.models.postbankdbo.model.mobilepays

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
class PayStatusResponse(
  var cards: MutableList<PayStatusCard>? = null
) : BaseModel() {

  /**
   * The list is created before the loop and a null array result falls back to an empty list, so
   * cards is non-null after this constructor.
   */
  constructor(jsonObject: JsonObject?) : this() {
    cards = ArrayList()
    for (je in JsonUtils.getJsonArrayOrDefault(jsonObject, "cards", JsonArray()) ?: emptyList<JsonElement>()) {
      if (je.isJsonObject) {
        cards?.add(
          PayStatusCard(
            je.asJsonObject
          )
        )
      }
    }
  }

  @Parcelize
  class PayStatusCard(
    var cardUID: String? = null,
    var payStatuses: MutableList<PayStatus> = ArrayList(),
  ) : BaseModel() {
    constructor(jsonObject: JsonObject?) : this() {
      // An absent cardUID defaults to an empty string, not null.
      this.cardUID = JsonUtils.getStringOrDefault(jsonObject, "cardUID", "")
      payStatuses = ArrayList()
      for (je in JsonUtils.getJsonArrayOrDefault(
        jsonObject,
        "payStatuses",
        JsonArray()
      ) ?: emptyList<JsonElement>()) {
        if (je.isJsonObject) {
          payStatuses.add(
            PayStatus(
              je.asJsonObject
            )
          )
        }
      }
    }

    override fun toString(): String {
      return "PayStatusCard{" +
        "cardUID='" + cardUID + '\'' +
        ", payStatuses=" + payStatuses +
        '}'
    }
  }

  @Parcelize
  class PayStatus(
    var clientWalletProvider: String? = null,
    var clientDeviceId: String? = null,
    var status: String? = null
  ) : BaseModel() {
    constructor(jsonObject: JsonObject?) : this() {
      // Both key literals escape their first character, so lookups match only keys spelled with
      // that exact character; otherwise the empty default is used.
      this.clientWalletProvider = JsonUtils.getStringOrDefault(jsonObject, "\u0441lientWalletProvider", "")
      this.clientDeviceId = JsonUtils.getStringOrDefault(jsonObject, "\u0441lientDeviceId", "")
      this.status = JsonUtils.getStringOrDefault(jsonObject, "status", "")
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
      return "PayStatus{" +
        "\u0441lientWalletProvider='" + clientWalletProvider + '\'' +
        ", \u0441lientDeviceId='" + clientDeviceId + '\'' +
        ", status='" + status + '\'' +
        '}'
    }
  }
}
