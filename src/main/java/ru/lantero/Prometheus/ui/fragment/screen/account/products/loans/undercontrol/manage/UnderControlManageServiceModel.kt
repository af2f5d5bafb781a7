package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage

import ru.ralveno.data.models.loan.UnderControlManageService

/** A row of the manage screen: one service of the under-control package as the server sends it. */
typealias UnderControlManageServiceModel = UnderControlManageService

/** Title of the row, by the service type; an unknown type is shown as it came. */
val UnderControlManageService.serviceName: String
    get() = when (type) {
        UnderControlManageService.SKIP_PAYMENT -> "Пропуск платежа"
        UnderControlManageService.CHANGE_PAY_DATE -> "Изменение даты платежа"
        UnderControlManageService.REDUCE_PAYMENT -> "Уменьшение платежа"
        else -> type.orEmpty()
    }
