/*
 * Converts a balance JSON object into a BalanceModel. It takes the overall amount from the first
 * entry of totalAvailableAmounts, gathers per-agreement limit, deposit and debt elements keyed by
 * agreementId, and gathers card limits keyed by cardUid. Any JsonSyntaxException or
 * NullPointerException during parsing makes the whole result null.
 */
package ru.ralveno.data.mappers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.products.BalanceModel
import ru.ralveno.utils.data.JsonUtils

class BalanceMapper : Mapper<JsonObject, BalanceModel> {

    fun toBalanceModel(model: JsonObject): BalanceModel? = try {
        val availableLimitAmounts = HashMap<String, JsonElement?>()
        val depositAmounts = HashMap<String, JsonElement?>()
        val debtAmounts = HashMap<String, JsonElement?>()
        val cardAvailableLimits = HashMap<String, JsonElement?>()
        val totalBalance = ArrayList<MoneyModel>()
        val defaultBalance = MoneyModel(0L, "RUB")

        val totalAvailableAmounts = JsonUtils.getJsonArrayOrDefault(model, "totalAvailableAmounts", JsonArray())
        // The null and true cases both fall to else, giving 0 RUB. Only the first array element is
        // used, so an array of three amounts yields just the first.
        val overall = when (totalAvailableAmounts?.isEmpty) {
            false -> Gson().fromJson(totalAvailableAmounts[0], MoneyModel::class.java)
            else -> defaultBalance
        }

        val agreements = JsonUtils.getJsonArray(model, "agreements")

        agreements.forEach {
            val agreement = it.asJsonObject

            val agreementId = JsonUtils.getString(agreement, "agreementId")
            val availableLimitAmount = JsonUtils.getJsonElement(agreement, "availableLimitAmount")
            // Deposit and debt may be absent; the maps then hold a null value under that
            // agreementId rather than omitting the key.
            val depositAmount = JsonUtils.getJsonElementOrDefault(agreement, "depositAmount", null)
            val debtAmount = JsonUtils.getJsonElementOrDefault(agreement, "debtAmount", null)

            // If two agreements share an agreementId, the later one overwrites the earlier in all
            // three maps.
            availableLimitAmounts[agreementId] = availableLimitAmount
            depositAmounts[agreementId] = depositAmount
            debtAmounts[agreementId] = debtAmount

            JsonUtils.getJsonArray(agreement, "cards").forEach { jsonElement ->
                val card = jsonElement.asJsonObject
                // Cards without a cardUid are skipped, so the card map can hold fewer entries than
                // there are cards.
                if (card.has("cardUid")) {
                    val cardUid = JsonUtils.getString(card, "cardUid")
                    val limitAmount = JsonUtils.getJsonElement(card, "availableLimitAmount")
                    cardAvailableLimits[cardUid] = limitAmount
                }
            }
        }

        val balanceArray = JsonUtils.getJsonArrayOrDefault(model, "totalBalance", JsonArray())
        // A single malformed entry throws JsonSyntaxException, which discards the whole model
        // rather than just that entry.
        balanceArray?.forEach { element: JsonElement? ->
            totalBalance.add(Gson().fromJson(element, MoneyModel::class.java))
        }

        val inaccessibilityMessage = JsonUtils.getStringOrDefault(model, "inaccessibilityMessage", null)

        BalanceModel(
            overall,
            availableLimitAmounts,
            depositAmounts,
            debtAmounts,
            cardAvailableLimits,
            totalBalance,
            inaccessibilityMessage
        )
    } catch (error: JsonSyntaxException) {
        null
    } catch (error: NullPointerException) {
        null
    }

}
