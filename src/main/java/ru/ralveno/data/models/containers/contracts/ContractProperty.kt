/*
 * Runtime-retained annotation with no members of its own. Its companion object holds the string
 * keys that name contract properties. Those constants are the only part callers can use.
 */
package ru.ralveno.data.models.containers.contracts

@Retention(AnnotationRetention.RUNTIME)
annotation class ContractProperty {
    companion object {
        const val OTHER_ACTIONS_BLOCK_VIEW = "otherActionsBlockView"
        const val STATEMENT_AGREEMENT = "statementAgreement"
        const val STATEMENT_SUPERRATE = "statementSuperRate"
        const val AUTO_CREDIT = "carloan"
        const val DISABLED_TARIFF_TAB = "disabledTariffTab"
        const val DISABLED_DOCUMENTS_TAB = "disabledDocumentsTab"
        const val CREDIT_EVENTS = "creditEvents"
        const val GET_BAR_CODE = "getBarCode"
        const val AGREEMENT_SERVICES_SORTING = "agreementServicesSorting"
    }
}
