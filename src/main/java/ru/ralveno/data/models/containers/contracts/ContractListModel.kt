/*
 * Builds a list of contract models from a JSON object's "items" array and keeps the optional
 * "inaccessibilityMessage" text alongside it. For each item it detects the contract type and picks
 * the matching model subclass, adding the results in array order. Lookups by id scan that list.
 * Any exception raised while parsing is rethrown as a JsonValidationException, so callers see one
 * error type for bad input.
 */
package ru.ralveno.data.models.containers.contracts

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.validator.JsonValidationException

@Parcelize
data class ContractListModel(
    var inaccessibilityMessage: String? = null,
    private var contracts: MutableList<ContractDbo2Model>? = ArrayList()
) : BaseModel() {

    constructor(`object`: JsonObject?) : this() {
        try {
            val contractsArray = JsonUtils.getJsonArray(`object`, "items")
            for (contractItem in contractsArray) {
                val contractObject = contractItem.asJsonObject
                val contractType = ContractDbo2Model.detectContractType(contractObject)
                // Generic model is always built first and replaced for known contract types
                var container: ContractDbo2Model = ContractDbo2Model(contractObject, false)
                when (contractType) {
                    ContractType.CARD -> container = CreditCardContractModel(contractObject, false)
                    ContractType.DEPOSIT -> container = DepositContractModel(contractObject, false)
                    ContractType.GOAL -> container = GoalContractModel(contractObject, false)
                    // LOAN and MFO_LOAN are both parsed by the same LoanContractModel.
                    ContractType.LOAN, ContractType.MFO_LOAN -> container = LoanContractModel(contractObject, false)
                    ContractType.CURRENT -> container = MasterAccountContractModel(contractObject, false)
                    ContractType.WALLET -> container = WalletContractModel(contractObject, false)
                    ContractType.DVC -> container = DvcContractModel(contractObject, false)
                    ContractType.POS_CREDIT -> container = PosCreditContractModel(contractObject, false)
                    else -> {}
                }
                // The list comes from the primary constructor's default ArrayList, so the safe
                // call adds every parsed item.
                contracts?.add(container)
            }

            inaccessibilityMessage = JsonUtils.getStringOrDefault(`object`, "inaccessibilityMessage", null)

        } catch (e: Exception) {
            // The original failure, whether a missing array or a failed subclass constructor, is
            // kept as the cause.
            throw JsonValidationException(e)
        }
    }

    /**
     * Returns the internal list itself under a read-only type, not a snapshot.
     */
    fun getContracts(): List<ContractDbo2Model>? {
        return contracts
    }

    fun getContractById(id: String): ContractDbo2Model? {
        if (contracts == null) return null

        for (contract in contracts!!) {
            // If ids repeat, the earliest contract from "items" is returned.
            if (contract.id == id) return contract
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }
}
