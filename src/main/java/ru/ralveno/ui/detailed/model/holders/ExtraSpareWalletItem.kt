package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.adapter.builder.SpareWalletInfoModel

/** Extra data of a spare-wallet action row: the wallet's state the action was chosen from. */
data class ExtraSpareWalletItem(val spareWalletInfoModel: SpareWalletInfoModel): ExtraActionItem()
