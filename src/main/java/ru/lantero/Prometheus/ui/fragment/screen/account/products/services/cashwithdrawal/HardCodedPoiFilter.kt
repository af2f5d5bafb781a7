/*
 * Describes a fixed map filter by name, id and optional operations. createCashFilter gives the
 * cash withdrawal and deposit filter, which has no operations.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

data class HardCodedPoiFilter(
    val name: String,
    val id: String,
    val operationList: List<HardCodedOperationList>? = null
) {

    companion object {
        fun createCashFilter(): HardCodedPoiFilter {
            return HardCodedPoiFilter(
                "Снятие и внесение наличных",
                "getCash"
            )
        }
    }
}
