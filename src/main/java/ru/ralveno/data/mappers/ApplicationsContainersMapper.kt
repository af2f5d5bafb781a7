/*
 * One JSON object of application arrays is turned into a flat list of containers, in a fixed
 * order: deposit, credit, card design, cyber card, DVK, POS credit, identification, debit card,
 * and last an optional inaccessibility message. Each section reads an array by key, converts each
 * element to a model (through a constructor, CardApplication.fromJson or Gson) and wraps it in its
 * container type. An absent array skips its section. Most sections drop elements that fail to
 * parse, but the POS and identification sections have no try, so a Gson exception there leaves
 * map.
 */
package ru.ralveno.data.mappers

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.CyberCardStatusContainer
import ru.ralveno.data.models.containers.DebitCardApplicationContainer
import ru.ralveno.data.models.containers.DepositApplicationContainer
import ru.ralveno.data.models.containers.DvkApplicationContainer
import ru.ralveno.data.models.containers.IdentificationApplicationContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageModel
import ru.ralveno.data.models.containers.IndividualCardDesignStatusContainer
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.data.models.containers.PosCreditApplicationContainer
import ru.ralveno.data.models.dashboard.ServiceMappingModel
import ru.ralveno.data.models.deposit.order.DepositApplicationModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.models.pos_credit_app.PosApplicationState
import ru.ralveno.data.models.pos_credit_app.PosCreditApplicationModel
import ru.ralveno.data.models.postbankdbo.model.identification.IdentificationApplication
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

/**
 * Every LoanApplicationShortContainer needs loanConfig; when it is null, credit applications are
 * skipped entirely.
 */
class ApplicationsContainersMapper(
    private val loanConfig: LoanApplicationConfigModel?
) : Mapper<JsonObject, List<BaseContainer>> {

    override fun map(model: JsonObject): List<BaseContainer> {
        // A single Gson instance is shared by every section that parses with Gson.
        val cnt = Gson()
        val retList = mutableListOf<BaseContainer>()

        // A null default turns the section into a no-op when the key is absent.
        val depositApplications = JsonUtils.getJsonArrayOrDefault(model, "depositApplications", null)
        // Only JsonValidationException is caught here. Other exceptions, such as the one
        // asJsonObject throws on a non-object element, leave map.
        depositApplications?.forEach { app ->
            try {
                val depositApp = DepositApplicationModel(app.asJsonObject)
                retList.add(DepositApplicationContainer(depositApp))
            } catch (e: JsonValidationException) {
                // иначе заявку не показываем
            }
        }

        val creditApplications = JsonUtils.getJsonArrayOrDefault(model, "creditApplications", null)
        if (creditApplications != null && loanConfig != null) {
            creditApplications.forEach { app ->
                try {
                    // In this section any Exception is caught, so a malformed element is simply
                    // dropped.
                    val data = cnt.fromJson(app.asJsonObject, LoanApplicationInfoModel::class.java)
                    retList.add(LoanApplicationShortContainer(data, loanConfig))
                } catch (e: Exception) {
                    // иначе заявку не показываем
                }
            }
        }

        val cardDesigns = JsonUtils.getJsonArrayOrDefault(model, "cardDesignApplications", null)
        cardDesigns?.forEach { app ->
            try {
                // Card design and cyber card entries are parsed the same way and differ only in
                // their container type.
                val cardDesign = CardApplication.fromJson(app.asJsonObject)
                retList.add(IndividualCardDesignStatusContainer(cardDesign))
            } catch (e: Exception) {
                // иначе заявку не показываем
            }
        }

        val cyberCardDesigns =
            JsonUtils.getJsonArrayOrDefault(model, "cyberCardDesignApplications", null)
        cyberCardDesigns?.forEach { app ->
            try {
                val cyberApp = CardApplication.fromJson(app.asJsonObject)
                retList.add(CyberCardStatusContainer(cyberApp))
            } catch (e: Exception) {
                // не добавляем заявку в список
            }
        }

        val debitCardList = JsonUtils.getJsonArrayOrDefault(model, "dvkApplications", null)
        debitCardList?.forEach { app ->
            try {
                // As with deposits, only validation errors are swallowed for DVK elements.
                val debit = ServiceMappingModel(app.asJsonObject)
                retList.add(DvkApplicationContainer(debit))
            } catch (e: JsonValidationException) {
                // не добавляем заявку в список
            }
        }

        val posCredits = JsonUtils.getJsonArrayOrDefault(model, "posCreditApplications", null)
        posCredits?.forEach { app ->
            val posCredit = cnt.fromJson(app, PosCreditApplicationModel::class.java)
            // Only the listed continue, sign and wait states produce a container; every other
            // state falls through to else and is skipped.
            when (posCredit.posApplicationState) {
                PosApplicationState.POS_CONTINUE_BKI,
                PosApplicationState.POS_CONTINUE,
                PosApplicationState.POS_CONTINUE_NEED_BIOMETRY,
                PosApplicationState.POS_CONTINUE_BKI_NEED_BIOMETRY,
                PosApplicationState.POS_SIGN,
                PosApplicationState.POS_SIGN_DOCS,
                PosApplicationState.POS_SIGN_PREP,
                PosApplicationState.POS_CONTINUE_WAIT,
                PosApplicationState.POS_CONTINUE_PROGRESS,
                PosApplicationState.POS_SIGN_WAIT,
                PosApplicationState.POS_CONTINUE_PREV_UPDATE,
                PosApplicationState.POS_CONTINUE_BKI_PREV_UPDATE,
                PosApplicationState.POS_FINISH_WAIT -> retList.add(PosCreditApplicationContainer(posCredit))

                else -> {
                    // эти заявки не добавляем в список
                }
            }

        }

        // Unlike the other sections, the default here is an empty JsonArray, which gives zero
        // iterations when the key is absent.
        val identificationList = JsonUtils.getJsonArrayOrDefault(
            model,
            "identificationApplications",
            JsonArray()
        )

        // Each element is parsed without a try, so a parse failure propagates out of map.
        identificationList?.forEach { nextValue ->
            val application = cnt.fromJson(nextValue, IdentificationApplication::class.java)
            retList.add(IdentificationApplicationContainer(application))
        }

        val debitCardApplications =
            JsonUtils.getJsonArrayOrDefault(model, "debitCardApplications", null)
        debitCardApplications?.forEach { app ->
            try {
                // JSON null entries are skipped explicitly, before asJsonObject is called on them.
                if (!app.isJsonNull) {
                    val data = cnt.fromJson(app.asJsonObject, DebitCardApplication::class.java)
                    retList.add(DebitCardApplicationContainer(data))
                } else {
                    // не добавляем в список
                }
            } catch (e: JsonValidationException) {
                // не добавляем в список
            } catch (e: JsonSyntaxException) {
                // не добавляем в список
            }
        }

        // An empty string counts as absent, so only a non-empty message adds a container, and that
        // container is always the last element.
        val inaccessibilityMessage =
            JsonUtils.getStringOrDefault(model, "inaccessibilityMessage", null)
                ?.takeIf { it.isNotEmpty() }
        inaccessibilityMessage?.let {
            val model = InaccessibilityMessageModel(it)
            retList.add(InaccessibilityMessageContainer(model))
        }

        return retList
    }
}
