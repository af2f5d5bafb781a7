package ru.ralveno.calculate.ui.deposit.detail.common

import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel

/**
 * Сущность для передачи параметров OTP для открытия ОТП.
 */
internal data class StartOtpData(
    val model: OtpParamsModel,
    val productCode: String,
) : DepositDetailBaseViewState()
