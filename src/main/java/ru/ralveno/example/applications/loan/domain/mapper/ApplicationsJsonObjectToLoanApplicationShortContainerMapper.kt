/*
 * Builds short loan application containers from a JSON payload. It reads the creditApplications
 * array, deserializes each element with Gson into an application info model, and pairs each model
 * with the loan application config from the config repository. Every container built in one call
 * shares that same config instance.
 */
package ru.ralveno.example.applications.loan.domain.mapper

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.loan.LoanApplicationConfigModel
import ru.ralveno.data.models.containers.LoanApplicationShortContainer
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationInfoModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.utils.data.JsonUtils

class ApplicationsJsonObjectToLoanApplicationShortContainerMapper(
    private val configRepository: ConfigRepository,
) : Mapper<JsonObject, List<LoanApplicationShortContainer>> {

    fun toContainers(model: JsonObject): List<LoanApplicationShortContainer>? {
        val configModel: LoanApplicationConfigModel? = configRepository.getLoanApplicationConfig()
        val containers: MutableList<LoanApplicationShortContainer> = mutableListOf()
        // An absent creditApplications array returns the empty list, not null. The config has
        // already been fetched by this point either way.
        val jArr: JsonArray = JsonUtils.getJsonArrayOrDefault(model, "creditApplications", null) ?: return containers
        // Without a config no container is built, even when the array has entries.
        configModel ?: return containers
        for (element in jArr) {
            try {
                // Elements that are not JSON objects also throw here and land in the catch, so one
                // bad entry drops only itself.
                val dboModel = Gson().fromJson(element.asJsonObject, LoanApplicationInfoModel::class.java)
                containers.add(
                    LoanApplicationShortContainer(
                        application = dboModel,
                        loanConfig = configModel,
                    )
                )
            } catch (e: Exception) {
                // entries that fail to parse are skipped
            }
        }
        return containers
    }
}
