package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.card_order.ReissueInfoModel

/**
 * State that carries a card UUID and the ReissueInfoModel used to show card reissue.
 */
data class ShowCardReissueScreen(
    val cardUuid: String,
    val reissueInfoModel: ReissueInfoModel
) : ContractInfoViewState()
